/*
 * Binds the recyclerview_item layout, a card holding five text fields and a drag-handle image.
 * inflate builds the card and passes it to bind. bind resolves the six children in a fixed order,
 * throws naming the first absent one, and exposes the card both as the root and as reportListCard.
 * As the file name suggests a list row, each binding would normally be made once per row view and
 * reused when that row is rebound.
 */
package com.sylatro.cuttingtoolstest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatro.cuttingtoolstest.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerviewItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout; it is also stored in reportListCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView cardDate;

  @NonNull
  public final MaterialTextView cardMachine;

  @NonNull
  public final MaterialTextView cardName;

  @NonNull
  public final MaterialTextView cardOptions;

  @NonNull
  public final MaterialTextView cardTool;

  /**
   * Image view meant as a drag handle; this class only exposes it, and any touch or drag handling
   * must be attached by the caller.
   */
  @NonNull
  public final AppCompatImageView moveHandle;

  /**
   * Same object as rootView. The root's own id cannot be found by findChildViewById, which
   * searches only below the root, so this field is filled from the root in bind.
   */
  @NonNull
  public final MaterialCardView reportListCard;

  private RecyclerviewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView cardDate, @NonNull MaterialTextView cardMachine,
      @NonNull MaterialTextView cardName, @NonNull MaterialTextView cardOptions,
      @NonNull MaterialTextView cardTool, @NonNull AppCompatImageView moveHandle,
      @NonNull MaterialCardView reportListCard) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardMachine = cardMachine;
    this.cardName = cardName;
    this.cardOptions = cardOptions;
    this.cardTool = cardTool;
    this.moveHandle = moveHandle;
    this.reportListCard = reportListCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the row is added to it below just when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Six lookups run in the order cardDate, cardMachine, cardName, cardOptions, cardTool,
      // moveHandle. If, say, cardName and moveHandle are both absent, only cardName is reported,
      // because the first break ends the search.
      id = R.id.cardDate;
      MaterialTextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.cardMachine;
      MaterialTextView cardMachine = ViewBindings.findChildViewById(rootView, id);
      if (cardMachine == null) {
        break missingId;
      }

      id = R.id.cardName;
      MaterialTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardOptions;
      MaterialTextView cardOptions = ViewBindings.findChildViewById(rootView, id);
      if (cardOptions == null) {
        break missingId;
      }

      id = R.id.cardTool;
      MaterialTextView cardTool = ViewBindings.findChildViewById(rootView, id);
      if (cardTool == null) {
        break missingId;
      }

      id = R.id.moveHandle;
      AppCompatImageView moveHandle = ViewBindings.findChildViewById(rootView, id);
      if (moveHandle == null) {
        break missingId;
      }

      // Reached only after all six children were found. A root that is not a MaterialCardView
      // throws ClassCastException here rather than the missing-view error.
      MaterialCardView reportListCard = (MaterialCardView) rootView;

      return new RecyclerviewItemBinding((MaterialCardView) rootView, cardDate, cardMachine,
          cardName, cardOptions, cardTool, moveHandle, reportListCard);
    }
    // id still holds the last lookup that failed; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
