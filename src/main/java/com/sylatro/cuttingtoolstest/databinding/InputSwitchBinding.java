/*
 * Gives typed access to the input_switch layout: a description text and a switch inside a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind looks up both
 * children, throws naming the first absent one, and otherwise wraps them together with the root.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class InputSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text shown with the switch; it is a separate view, so changing the switch does not update it.
   */
  @NonNull
  public final MaterialTextView iDescription;

  /**
   * The toggle control; it keeps its own checked state, and this class only holds the reference.
   */
  @NonNull
  public final SwitchMaterial iSwitch;

  private InputSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView iDescription, @NonNull SwitchMaterial iSwitch) {
    this.rootView = rootView;
    this.iDescription = iDescription;
    this.iSwitch = iSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params; attaching is left to the next step so that
    // attachToParent alone decides it, with a non-null parent required when true.
    View root = inflater.inflate(R.layout.input_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // iDescription is looked up before iSwitch, so when both are absent the error names
      // iDescription.
      id = R.id.iDescription;
      MaterialTextView iDescription = ViewBindings.findChildViewById(rootView, id);
      if (iDescription == null) {
        break missingId;
      }

      id = R.id.iSwitch;
      SwitchMaterial iSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InputSwitchBinding((LinearLayout) rootView, iDescription, iSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
