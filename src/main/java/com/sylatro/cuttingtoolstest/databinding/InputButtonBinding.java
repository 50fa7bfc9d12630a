/*
 * Gives typed access to the button, the text box and its edit field of the input_button layout, so
 * callers need no lookups of their own. Either inflate overload builds the layout and hands its
 * root to bind. bind resolves every child once and throws if any is absent. bind can also be
 * called on a view that is already inflated.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the view to add to a parent or
   * show.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton iButton;

  @NonNull
  public final TextInputLayout ibBox;

  @NonNull
  public final TextInputEditText ibText;

  private InputButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton iButton,
      @NonNull TextInputLayout ibBox, @NonNull TextInputEditText ibText) {
    this.rootView = rootView;
    this.iButton = iButton;
    this.ibBox = ibBox;
    this.ibText = ibText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is false, so the inflater builds layout params from
    // it without adding the view; the add happens below only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.input_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id still names the child that was not found.
      id = R.id.iButton;
      MaterialButton iButton = ViewBindings.findChildViewById(rootView, id);
      if (iButton == null) {
        break missingId;
      }

      id = R.id.ibBox;
      TextInputLayout ibBox = ViewBindings.findChildViewById(rootView, id);
      if (ibBox == null) {
        break missingId;
      }

      id = R.id.ibText;
      TextInputEditText ibText = ViewBindings.findChildViewById(rootView, id);
      if (ibText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root throws ClassCastException here,
      // even after all three children were found.
      return new InputButtonBinding((LinearLayout) rootView, iButton, ibBox, ibText);
    }
    // For example, if ibBox is absent, id holds R.id.ibBox and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
