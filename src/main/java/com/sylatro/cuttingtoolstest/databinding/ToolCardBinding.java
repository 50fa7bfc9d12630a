/*
 * Gives typed access to the tool_card layout: five text fields inside a CardView root. inflate
 * builds the card and passes its root to bind. bind finds the fields in a fixed order, throws
 * naming the first absent one, and otherwise wraps all of them with the root.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.textview.MaterialTextView;

public final class ToolCardBinding implements ViewBinding {
  /**
   * Declared as the androidx CardView type, so getRoot exposes only CardView methods even if the
   * layout uses a subclass.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The five fields are all text views and are found only by id, so their order in the layout does
   * not matter to bind.
   */
  @NonNull
  public final MaterialTextView holder;

  @NonNull
  public final MaterialTextView insert;

  @NonNull
  public final MaterialTextView material;

  @NonNull
  public final MaterialTextView producer;

  @NonNull
  public final MaterialTextView solid;

  private ToolCardBinding(@NonNull CardView rootView, @NonNull MaterialTextView holder,
      @NonNull MaterialTextView insert, @NonNull MaterialTextView material,
      @NonNull MaterialTextView producer, @NonNull MaterialTextView solid) {
    this.rootView = rootView;
    this.holder = holder;
    this.insert = insert;
    this.material = material;
    this.producer = producer;
    this.solid = solid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the add below depends on attachToParent alone; a
    // null parent with that flag true fails on addView.
    View root = inflater.inflate(R.layout.tool_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Lookups run holder, insert, material, producer, solid. Only the first absent one in this
      // order is reported.
      id = R.id.holder;
      MaterialTextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.insert;
      MaterialTextView insert = ViewBindings.findChildViewById(rootView, id);
      if (insert == null) {
        break missingId;
      }

      id = R.id.material;
      MaterialTextView material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.producer;
      MaterialTextView producer = ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = R.id.solid;
      MaterialTextView solid = ViewBindings.findChildViewById(rootView, id);
      if (solid == null) {
        break missingId;
      }

      // The root must be a CardView or a subclass of it; anything else throws ClassCastException
      // here, after all five lookups succeed.
      return new ToolCardBinding((CardView) rootView, holder, insert, material, producer, solid);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
