/*
 * Holds typed references to the views of the threading list layout: a ConstraintLayout root, an
 * empty-state LinearLayout, a floating action button and a RecyclerView. Both inflate overloads
 * inflate the layout detached, add it to the parent only when asked, and then pass the root to
 * bind. bind looks up each child by id and builds the binding only if all three are found.
 * Otherwise it throws NullPointerException naming the first id that was absent.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentThreadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyScreenLayout;

  @NonNull
  public final FloatingActionButton threadingNewFab;

  @NonNull
  public final RecyclerView threadingRecycler;

  private FragmentThreadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyScreenLayout, @NonNull FloatingActionButton threadingNewFab,
      @NonNull RecyclerView threadingRecycler) {
    this.rootView = rootView;
    this.emptyScreenLayout = emptyScreenLayout;
    this.threadingNewFab = threadingNewFab;
    this.threadingRecycler = threadingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned view as the layout's
    // own top view, which bind casts. Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_threading_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadingListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id. The return inside is reached only when all three lookups succeed.
    missingId: {
      id = R.id.emptyScreenLayout;
      LinearLayout emptyScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenLayout == null) {
        break missingId;
      }

      id = R.id.threadingNewFab;
      FloatingActionButton threadingNewFab = ViewBindings.findChildViewById(rootView, id);
      if (threadingNewFab == null) {
        break missingId;
      }

      id = R.id.threadingRecycler;
      RecyclerView threadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (threadingRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // raises ClassCastException.
      return new FragmentThreadingListBinding((ConstraintLayout) rootView, emptyScreenLayout,
          threadingNewFab, threadingRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
