/*
 * Gives typed access to the subresult_card layout: name, unit and value texts inside a
 * LinearLayout root, which is also exposed as rLayout. inflate builds the layout and passes it to
 * bind. bind takes the root by cast, looks up the three texts, and throws naming the first one
 * that is absent.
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
import com.google.android.material.textview.MaterialTextView;

public final class SubresultCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is filled from the root because child lookups never match the root
   * itself.
   */
  @NonNull
  public final LinearLayout rLayout;

  /**
   * Same field names as the result card's texts, but this class is separate and has no info image.
   */
  @NonNull
  public final MaterialTextView rName;

  @NonNull
  public final MaterialTextView rUnit;

  @NonNull
  public final MaterialTextView rValue;

  private SubresultCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rLayout,
      @NonNull MaterialTextView rName, @NonNull MaterialTextView rUnit,
      @NonNull MaterialTextView rValue) {
    this.rootView = rootView;
    this.rLayout = rLayout;
    this.rName = rName;
    this.rUnit = rUnit;
    this.rValue = rValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubresultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubresultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is added to it below just when
    // attachToParent is true, with a non-null parent then required.
    View root = inflater.inflate(R.layout.subresult_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubresultCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    LinearLayout rLayout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all children exist.
    int id;
    missingId: {
      // Lookup order is rName, rUnit, rValue. For example, with rUnit and rValue both absent, the
      // error names rUnit.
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

      // The root is cast again here; it is the same view that rLayout already holds.
      return new SubresultCardBinding((LinearLayout) rootView, rLayout, rName, rUnit, rValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
