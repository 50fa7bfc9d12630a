/*
 * Gives typed, final references to every view in the fragment_milling_report layout so callers
 * never search the view tree by id themselves. The two inflate methods turn the layout resource
 * into a view tree and pass its top view to bind. bind finds each required child by id, wraps each
 * included sub-layout in its own binding class, and hands everything to the private constructor.
 * If any required id has no matching view, bind throws a NullPointerException naming that id, and
 * no instance is created. After construction the object only holds references: the views
 * themselves stay live and their state can change.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one final field per required view. The constructor is private, so an instance exists only
 * after bind has found all of them, which is why every field can be marked non-null.
 */
public final class FragmentMillingReportBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot. bind casts its argument to ConstraintLayout
   * only after all child lookups succeed, so a root of another type fails with ClassCastException
   * at that cast rather than earlier.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain views such as this button are stored as found. Fields typed as a binding class instead
   * hold a wrapper around an included sub-layout.
   */
  @NonNull
  public final MaterialButton changeDateButton;

  @NonNull
  public final FloatingActionButton millingSaveFab;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final MaterialTextView operationType;

  /**
   * First of the InputSimpleBinding fields. The view with this id is the root of an included
   * layout, and the field holds the binding built from that root, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final InputSimpleBinding reportComments;

  /**
   * Chip fields are not included layouts. The Chip itself is stored, with no further binding step.
   */
  @NonNull
  public final Chip reportCoolant;

  @NonNull
  public final InputSimpleBinding reportCuttingDepth;

  @NonNull
  public final InputSimpleBinding reportCuttingWidth;

  @NonNull
  public final InputSimpleBinding reportDiameter;

  /**
   * InputButtonBinding wraps a different included layout from InputSimpleBinding. The binding type
   * bind builds for each id must match the declared field type, because the constructor accepts
   * only that type.
   */
  @NonNull
  public final InputButtonBinding reportFeedMin;

  @NonNull
  public final InputButtonBinding reportFeedTooth;

  @NonNull
  public final InputSimpleBinding reportInsertEdges;

  @NonNull
  public final InputSimpleBinding reportInsertPrice;

  @NonNull
  public final Chip reportInterruptedCut;

  @NonNull
  public final InputButtonBinding reportMachineCostPerHour;

  @NonNull
  public final InputSimpleBinding reportMachineName;

  /**
   * ResultCardBinding fields wrap included result-card layouts in the same way: bind resolves each
   * one by id and then calls ResultCardBinding.bind on the found view.
   */
  @NonNull
  public final ResultCardBinding reportMachiningCost;

  @NonNull
  public final InputButtonBinding reportMachiningTime;

  @NonNull
  public final ResultCardBinding reportMaterialRemovalRate;

  @NonNull
  public final InputSimpleBinding reportName;

  @NonNull
  public final InputButtonBinding reportRpm;

  @NonNull
  public final InputSimpleBinding reportSolidToolPrice;

  @NonNull
  public final InputSimpleBinding reportSolidToolRegrinding;

  /**
   * The only field built with InputSwitchBinding.
   */
  @NonNull
  public final InputSwitchBinding reportSolidToolSwitch;

  @NonNull
  public final InputButtonBinding reportSpeed;

  @NonNull
  public final InputSimpleBinding reportSurfaceQuality;

  @NonNull
  public final Chip reportSurfaceSkin;

  @NonNull
  public final InputDropdownSelectorBinding reportSystemRigidity;

  @NonNull
  public final InputSimpleBinding reportTeethNumber;

  @NonNull
  public final ResultCardBinding reportToolChangeCost;

  @NonNull
  public final InputSimpleBinding reportToolChangeTime;

  @NonNull
  public final ResultCardBinding reportToolCost;

  @NonNull
  public final ResultCardBinding reportToolCostPerPiece;

  @NonNull
  public final InputSimpleBinding reportToolHolderDurability;

  @NonNull
  public final InputSimpleBinding reportToolHolderName;

  @NonNull
  public final InputSimpleBinding reportToolHolderPrice;

  @NonNull
  public final InputSimpleBinding reportToolInsertName;

  @NonNull
  public final InputButtonBinding reportToolLifeMinutes;

  @NonNull
  public final InputButtonBinding reportToolLifePieces;

  @NonNull
  public final InputSimpleBinding reportToolMaterial;

  @NonNull
  public final InputSimpleBinding reportToolProducer;

  @NonNull
  public final InputSimpleBinding reportToolSolidName;

  @NonNull
  public final ResultCardBinding reportTotalCost;

  @NonNull
  public final InputSimpleBinding reportWorkpieceHardness;

  @NonNull
  public final InputSimpleBinding reportWorkpieceMaterial;

  @NonNull
  public final InputDropdownSelectorBinding reportWorkpieceMaterialGroup;

  @NonNull
  public final InputSimpleBinding reportWorkpieceName;

  /**
   * Takes every reference already resolved and stores it without checks. The arguments are
   * positional and many neighbours share a type, so reordering parameters here or at the call in
   * bind would still compile while pointing fields at the wrong views.
   */
  private FragmentMillingReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeDateButton, @NonNull FloatingActionButton millingSaveFab,
      @NonNull NestedScrollView nestedScroll, @NonNull MaterialTextView operationType,
      @NonNull InputSimpleBinding reportComments, @NonNull Chip reportCoolant,
      @NonNull InputSimpleBinding reportCuttingDepth, @NonNull InputSimpleBinding reportCuttingWidth,
      @NonNull InputSimpleBinding reportDiameter, @NonNull InputButtonBinding reportFeedMin,
      @NonNull InputButtonBinding reportFeedTooth, @NonNull InputSimpleBinding reportInsertEdges,
      @NonNull InputSimpleBinding reportInsertPrice, @NonNull Chip reportInterruptedCut,
      @NonNull InputButtonBinding reportMachineCostPerHour,
      @NonNull InputSimpleBinding reportMachineName, @NonNull ResultCardBinding reportMachiningCost,
      @NonNull InputButtonBinding reportMachiningTime,
      @NonNull ResultCardBinding reportMaterialRemovalRate, @NonNull InputSimpleBinding reportName,
      @NonNull InputButtonBinding reportRpm, @NonNull InputSimpleBinding reportSolidToolPrice,
      @NonNull InputSimpleBinding reportSolidToolRegrinding,
      @NonNull InputSwitchBinding reportSolidToolSwitch, @NonNull InputButtonBinding reportSpeed,
      @NonNull InputSimpleBinding reportSurfaceQuality, @NonNull Chip reportSurfaceSkin,
      @NonNull InputDropdownSelectorBinding reportSystemRigidity,
      @NonNull InputSimpleBinding reportTeethNumber, @NonNull ResultCardBinding reportToolChangeCost,
      @NonNull InputSimpleBinding reportToolChangeTime, @NonNull ResultCardBinding reportToolCost,
      @NonNull ResultCardBinding reportToolCostPerPiece,
      @NonNull InputSimpleBinding reportToolHolderDurability,
      @NonNull InputSimpleBinding reportToolHolderName,
      @NonNull InputSimpleBinding reportToolHolderPrice,
      @NonNull InputSimpleBinding reportToolInsertName,
      @NonNull InputButtonBinding reportToolLifeMinutes,
      @NonNull InputButtonBinding reportToolLifePieces,
      @NonNull InputSimpleBinding reportToolMaterial,
      @NonNull InputSimpleBinding reportToolProducer,
      @NonNull InputSimpleBinding reportToolSolidName, @NonNull ResultCardBinding reportTotalCost,
      @NonNull InputSimpleBinding reportWorkpieceHardness,
      @NonNull InputSimpleBinding reportWorkpieceMaterial,
      @NonNull InputDropdownSelectorBinding reportWorkpieceMaterialGroup,
      @NonNull InputSimpleBinding reportWorkpieceName) {
    // Each field is final and assigned exactly once here; nothing in this class reassigns or
    // clears them.
    this.rootView = rootView;
    this.changeDateButton = changeDateButton;
    this.millingSaveFab = millingSaveFab;
    this.nestedScroll = nestedScroll;
    this.operationType = operationType;
    this.reportComments = reportComments;
    this.reportCoolant = reportCoolant;
    this.reportCuttingDepth = reportCuttingDepth;
    this.reportCuttingWidth = reportCuttingWidth;
    this.reportDiameter = reportDiameter;
    this.reportFeedMin = reportFeedMin;
    this.reportFeedTooth = reportFeedTooth;
    this.reportInsertEdges = reportInsertEdges;
    this.reportInsertPrice = reportInsertPrice;
    this.reportInterruptedCut = reportInterruptedCut;
    this.reportMachineCostPerHour = reportMachineCostPerHour;
    this.reportMachineName = reportMachineName;
    this.reportMachiningCost = reportMachiningCost;
    this.reportMachiningTime = reportMachiningTime;
    this.reportMaterialRemovalRate = reportMaterialRemovalRate;
    this.reportName = reportName;
    this.reportRpm = reportRpm;
    this.reportSolidToolPrice = reportSolidToolPrice;
    this.reportSolidToolRegrinding = reportSolidToolRegrinding;
    this.reportSolidToolSwitch = reportSolidToolSwitch;
    this.reportSpeed = reportSpeed;
    this.reportSurfaceQuality = reportSurfaceQuality;
    this.reportSurfaceSkin = reportSurfaceSkin;
    this.reportSystemRigidity = reportSystemRigidity;
    this.reportTeethNumber = reportTeethNumber;
    this.reportToolChangeCost = reportToolChangeCost;
    this.reportToolChangeTime = reportToolChangeTime;
    this.reportToolCost = reportToolCost;
    this.reportToolCostPerPiece = reportToolCostPerPiece;
    this.reportToolHolderDurability = reportToolHolderDurability;
    this.reportToolHolderName = reportToolHolderName;
    this.reportToolHolderPrice = reportToolHolderPrice;
    this.reportToolInsertName = reportToolInsertName;
    this.reportToolLifeMinutes = reportToolLifeMinutes;
    this.reportToolLifePieces = reportToolLifePieces;
    this.reportToolMaterial = reportToolMaterial;
    this.reportToolProducer = reportToolProducer;
    this.reportToolSolidName = reportToolSolidName;
    this.reportTotalCost = reportTotalCost;
    this.reportWorkpieceHardness = reportWorkpieceHardness;
    this.reportWorkpieceMaterial = reportWorkpieceMaterial;
    this.reportWorkpieceMaterialGroup = reportWorkpieceMaterialGroup;
    this.reportWorkpieceName = reportWorkpieceName;
  }

  /**
   * Returns the same root object passed to the constructor on every call. This is the view to give
   * to whatever hosts the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With a null parent, LayoutInflater cannot
   * resolve the root element's layout parameters against a container, so this suits callers that
   * set those parameters or attach the view themselves later.
   */
  @NonNull
  public static FragmentMillingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. Passing attachToParent as true requires
   * a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentMillingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent instead of the new view when it attaches, and bind needs
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_milling_report, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's top view while still
    // adding it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants end here, so a layout lacking a required id fails the same way
    // whichever entry point is used.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated view. rootView must be the top view of this
   * layout, since every id is searched for beneath it and the final cast expects a
   * ConstraintLayout. Lookups run in a fixed order, so only the first missing id is reported and
   * later ones are not checked.
   */
  @NonNull
  public static FragmentMillingReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block holds the whole success path. A successful run returns from inside it;
    // any break leaves id set to the failing lookup and falls through to the exception below. The
    // label and the later String named missingId share a name, which Java allows because labels
    // live in their own namespace.
    missingId: {
      id = R.id.change_date_button;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment. A
      // view that exists under this id but has another type throws ClassCastException here instead
      // of reaching the missing-id path.
      MaterialButton changeDateButton = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this id. This is the only case that
      // reaches the NullPointerException at the end of the method.
      if (changeDateButton == null) {
        break missingId;
      }

      id = R.id.millingSaveFab;
      FloatingActionButton millingSaveFab = ViewBindings.findChildViewById(rootView, id);
      if (millingSaveFab == null) {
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

      // Included layouts are looked up as plain View because only their root is needed here. The
      // typed children are reached through the nested binding made next.
      id = R.id.reportComments;
      View reportComments = ViewBindings.findChildViewById(rootView, id);
      if (reportComments == null) {
        break missingId;
      }
      // The nested binding is created right after its lookup succeeds. If a later lookup fails,
      // the bindings made so far are simply dropped with the local variables.
      InputSimpleBinding binding_reportComments = InputSimpleBinding.bind(reportComments);

      // Chips, like the other plain views, skip the nested bind step and are passed to the
      // constructor as found.
      id = R.id.reportCoolant;
      Chip reportCoolant = ViewBindings.findChildViewById(rootView, id);
      if (reportCoolant == null) {
        break missingId;
      }

      id = R.id.reportCuttingDepth;
      View reportCuttingDepth = ViewBindings.findChildViewById(rootView, id);
      if (reportCuttingDepth == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportCuttingDepth = InputSimpleBinding.bind(reportCuttingDepth);

      id = R.id.reportCuttingWidth;
      View reportCuttingWidth = ViewBindings.findChildViewById(rootView, id);
      if (reportCuttingWidth == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportCuttingWidth = InputSimpleBinding.bind(reportCuttingWidth);

      id = R.id.reportDiameter;
      View reportDiameter = ViewBindings.findChildViewById(rootView, id);
      if (reportDiameter == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportDiameter = InputSimpleBinding.bind(reportDiameter);

      // InputButtonBinding entries follow the same pattern of find, null check and bind, only with
      // a different binding class.
      id = R.id.reportFeedMin;
      View reportFeedMin = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedMin == null) {
        break missingId;
      }
      InputButtonBinding binding_reportFeedMin = InputButtonBinding.bind(reportFeedMin);

      id = R.id.reportFeedTooth;
      View reportFeedTooth = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedTooth == null) {
        break missingId;
      }
      InputButtonBinding binding_reportFeedTooth = InputButtonBinding.bind(reportFeedTooth);

      id = R.id.reportInsertEdges;
      View reportInsertEdges = ViewBindings.findChildViewById(rootView, id);
      if (reportInsertEdges == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportInsertEdges = InputSimpleBinding.bind(reportInsertEdges);

      id = R.id.reportInsertPrice;
      View reportInsertPrice = ViewBindings.findChildViewById(rootView, id);
      if (reportInsertPrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportInsertPrice = InputSimpleBinding.bind(reportInsertPrice);

      id = R.id.reportInterruptedCut;
      Chip reportInterruptedCut = ViewBindings.findChildViewById(rootView, id);
      if (reportInterruptedCut == null) {
        break missingId;
      }

      id = R.id.reportMachineCostPerHour;
      View reportMachineCostPerHour = ViewBindings.findChildViewById(rootView, id);
      if (reportMachineCostPerHour == null) {
        break missingId;
      }
      InputButtonBinding binding_reportMachineCostPerHour = InputButtonBinding.bind(reportMachineCostPerHour);

      id = R.id.reportMachineName;
      View reportMachineName = ViewBindings.findChildViewById(rootView, id);
      if (reportMachineName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportMachineName = InputSimpleBinding.bind(reportMachineName);

      // Result cards are located the same way. A missing card stops binding just as a missing
      // input would, since every id in this method is required.
      id = R.id.reportMachiningCost;
      View reportMachiningCost = ViewBindings.findChildViewById(rootView, id);
      if (reportMachiningCost == null) {
        break missingId;
      }
      ResultCardBinding binding_reportMachiningCost = ResultCardBinding.bind(reportMachiningCost);

      id = R.id.reportMachiningTime;
      View reportMachiningTime = ViewBindings.findChildViewById(rootView, id);
      if (reportMachiningTime == null) {
        break missingId;
      }
      InputButtonBinding binding_reportMachiningTime = InputButtonBinding.bind(reportMachiningTime);

      id = R.id.reportMaterialRemovalRate;
      View reportMaterialRemovalRate = ViewBindings.findChildViewById(rootView, id);
      if (reportMaterialRemovalRate == null) {
        break missingId;
      }
      ResultCardBinding binding_reportMaterialRemovalRate = ResultCardBinding.bind(reportMaterialRemovalRate);

      id = R.id.reportName;
      View reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportName = InputSimpleBinding.bind(reportName);

      id = R.id.reportRpm;
      View reportRpm = ViewBindings.findChildViewById(rootView, id);
      if (reportRpm == null) {
        break missingId;
      }
      InputButtonBinding binding_reportRpm = InputButtonBinding.bind(reportRpm);

      id = R.id.reportSolidToolPrice;
      View reportSolidToolPrice = ViewBindings.findChildViewById(rootView, id);
      if (reportSolidToolPrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportSolidToolPrice = InputSimpleBinding.bind(reportSolidToolPrice);

      id = R.id.reportSolidToolRegrinding;
      View reportSolidToolRegrinding = ViewBindings.findChildViewById(rootView, id);
      if (reportSolidToolRegrinding == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportSolidToolRegrinding = InputSimpleBinding.bind(reportSolidToolRegrinding);

      id = R.id.reportSolidToolSwitch;
      View reportSolidToolSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reportSolidToolSwitch == null) {
        break missingId;
      }
      InputSwitchBinding binding_reportSolidToolSwitch = InputSwitchBinding.bind(reportSolidToolSwitch);

      id = R.id.reportSpeed;
      View reportSpeed = ViewBindings.findChildViewById(rootView, id);
      if (reportSpeed == null) {
        break missingId;
      }
      InputButtonBinding binding_reportSpeed = InputButtonBinding.bind(reportSpeed);

      id = R.id.reportSurfaceQuality;
      View reportSurfaceQuality = ViewBindings.findChildViewById(rootView, id);
      if (reportSurfaceQuality == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportSurfaceQuality = InputSimpleBinding.bind(reportSurfaceQuality);

      id = R.id.reportSurfaceSkin;
      Chip reportSurfaceSkin = ViewBindings.findChildViewById(rootView, id);
      if (reportSurfaceSkin == null) {
        break missingId;
      }

      // Dropdown selectors are wrapped with InputDropdownSelectorBinding; this lookup and the
      // workpiece material group are the two that use it.
      id = R.id.reportSystemRigidity;
      View reportSystemRigidity = ViewBindings.findChildViewById(rootView, id);
      if (reportSystemRigidity == null) {
        break missingId;
      }
      InputDropdownSelectorBinding binding_reportSystemRigidity = InputDropdownSelectorBinding.bind(reportSystemRigidity);

      id = R.id.reportTeethNumber;
      View reportTeethNumber = ViewBindings.findChildViewById(rootView, id);
      if (reportTeethNumber == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportTeethNumber = InputSimpleBinding.bind(reportTeethNumber);

      id = R.id.reportToolChangeCost;
      View reportToolChangeCost = ViewBindings.findChildViewById(rootView, id);
      if (reportToolChangeCost == null) {
        break missingId;
      }
      ResultCardBinding binding_reportToolChangeCost = ResultCardBinding.bind(reportToolChangeCost);

      id = R.id.reportToolChangeTime;
      View reportToolChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (reportToolChangeTime == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolChangeTime = InputSimpleBinding.bind(reportToolChangeTime);

      id = R.id.reportToolCost;
      View reportToolCost = ViewBindings.findChildViewById(rootView, id);
      if (reportToolCost == null) {
        break missingId;
      }
      ResultCardBinding binding_reportToolCost = ResultCardBinding.bind(reportToolCost);

      id = R.id.reportToolCostPerPiece;
      View reportToolCostPerPiece = ViewBindings.findChildViewById(rootView, id);
      if (reportToolCostPerPiece == null) {
        break missingId;
      }
      ResultCardBinding binding_reportToolCostPerPiece = ResultCardBinding.bind(reportToolCostPerPiece);

      id = R.id.reportToolHolderDurability;
      View reportToolHolderDurability = ViewBindings.findChildViewById(rootView, id);
      if (reportToolHolderDurability == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolHolderDurability = InputSimpleBinding.bind(reportToolHolderDurability);

      id = R.id.reportToolHolderName;
      View reportToolHolderName = ViewBindings.findChildViewById(rootView, id);
      if (reportToolHolderName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolHolderName = InputSimpleBinding.bind(reportToolHolderName);

      id = R.id.reportToolHolderPrice;
      View reportToolHolderPrice = ViewBindings.findChildViewById(rootView, id);
      if (reportToolHolderPrice == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolHolderPrice = InputSimpleBinding.bind(reportToolHolderPrice);

      id = R.id.reportToolInsertName;
      View reportToolInsertName = ViewBindings.findChildViewById(rootView, id);
      if (reportToolInsertName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolInsertName = InputSimpleBinding.bind(reportToolInsertName);

      id = R.id.reportToolLifeMinutes;
      View reportToolLifeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (reportToolLifeMinutes == null) {
        break missingId;
      }
      InputButtonBinding binding_reportToolLifeMinutes = InputButtonBinding.bind(reportToolLifeMinutes);

      id = R.id.reportToolLifePieces;
      View reportToolLifePieces = ViewBindings.findChildViewById(rootView, id);
      if (reportToolLifePieces == null) {
        break missingId;
      }
      InputButtonBinding binding_reportToolLifePieces = InputButtonBinding.bind(reportToolLifePieces);

      id = R.id.reportToolMaterial;
      View reportToolMaterial = ViewBindings.findChildViewById(rootView, id);
      if (reportToolMaterial == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolMaterial = InputSimpleBinding.bind(reportToolMaterial);

      id = R.id.reportToolProducer;
      View reportToolProducer = ViewBindings.findChildViewById(rootView, id);
      if (reportToolProducer == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolProducer = InputSimpleBinding.bind(reportToolProducer);

      id = R.id.reportToolSolidName;
      View reportToolSolidName = ViewBindings.findChildViewById(rootView, id);
      if (reportToolSolidName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportToolSolidName = InputSimpleBinding.bind(reportToolSolidName);

      id = R.id.reportTotalCost;
      View reportTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (reportTotalCost == null) {
        break missingId;
      }
      ResultCardBinding binding_reportTotalCost = ResultCardBinding.bind(reportTotalCost);

      id = R.id.reportWorkpieceHardness;
      View reportWorkpieceHardness = ViewBindings.findChildViewById(rootView, id);
      if (reportWorkpieceHardness == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportWorkpieceHardness = InputSimpleBinding.bind(reportWorkpieceHardness);

      id = R.id.reportWorkpieceMaterial;
      View reportWorkpieceMaterial = ViewBindings.findChildViewById(rootView, id);
      if (reportWorkpieceMaterial == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportWorkpieceMaterial = InputSimpleBinding.bind(reportWorkpieceMaterial);

      id = R.id.reportWorkpieceMaterialGroup;
      View reportWorkpieceMaterialGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportWorkpieceMaterialGroup == null) {
        break missingId;
      }
      InputDropdownSelectorBinding binding_reportWorkpieceMaterialGroup = InputDropdownSelectorBinding.bind(reportWorkpieceMaterialGroup);

      // Last lookup. Reaching the constructor call below means every id above was found and bound.
      id = R.id.reportWorkpieceName;
      View reportWorkpieceName = ViewBindings.findChildViewById(rootView, id);
      if (reportWorkpieceName == null) {
        break missingId;
      }
      InputSimpleBinding binding_reportWorkpieceName = InputSimpleBinding.bind(reportWorkpieceName);

      // The cast to ConstraintLayout is applied only here, after all lookups. The argument order
      // must line up one for one with the constructor's parameter list, with nested bindings
      // passed in place of the raw views that were found.
      return new FragmentMillingReportBinding((ConstraintLayout) rootView, changeDateButton,
          millingSaveFab, nestedScroll, operationType, binding_reportComments, reportCoolant,
          binding_reportCuttingDepth, binding_reportCuttingWidth, binding_reportDiameter,
          binding_reportFeedMin, binding_reportFeedTooth, binding_reportInsertEdges,
          binding_reportInsertPrice, reportInterruptedCut, binding_reportMachineCostPerHour,
          binding_reportMachineName, binding_reportMachiningCost, binding_reportMachiningTime,
          binding_reportMaterialRemovalRate, binding_reportName, binding_reportRpm,
          binding_reportSolidToolPrice, binding_reportSolidToolRegrinding,
          binding_reportSolidToolSwitch, binding_reportSpeed, binding_reportSurfaceQuality,
          reportSurfaceSkin, binding_reportSystemRigidity, binding_reportTeethNumber,
          binding_reportToolChangeCost, binding_reportToolChangeTime, binding_reportToolCost,
          binding_reportToolCostPerPiece, binding_reportToolHolderDurability,
          binding_reportToolHolderName, binding_reportToolHolderPrice, binding_reportToolInsertName,
          binding_reportToolLifeMinutes, binding_reportToolLifePieces, binding_reportToolMaterial,
          binding_reportToolProducer, binding_reportToolSolidName, binding_reportTotalCost,
          binding_reportWorkpieceHardness, binding_reportWorkpieceMaterial,
          binding_reportWorkpieceMaterialGroup, binding_reportWorkpieceName);
    }
    // Reached only through a break, so id holds the resource id of the first lookup that returned
    // null. getResourceName turns it into the package:type/entry form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the non-null contract of the fields: no binding is ever
    // returned with an empty slot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
