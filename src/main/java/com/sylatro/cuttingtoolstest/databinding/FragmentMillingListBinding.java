/*
 * Binds the milling list screen: a ConstraintLayout root holding an empty-state layout, a button
 * for new entries and a RecyclerView. inflate builds the layout and passes its root to bind, which
 * finds all three views or throws a NullPointerException naming the first missing one.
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

public final class FragmentMillingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyScreenLayout;

  @NonNull
  public final FloatingActionButton millingNewFab;

  @NonNull
  public final RecyclerView millingRecycler;

  /**
   * Only bind calls this, after all three views have been found.
   */
  private FragmentMillingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyScreenLayout, @NonNull FloatingActionButton millingNewFab,
      @NonNull RecyclerView millingRecycler) {
    this.rootView = rootView;
    this.emptyScreenLayout = emptyScreenLayout;
    this.millingNewFab = millingNewFab;
    this.millingRecycler = millingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMillingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMillingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent by hand keeps bind working on the layout's own root, not on the parent;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_milling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMillingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in the order emptyScreenLayout, millingNewFab, millingRecycler, and that
      // order decides which id the error reports.
      id = R.id.emptyScreenLayout;
      LinearLayout emptyScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenLayout == null) {
        break missingId;
      }

      id = R.id.millingNewFab;
      FloatingActionButton millingNewFab = ViewBindings.findChildViewById(rootView, id);
      if (millingNewFab == null) {
        break missingId;
      }

      id = R.id.millingRecycler;
      RecyclerView millingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (millingRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentMillingListBinding((ConstraintLayout) rootView, emptyScreenLayout,
          millingNewFab, millingRecycler);
    }
    // Resolves the id kept from the failed lookup into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
