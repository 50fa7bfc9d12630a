/*
 * Binds the fragment_holemaking_reorder_list layout to typed fields: a CoordinatorLayout root with
 * a RecyclerView and a toolbar. Callers either inflate it through inflate or bind an existing tree
 * with bind. bind looks up both children by ID and throws a NullPointerException naming the first
 * one missing. Both child fields of a returned binding are therefore views that were actually
 * found.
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

public final class FragmentHolemakingReorderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView holemakingRecycler;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentHolemakingReorderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView holemakingRecycler, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.holemakingRecycler = holemakingRecycler;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolemakingReorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolemakingReorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_holemaking_reorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolemakingReorderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler is checked before the toolbar, and id keeps whichever was being looked up, so
    // the message names the first missing one.
    missingId: {
      id = R.id.holemakingRecycler;
      RecyclerView holemakingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holemakingRecycler == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws a
      // ClassCastException.
      return new FragmentHolemakingReorderListBinding((CoordinatorLayout) rootView,
          holemakingRecycler, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
