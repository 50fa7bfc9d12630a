/*
 * Binds the input_dropdown_selector layout, whose root is itself a text box wrapping a drop-down
 * text field. inflate builds the layout and calls bind. bind takes the root as the box and looks
 * up only the drop-down list beneath it, throwing if it is absent.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.textfield.TextInputLayout;

public final class InputDropdownSelectorBinding implements ViewBinding {
  /**
   * Same object as iBox, because the box is the layout root.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout iBox;

  @NonNull
  public final AutoCompleteTextView iDropList;

  private InputDropdownSelectorBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout iBox, @NonNull AutoCompleteTextView iDropList) {
    this.rootView = rootView;
    this.iBox = iBox;
    this.iDropList = iDropList;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDropdownSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDropdownSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.input_dropdown_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDropdownSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    TextInputLayout iBox = (TextInputLayout) rootView;

    // findChildViewById searches below the root, never the root itself, so iBox comes from the
    // cast above rather than a lookup. A root that is not a TextInputLayout throws
    // ClassCastException there, before any child is checked.
    int id;
    missingId: {
      id = R.id.iDropList;
      AutoCompleteTextView iDropList = ViewBindings.findChildViewById(rootView, id);
      if (iDropList == null) {
        break missingId;
      }

      return new InputDropdownSelectorBinding((TextInputLayout) rootView, iBox, iDropList);
    }
    // Only iDropList can reach this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
