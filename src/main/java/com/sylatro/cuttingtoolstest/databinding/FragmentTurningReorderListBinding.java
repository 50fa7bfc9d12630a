/*
 * Binds the turning reorder list layout, a toolbar and a recycler view under a coordinator layout
 * root. Callers either inflate the layout or bind a view they already have, and both routes end in
 * bind, which finds each child by id and throws with the resource name of the first one it cannot
 * find.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentTurningReorderListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialToolbar topAppBar;

  public final RecyclerView turningRecycler;

  private FragmentTurningReorderListBinding(CoordinatorLayout rootView,
      MaterialToolbar topAppBar, RecyclerView turningRecycler) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.turningRecycler = turningRecycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentTurningReorderListBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to any view.
    return inflate(inflater, null, false);
  }

  public static FragmentTurningReorderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the right view; the attach step follows separately.
    View root = inflater.inflate(R.layout.fragment_turning_reorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTurningReorderListBinding bind(View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.turningRecycler;
      RecyclerView turningRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turningRecycler == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is another view type fails here.
      return new FragmentTurningReorderListBinding((CoordinatorLayout) rootView, topAppBar,
          turningRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
