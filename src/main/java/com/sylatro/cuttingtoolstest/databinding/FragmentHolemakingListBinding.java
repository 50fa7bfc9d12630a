/*
 * Binds the fragment_holemaking_list layout to typed fields: a ConstraintLayout holding a
 * RecyclerView, a floating action button and an empty-screen LinearLayout. Both inflate methods
 * inflate the layout and pass it to bind. bind requires all three children, and the first one not
 * found ends binding with a NullPointerException naming its ID. A returned binding therefore
 * always holds the recycler, the button and the empty-screen layout together.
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

public final class FragmentHolemakingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyScreenLayout;

  @NonNull
  public final FloatingActionButton holemakingNewFab;

  @NonNull
  public final RecyclerView holemakingRecycler;

  /**
   * The constructor is private; bind is its only caller, and bind only calls it once all three
   * views are found.
   */
  private FragmentHolemakingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyScreenLayout, @NonNull FloatingActionButton holemakingNewFab,
      @NonNull RecyclerView holemakingRecycler) {
    this.rootView = rootView;
    this.emptyScreenLayout = emptyScreenLayout;
    this.holemakingNewFab = holemakingNewFab;
    this.holemakingRecycler = holemakingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolemakingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolemakingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a parent only contributes layout parameters. The view is added
    // to parent afterwards only if attachToParent is true, which needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_holemaking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolemakingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order emptyScreenLayout, holemakingNewFab, holemakingRecycler, with id
    // holding the current one. If only the recycler is missing, the message names
    // holemakingRecycler; if the first two are both missing, it names emptyScreenLayout.
    missingId: {
      id = R.id.emptyScreenLayout;
      LinearLayout emptyScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenLayout == null) {
        break missingId;
      }

      id = R.id.holemakingNewFab;
      FloatingActionButton holemakingNewFab = ViewBindings.findChildViewById(rootView, id);
      if (holemakingNewFab == null) {
        break missingId;
      }

      id = R.id.holemakingRecycler;
      RecyclerView holemakingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holemakingRecycler == null) {
        break missingId;
      }

      return new FragmentHolemakingListBinding((ConstraintLayout) rootView, emptyScreenLayout,
          holemakingNewFab, holemakingRecycler);
    }
    // Resources.getResourceName maps the stored ID to a name for the message, such as one ending
    // in :id/holemakingRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
