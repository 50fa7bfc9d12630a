/*
 * Gives typed access to the input_selector layout: a description text and a chip group holding two
 * chips. inflate builds the layout and passes its root to bind. bind finds each child once and
 * throws, naming the first absent id, before any binding exists.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class InputSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chipA and chipB are found by searching the whole layout, not only inside chipGroup, so they
   * need only unique ids anywhere under the root.
   */
  @NonNull
  public final Chip chipA;

  @NonNull
  public final Chip chipB;

  /**
   * The group that holds the two chips; its selection state is managed by the group, not by this
   * class.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final MaterialTextView isDescription;

  private InputSelectorBinding(@NonNull LinearLayout rootView, @NonNull Chip chipA,
      @NonNull Chip chipB, @NonNull ChipGroup chipGroup, @NonNull MaterialTextView isDescription) {
    this.rootView = rootView;
    this.chipA = chipA;
    this.chipB = chipB;
    this.chipGroup = chipGroup;
    this.isDescription = isDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.input_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Lookups run in the order chipA, chipB, chipGroup, isDescription. If several are absent,
      // only the first in this order is reported.
      id = R.id.chipA;
      Chip chipA = ViewBindings.findChildViewById(rootView, id);
      if (chipA == null) {
        break missingId;
      }

      id = R.id.chipB;
      Chip chipB = ViewBindings.findChildViewById(rootView, id);
      if (chipB == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.isDescription;
      MaterialTextView isDescription = ViewBindings.findChildViewById(rootView, id);
      if (isDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with ClassCastException
      // after all four lookups succeed.
      return new InputSelectorBinding((LinearLayout) rootView, chipA, chipB, chipGroup, isDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
