/*
 * Binds the alert_dialog_text_input layout, whose root is a LinearLayout, to typed fields for its
 * text input layout and the edit text inside it. Both inflate methods end in bind. bind requires
 * each child to be found by ID and otherwise throws a NullPointerException naming the missing one,
 * so a returned binding never lacks either field.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertDialogTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText alertInputText;

  @NonNull
  public final TextInputLayout alertTextBox;

  private AlertDialogTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText alertInputText, @NonNull TextInputLayout alertTextBox) {
    this.rootView = rootView;
    this.alertInputText = alertInputText;
    this.alertTextBox = alertTextBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent's layout parameters are applied without adding the
    // view. The view is added only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.alert_dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTextInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, and alertInputText is looked up before alertTextBox, so when
    // both are missing the message names alertInputText.
    missingId: {
      id = R.id.alertInputText;
      TextInputEditText alertInputText = ViewBindings.findChildViewById(rootView, id);
      if (alertInputText == null) {
        break missingId;
      }

      id = R.id.alertTextBox;
      TextInputLayout alertTextBox = ViewBindings.findChildViewById(rootView, id);
      if (alertTextBox == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that isn't a LinearLayout throws
      // ClassCastException here.
      return new AlertDialogTextInputBinding((LinearLayout) rootView, alertInputText, alertTextBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
