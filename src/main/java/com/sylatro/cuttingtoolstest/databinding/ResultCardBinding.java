/*
 * Gives typed access to the result_card layout: an info image plus name, unit and value texts
 * inside a card root. inflate builds the card and passes it to bind. bind looks up the four
 * children in order and throws naming the first absent one; only when all are found does it cast
 * the root and build the binding.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ResultCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A plain ImageView, unlike the text fields, so only ImageView methods are available on it
   * without a cast.
   */
  @NonNull
  public final ImageView rInfo;

  /**
   * rName, rUnit and rValue are three separate text views. Showing a result such as a value with
   * its unit means setting rValue and rUnit one at a time.
   */
  @NonNull
  public final MaterialTextView rName;

  @NonNull
  public final MaterialTextView rUnit;

  @NonNull
  public final MaterialTextView rValue;

  private ResultCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView rInfo,
      @NonNull MaterialTextView rName, @NonNull MaterialTextView rUnit,
      @NonNull MaterialTextView rValue) {
    this.rootView = rootView;
    this.rInfo = rInfo;
    this.rName = rName;
    this.rUnit = rUnit;
    this.rValue = rValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; adding to it happens below and only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // rInfo is checked first, then rName, rUnit and rValue. The error names the first one in
      // this order that is absent.
      id = R.id.rInfo;
      ImageView rInfo = ViewBindings.findChildViewById(rootView, id);
      if (rInfo == null) {
        break missingId;
      }

      id = R.id.rName;
      MaterialTextView rName = ViewBindings.findChildViewById(rootView, id);
      if (rName == null) {
        break missingId;
      }

      id = R.id.rUnit;
      MaterialTextView rUnit = ViewBindings.findChildViewById(rootView, id);
      if (rUnit == null) {
        break missingId;
      }

      id = R.id.rValue;
      MaterialTextView rValue = ViewBindings.findChildViewById(rootView, id);
      if (rValue == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; otherwise this cast throws ClassCastException after
      // the children were found.
      return new ResultCardBinding((MaterialCardView) rootView, rInfo, rName, rUnit, rValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
