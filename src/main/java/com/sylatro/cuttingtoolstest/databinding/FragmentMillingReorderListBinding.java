/*
 * Binds the milling reorder screen: a CoordinatorLayout root with a RecyclerView and a top
 * toolbar. inflate builds the layout and passes it to bind. bind finds both views and builds the
 * binding, or throws a NullPointerException that names the first id not found.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMillingReorderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView millingRecycler;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentMillingReorderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView millingRecycler, @NonNull MaterialToolbar topAppBar) {
    // Fields are set once here and never change, so the binding keeps pointing at the views found
    // during bind.
    this.rootView = rootView;
    this.millingRecycler = millingRecycler;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMillingReorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMillingReorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives its own root. A given parent is
    // used only for LayoutParams and, when asked, for addView.
    View root = inflater.inflate(R.layout.fragment_milling_reorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMillingReorderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked before the toolbar, so if both are missing the message names
      // millingRecycler.
      id = R.id.millingRecycler;
      RecyclerView millingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (millingRecycler == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a root of a different type throws
      // ClassCastException.
      return new FragmentMillingReorderListBinding((CoordinatorLayout) rootView, millingRecycler,
          topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
