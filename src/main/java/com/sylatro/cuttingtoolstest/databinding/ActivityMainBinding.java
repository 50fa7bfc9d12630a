/*
 * Gives typed access to the views of the activity_main layout. Callers either inflate that layout
 * through one of the inflate methods or pass an already inflated tree to bind. Both paths end in
 * bind, which looks up each required child by ID and hands the results to the private constructor.
 * A missing child stops binding with a NullPointerException naming that ID, so a returned instance
 * holds every view. The root must be a CoordinatorLayout, and it also serves as
 * mainFragmentContainer.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CoordinatorLayout mainFragmentContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout pagerWithTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is private, so instances only come from bind, after every lookup has
   * succeeded.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Space bottomSpace,
      @NonNull CoordinatorLayout mainFragmentContainer, @NonNull ViewPager2 pager,
      @NonNull ConstraintLayout pagerWithTabLayout, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSpace = bottomSpace;
    this.mainFragmentContainer = mainFragmentContainer;
    this.pager = pager;
    this.pagerWithTabLayout = pagerWithTabLayout;
    this.tabLayout = tabLayout;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so a given parent can supply layout
    // parameters without the view being added yet. Adding is then done explicitly below. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, with appBarLayout found and bottomSpace missing, the error names
    // bottomSpace even if later views are also absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // There is no lookup here: the container is the root view itself, cast to CoordinatorLayout,
      // so a root of another type fails with a ClassCastException.
      CoordinatorLayout mainFragmentContainer = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerWithTabLayout;
      ConstraintLayout pagerWithTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerWithTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, bottomSpace,
          mainFragmentContainer, pager, pagerWithTabLayout, tabLayout, topAppBar);
    }
    // getResourceName turns the numeric ID kept in id into its resource name, for example one
    // ending in :id/bottomSpace, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
