/*
 * Binds the turning list layout, which holds an empty-state layout, a floating action button and a
 * RecyclerView, under a ConstraintLayout root. Both inflate overloads delegate to bind. bind looks
 * up the three views in order and throws with the id of the first one that is missing.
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

/**
 * All three child fields are final and are set only through bind.
 */
public final class FragmentTurningListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyScreenLayout;

  @NonNull
  public final FloatingActionButton turningNewFab;

  @NonNull
  public final RecyclerView turningRecycler;

  private FragmentTurningListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyScreenLayout, @NonNull FloatingActionButton turningNewFab,
      @NonNull RecyclerView turningRecycler) {
    this.rootView = rootView;
    this.emptyScreenLayout = emptyScreenLayout;
    this.turningNewFab = turningNewFab;
    this.turningRecycler = turningRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind receives the layout root, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_turning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurningListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // The empty-state layout is checked first, so it is the id reported if several are missing.
      id = R.id.emptyScreenLayout;
      LinearLayout emptyScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenLayout == null) {
        break missingId;
      }

      id = R.id.turningNewFab;
      FloatingActionButton turningNewFab = ViewBindings.findChildViewById(rootView, id);
      if (turningNewFab == null) {
        break missingId;
      }

      id = R.id.turningRecycler;
      RecyclerView turningRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turningRecycler == null) {
        break missingId;
      }

      // The root is cast only after all three views are found. A root element that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new FragmentTurningListBinding((ConstraintLayout) rootView, emptyScreenLayout,
          turningNewFab, turningRecycler);
    }
    // The message names the resource in package:id/name form, taken from the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
