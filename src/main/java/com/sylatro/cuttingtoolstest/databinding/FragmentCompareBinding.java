/*
 * Binds the fragment_compare layout to typed fields: twelve bar charts, a floating action button,
 * a nested scroll view, an operation-type text view, a LinearLayout of tool names and two included
 * tool cards. The inflate methods inflate that layout and pass the tree to bind. bind finds every
 * child by ID in a fixed order and stops at the first one missing with a NullPointerException
 * naming it. The two tool cards are found as plain views and wrapped in their own ToolCardBinding,
 * so toolA and toolB expose each card through a nested binding rather than as a single view. The
 * root must be a ConstraintLayout.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each chart field holds a BarChart from the charting library, found in bind by the ID of the
   * same name.
   */
  @NonNull
  public final BarChart chartFeedMin;

  @NonNull
  public final BarChart chartMachiningCost;

  @NonNull
  public final BarChart chartMachiningTime;

  @NonNull
  public final BarChart chartMaterialRemovalRate;

  @NonNull
  public final BarChart chartRpm;

  @NonNull
  public final BarChart chartSpeed;

  @NonNull
  public final BarChart chartToolChangeCost;

  @NonNull
  public final BarChart chartToolCost;

  @NonNull
  public final BarChart chartToolCostPerPiece;

  @NonNull
  public final BarChart chartToolLifeMin;

  @NonNull
  public final BarChart chartToolLifePcs;

  @NonNull
  public final BarChart chartTotalCost;

  @NonNull
  public final FloatingActionButton compareOkFab;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final MaterialTextView operationType;

  /**
   * toolA and toolB are nested bindings for the two included tool cards, built by
   * ToolCardBinding.bind from the included views. The included views themselves are not kept as
   * separate fields here.
   */
  @NonNull
  public final ToolCardBinding toolA;

  @NonNull
  public final ToolCardBinding toolB;

  @NonNull
  public final LinearLayout toolNames;

  /**
   * The constructor is private, so instances only exist after bind has found every view. The
   * argument order matches the field order.
   */
  private FragmentCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chartFeedMin, @NonNull BarChart chartMachiningCost,
      @NonNull BarChart chartMachiningTime, @NonNull BarChart chartMaterialRemovalRate,
      @NonNull BarChart chartRpm, @NonNull BarChart chartSpeed,
      @NonNull BarChart chartToolChangeCost, @NonNull BarChart chartToolCost,
      @NonNull BarChart chartToolCostPerPiece, @NonNull BarChart chartToolLifeMin,
      @NonNull BarChart chartToolLifePcs, @NonNull BarChart chartTotalCost,
      @NonNull FloatingActionButton compareOkFab, @NonNull NestedScrollView nestedScroll,
      @NonNull MaterialTextView operationType, @NonNull ToolCardBinding toolA,
      @NonNull ToolCardBinding toolB, @NonNull LinearLayout toolNames) {
    this.rootView = rootView;
    this.chartFeedMin = chartFeedMin;
    this.chartMachiningCost = chartMachiningCost;
    this.chartMachiningTime = chartMachiningTime;
    this.chartMaterialRemovalRate = chartMaterialRemovalRate;
    this.chartRpm = chartRpm;
    this.chartSpeed = chartSpeed;
    this.chartToolChangeCost = chartToolChangeCost;
    this.chartToolCost = chartToolCost;
    this.chartToolCostPerPiece = chartToolCostPerPiece;
    this.chartToolLifeMin = chartToolLifeMin;
    this.chartToolLifePcs = chartToolLifePcs;
    this.chartTotalCost = chartTotalCost;
    this.compareOkFab = compareOkFab;
    this.nestedScroll = nestedScroll;
    this.operationType = operationType;
    this.toolA = toolA;
    this.toolB = toolB;
    this.toolNames = toolNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a given parent only supplies layout parameters.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // that view. Lookups run in the order listed: with all charts present but compareOkFab absent,
    // the message names compareOkFab even if later views are also missing.
    missingId: {
      id = R.id.chartFeedMin;
      BarChart chartFeedMin = ViewBindings.findChildViewById(rootView, id);
      if (chartFeedMin == null) {
        break missingId;
      }

      id = R.id.chartMachiningCost;
      BarChart chartMachiningCost = ViewBindings.findChildViewById(rootView, id);
      if (chartMachiningCost == null) {
        break missingId;
      }

      id = R.id.chartMachiningTime;
      BarChart chartMachiningTime = ViewBindings.findChildViewById(rootView, id);
      if (chartMachiningTime == null) {
        break missingId;
      }

      id = R.id.chartMaterialRemovalRate;
      BarChart chartMaterialRemovalRate = ViewBindings.findChildViewById(rootView, id);
      if (chartMaterialRemovalRate == null) {
        break missingId;
      }

      id = R.id.chartRpm;
      BarChart chartRpm = ViewBindings.findChildViewById(rootView, id);
      if (chartRpm == null) {
        break missingId;
      }

      id = R.id.chartSpeed;
      BarChart chartSpeed = ViewBindings.findChildViewById(rootView, id);
      if (chartSpeed == null) {
        break missingId;
      }

      id = R.id.chartToolChangeCost;
      BarChart chartToolChangeCost = ViewBindings.findChildViewById(rootView, id);
      if (chartToolChangeCost == null) {
        break missingId;
      }

      id = R.id.chartToolCost;
      BarChart chartToolCost = ViewBindings.findChildViewById(rootView, id);
      if (chartToolCost == null) {
        break missingId;
      }

      id = R.id.chartToolCostPerPiece;
      BarChart chartToolCostPerPiece = ViewBindings.findChildViewById(rootView, id);
      if (chartToolCostPerPiece == null) {
        break missingId;
      }

      id = R.id.chartToolLifeMin;
      BarChart chartToolLifeMin = ViewBindings.findChildViewById(rootView, id);
      if (chartToolLifeMin == null) {
        break missingId;
      }

      id = R.id.chartToolLifePcs;
      BarChart chartToolLifePcs = ViewBindings.findChildViewById(rootView, id);
      if (chartToolLifePcs == null) {
        break missingId;
      }

      id = R.id.chartTotalCost;
      BarChart chartTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (chartTotalCost == null) {
        break missingId;
      }

      id = R.id.compareOkFab;
      FloatingActionButton compareOkFab = ViewBindings.findChildViewById(rootView, id);
      if (compareOkFab == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.operationType;
      MaterialTextView operationType = ViewBindings.findChildViewById(rootView, id);
      if (operationType == null) {
        break missingId;
      }

      id = R.id.toolA;
      // An included layout is found as a plain View; the typed access comes from wrapping it in
      // ToolCardBinding below.
      View toolA = ViewBindings.findChildViewById(rootView, id);
      if (toolA == null) {
        break missingId;
      }
      // ToolCardBinding.bind runs at once, before toolB and toolNames are looked up, so any
      // exception it raises comes ahead of a report about those later views.
      ToolCardBinding binding_toolA = ToolCardBinding.bind(toolA);

      id = R.id.toolB;
      View toolB = ViewBindings.findChildViewById(rootView, id);
      if (toolB == null) {
        break missingId;
      }
      // As with toolA, the view is found as a plain View and wrapped before toolNames is checked.
      ToolCardBinding binding_toolB = ToolCardBinding.bind(toolB);

      id = R.id.toolNames;
      LinearLayout toolNames = ViewBindings.findChildViewById(rootView, id);
      if (toolNames == null) {
        break missingId;
      }

      // Only the nested bindings, not the included views, are passed on. The root is cast, so a
      // root that isn't a ConstraintLayout throws a ClassCastException.
      return new FragmentCompareBinding((ConstraintLayout) rootView, chartFeedMin,
          chartMachiningCost, chartMachiningTime, chartMaterialRemovalRate, chartRpm, chartSpeed,
          chartToolChangeCost, chartToolCost, chartToolCostPerPiece, chartToolLifeMin,
          chartToolLifePcs, chartTotalCost, compareOkFab, nestedScroll, operationType,
          binding_toolA, binding_toolB, toolNames);
    }
    // The numeric ID left in id is turned into its resource name for the message, for example one
    // ending in :id/compareOkFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
