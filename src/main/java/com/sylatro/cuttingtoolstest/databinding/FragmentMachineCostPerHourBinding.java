/*
 * Gives a machine-cost-per-hour screen layout typed, ready-made references to its views, so
 * callers avoid repeated id lookups. The inflate methods build the layout and pass its root to
 * bind. bind looks up each of the 28 required ids under that root and wraps each included input
 * row and result card in its own binding. It then hands everything to the private constructor. A
 * missing view ends binding with a NullPointerException, so a binding either has every field set
 * or is never created.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMachineCostPerHourBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain views such as this button, nestedScroll and title are stored as found, with no nested
   * binding around them.
   */
  @NonNull
  public final FloatingActionButton acceptValue;

  /**
   * Each InputSimpleBinding field wraps an included row, so its inner views are reached through
   * this object rather than looked up again.
   */
  @NonNull
  public final InputSimpleBinding administrativeExpenses;

  @NonNull
  public final InputSimpleBinding amortizationPeriod;

  @NonNull
  public final InputSimpleBinding creditInterest;

  @NonNull
  public final InputSimpleBinding creditPeriod;

  @NonNull
  public final InputSimpleBinding machineFloorArea;

  @NonNull
  public final InputSimpleBinding machinePrice;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final InputSimpleBinding numberOfShifts;

  @NonNull
  public final InputSimpleBinding powerConsumption;

  @NonNull
  public final InputSimpleBinding powerPrice;

  @NonNull
  public final InputSimpleBinding rentPrice;

  /**
   * The yearly result cards share one binding type; only resultMachineCost uses ResultCardBinding
   * instead.
   */
  @NonNull
  public final SubresultCardBinding resultAmortizationYear;

  @NonNull
  public final SubresultCardBinding resultCreditYear;

  @NonNull
  public final ResultCardBinding resultMachineCost;

  @NonNull
  public final SubresultCardBinding resultPowerYear;

  @NonNull
  public final SubresultCardBinding resultRentYear;

  @NonNull
  public final SubresultCardBinding resultSalaryYear;

  @NonNull
  public final SubresultCardBinding resultServiceYear;

  @NonNull
  public final SubresultCardBinding resultSocialYear;

  @NonNull
  public final SubresultCardBinding resultWorkingHoursYear;

  @NonNull
  public final InputSimpleBinding salary;

  @NonNull
  public final InputSimpleBinding serviceExpenses;

  @NonNull
  public final InputSimpleBinding socialCharges;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final InputSimpleBinding utilizationRate;

  @NonNull
  public final InputSimpleBinding workingDays;

  @NonNull
  public final InputSimpleBinding workingHours;

  /**
   * Only bind calls this constructor. Many parameters share a type, so swapping two of them in the
   * call would still compile but would wire fields to the wrong rows; keep the argument order in
   * bind in step with this list.
   */
  private FragmentMachineCostPerHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton acceptValue,
      @NonNull InputSimpleBinding administrativeExpenses,
      @NonNull InputSimpleBinding amortizationPeriod, @NonNull InputSimpleBinding creditInterest,
      @NonNull InputSimpleBinding creditPeriod, @NonNull InputSimpleBinding machineFloorArea,
      @NonNull InputSimpleBinding machinePrice, @NonNull NestedScrollView nestedScroll,
      @NonNull InputSimpleBinding numberOfShifts, @NonNull InputSimpleBinding powerConsumption,
      @NonNull InputSimpleBinding powerPrice, @NonNull InputSimpleBinding rentPrice,
      @NonNull SubresultCardBinding resultAmortizationYear,
      @NonNull SubresultCardBinding resultCreditYear, @NonNull ResultCardBinding resultMachineCost,
      @NonNull SubresultCardBinding resultPowerYear, @NonNull SubresultCardBinding resultRentYear,
      @NonNull SubresultCardBinding resultSalaryYear,
      @NonNull SubresultCardBinding resultServiceYear,
      @NonNull SubresultCardBinding resultSocialYear,
      @NonNull SubresultCardBinding resultWorkingHoursYear, @NonNull InputSimpleBinding salary,
      @NonNull InputSimpleBinding serviceExpenses, @NonNull InputSimpleBinding socialCharges,
      @NonNull MaterialTextView title, @NonNull InputSimpleBinding utilizationRate,
      @NonNull InputSimpleBinding workingDays, @NonNull InputSimpleBinding workingHours) {
    this.rootView = rootView;
    this.acceptValue = acceptValue;
    this.administrativeExpenses = administrativeExpenses;
    this.amortizationPeriod = amortizationPeriod;
    this.creditInterest = creditInterest;
    this.creditPeriod = creditPeriod;
    this.machineFloorArea = machineFloorArea;
    this.machinePrice = machinePrice;
    this.nestedScroll = nestedScroll;
    this.numberOfShifts = numberOfShifts;
    this.powerConsumption = powerConsumption;
    this.powerPrice = powerPrice;
    this.rentPrice = rentPrice;
    this.resultAmortizationYear = resultAmortizationYear;
    this.resultCreditYear = resultCreditYear;
    this.resultMachineCost = resultMachineCost;
    this.resultPowerYear = resultPowerYear;
    this.resultRentYear = resultRentYear;
    this.resultSalaryYear = resultSalaryYear;
    this.resultServiceYear = resultServiceYear;
    this.resultSocialYear = resultSocialYear;
    this.resultWorkingHoursYear = resultWorkingHoursYear;
    this.salary = salary;
    this.serviceExpenses = serviceExpenses;
    this.socialCharges = socialCharges;
    this.title = title;
    this.utilizationRate = utilizationRate;
    this.workingDays = workingDays;
    this.workingHours = workingHours;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent from which to build
   * LayoutParams.
   */
  @NonNull
  public static FragmentMachineCostPerHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that set attachToParent to true must pass a non-null parent, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentMachineCostPerHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given. The parent still
    // supplies LayoutParams, and bind always receives the layout's own root rather than the parent
    // that LayoutInflater would return on attach.
    View root = inflater.inflate(R.layout.fragment_machine_cost_per_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding to the parent happens before binding, so a failed bind still leaves the view attached
    // to the parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, and every required id must exist
   * beneath it.
   */
  @NonNull
  public static FragmentMachineCostPerHourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; the
      // error below depends on that order.
      id = R.id.acceptValue;
      FloatingActionButton acceptValue = ViewBindings.findChildViewById(rootView, id);
      if (acceptValue == null) {
        break missingId;
      }

      id = R.id.administrativeExpenses;
      View administrativeExpenses = ViewBindings.findChildViewById(rootView, id);
      if (administrativeExpenses == null) {
        break missingId;
      }
      // The found view is the included row's root, and it is handed to that row's own binding.
      InputSimpleBinding binding_administrativeExpenses = InputSimpleBinding.bind(administrativeExpenses);

      id = R.id.amortizationPeriod;
      View amortizationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (amortizationPeriod == null) {
        break missingId;
      }
      InputSimpleBinding binding_amortizationPeriod = InputSimpleBinding.bind(amortizationPeriod);

      id = R.id.creditInterest;
      View creditInterest = ViewBindings.findChildViewById(rootView, id);
      if (creditInterest == null) {
        break missingId;
      }
      InputSimpleBinding binding_creditInterest = InputSimpleBinding.bind(creditInterest);

      id = R.id.creditPeriod;
      View creditPeriod = ViewBindings.findChildViewById(rootView, id);
      if (creditPeriod == null) {
        break missingId;
      }
      InputSimpleBinding binding_creditPeriod = InputSimpleBinding.bind(creditPeriod);

      id = R.id.machineFloorArea;
      View machineFloorArea = ViewBindings.findChildViewById(rootView, id);
      if (machineFloorArea == null) {
        break missingId;
      }
      InputSimpleBinding binding_machineFloorArea = InputSimpleBinding.bind(machineFloorArea);

      id = R.id.machinePrice;
      View machinePrice = ViewBindings.findChildViewById(rootView, id);
      if (machinePrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_machinePrice = InputSimpleBinding.bind(machinePrice);

      // Bound directly, like acceptValue and title, because it is not an included layout.
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.numberOfShifts;
      View numberOfShifts = ViewBindings.findChildViewById(rootView, id);
      if (numberOfShifts == null) {
        break missingId;
      }
      InputSimpleBinding binding_numberOfShifts = InputSimpleBinding.bind(numberOfShifts);

      id = R.id.powerConsumption;
      View powerConsumption = ViewBindings.findChildViewById(rootView, id);
      if (powerConsumption == null) {
        break missingId;
      }
      InputSimpleBinding binding_powerConsumption = InputSimpleBinding.bind(powerConsumption);

      id = R.id.powerPrice;
      View powerPrice = ViewBindings.findChildViewById(rootView, id);
      if (powerPrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_powerPrice = InputSimpleBinding.bind(powerPrice);

      id = R.id.rentPrice;
      View rentPrice = ViewBindings.findChildViewById(rootView, id);
      if (rentPrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_rentPrice = InputSimpleBinding.bind(rentPrice);

      id = R.id.resultAmortizationYear;
      View resultAmortizationYear = ViewBindings.findChildViewById(rootView, id);
      if (resultAmortizationYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultAmortizationYear = SubresultCardBinding.bind(resultAmortizationYear);

      id = R.id.resultCreditYear;
      View resultCreditYear = ViewBindings.findChildViewById(rootView, id);
      if (resultCreditYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultCreditYear = SubresultCardBinding.bind(resultCreditYear);

      id = R.id.resultMachineCost;
      View resultMachineCost = ViewBindings.findChildViewById(rootView, id);
      if (resultMachineCost == null) {
        break missingId;
      }
      // The total-cost card uses its own binding type, unlike the subresult cards around it.
      ResultCardBinding binding_resultMachineCost = ResultCardBinding.bind(resultMachineCost);

      id = R.id.resultPowerYear;
      View resultPowerYear = ViewBindings.findChildViewById(rootView, id);
      if (resultPowerYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultPowerYear = SubresultCardBinding.bind(resultPowerYear);

      id = R.id.resultRentYear;
      View resultRentYear = ViewBindings.findChildViewById(rootView, id);
      if (resultRentYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultRentYear = SubresultCardBinding.bind(resultRentYear);

      id = R.id.resultSalaryYear;
      View resultSalaryYear = ViewBindings.findChildViewById(rootView, id);
      if (resultSalaryYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultSalaryYear = SubresultCardBinding.bind(resultSalaryYear);

      id = R.id.resultServiceYear;
      View resultServiceYear = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultServiceYear = SubresultCardBinding.bind(resultServiceYear);

      id = R.id.resultSocialYear;
      View resultSocialYear = ViewBindings.findChildViewById(rootView, id);
      if (resultSocialYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultSocialYear = SubresultCardBinding.bind(resultSocialYear);

      id = R.id.resultWorkingHoursYear;
      View resultWorkingHoursYear = ViewBindings.findChildViewById(rootView, id);
      if (resultWorkingHoursYear == null) {
        break missingId;
      }
      SubresultCardBinding binding_resultWorkingHoursYear = SubresultCardBinding.bind(resultWorkingHoursYear);

      id = R.id.salary;
      View salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }
      InputSimpleBinding binding_salary = InputSimpleBinding.bind(salary);

      id = R.id.serviceExpenses;
      View serviceExpenses = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpenses == null) {
        break missingId;
      }
      InputSimpleBinding binding_serviceExpenses = InputSimpleBinding.bind(serviceExpenses);

      id = R.id.socialCharges;
      View socialCharges = ViewBindings.findChildViewById(rootView, id);
      if (socialCharges == null) {
        break missingId;
      }
      InputSimpleBinding binding_socialCharges = InputSimpleBinding.bind(socialCharges);

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.utilizationRate;
      View utilizationRate = ViewBindings.findChildViewById(rootView, id);
      if (utilizationRate == null) {
        break missingId;
      }
      InputSimpleBinding binding_utilizationRate = InputSimpleBinding.bind(utilizationRate);

      id = R.id.workingDays;
      View workingDays = ViewBindings.findChildViewById(rootView, id);
      if (workingDays == null) {
        break missingId;
      }
      InputSimpleBinding binding_workingDays = InputSimpleBinding.bind(workingDays);

      id = R.id.workingHours;
      View workingHours = ViewBindings.findChildViewById(rootView, id);
      if (workingHours == null) {
        break missingId;
      }
      InputSimpleBinding binding_workingHours = InputSimpleBinding.bind(workingHours);

      // Reached only when all 28 lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentMachineCostPerHourBinding((ConstraintLayout) rootView, acceptValue,
          binding_administrativeExpenses, binding_amortizationPeriod, binding_creditInterest,
          binding_creditPeriod, binding_machineFloorArea, binding_machinePrice, nestedScroll,
          binding_numberOfShifts, binding_powerConsumption, binding_powerPrice, binding_rentPrice,
          binding_resultAmortizationYear, binding_resultCreditYear, binding_resultMachineCost,
          binding_resultPowerYear, binding_resultRentYear, binding_resultSalaryYear,
          binding_resultServiceYear, binding_resultSocialYear, binding_resultWorkingHoursYear,
          binding_salary, binding_serviceExpenses, binding_socialCharges, title,
          binding_utilizationRate, binding_workingDays, binding_workingHours);
    }
    // Reports only the first missing id in check order. For example, if both salary and title are
    // absent, salary is checked first, so the message names salary's id in the resource-name form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
