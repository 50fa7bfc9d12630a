/*
 * Holds typed references for the reorder list layout: a CoordinatorLayout root, a RecyclerView and
 * a MaterialToolbar. Inflation follows the same path as the list binding: inflate detached, add to
 * the parent only when asked, then bind. bind looks up the recycler and then the toolbar, and
 * throws NullPointerException with the resource name of the first id not found.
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

public final class FragmentThreadingReorderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView threadingRecycler;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentThreadingReorderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView threadingRecycler, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.threadingRecycler = threadingRecycler;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreadingReorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadingReorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout's top view for bind's cast.
    // Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_threading_reorder_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadingReorderListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in order, so if both views are absent, the message names threadingRecycler
    // rather than topAppBar.
    missingId: {
      id = R.id.threadingRecycler;
      RecyclerView threadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (threadingRecycler == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentThreadingReorderListBinding((CoordinatorLayout) rootView,
          threadingRecycler, topAppBar);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
