/*
 * Binds the input_simple layout, a text box whose root is the box itself and which wraps one edit
 * field. inflate builds the layout and calls bind. bind casts the root to the box and looks up the
 * edit field beneath it, throwing if it is absent.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputSimpleBinding implements ViewBinding {
  /**
   * Same object as isBox; both refer to the layout root.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout isBox;

  @NonNull
  public final TextInputEditText isText;

  private InputSimpleBinding(@NonNull TextInputLayout rootView, @NonNull TextInputLayout isBox,
      @NonNull TextInputEditText isText) {
    this.rootView = rootView;
    this.isBox = isBox;
    this.isText = isText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the add below is controlled by
    // attachToParent; the parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.input_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    TextInputLayout isBox = (TextInputLayout) rootView;

    // isBox is the root, taken by the cast above, because findChildViewById does not match the
    // root view. A root of another type throws ClassCastException before the edit field is
    // checked.
    int id;
    missingId: {
      id = R.id.isText;
      TextInputEditText isText = ViewBindings.findChildViewById(rootView, id);
      if (isText == null) {
        break missingId;
      }

      return new InputSimpleBinding((TextInputLayout) rootView, isBox, isText);
    }
    // isText is the only lookup, so any error here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
