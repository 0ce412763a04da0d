/*
 * Binds the item_block_number layout, a LinearLayoutCompat root with a cardHideNumber
 * ConstraintLayout, an lnPrice row and three text views: tvName, tvPrice and tvPurchaseNote.
 * Instances come only from bind, which both inflate overloads call after inflating. bind checks
 * the five ids in a fixed order and fails on the first it cannot find, so every field of a
 * returned binding is set.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

public final class ItemBlockNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cardHideNumber;

  /**
   * This is looked up by id and typed LinearLayoutCompat like the root, but it is a separate child
   * view, not the root itself.
   */
  @NonNull
  public final LinearLayoutCompat lnPrice;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPurchaseNote;

  private ItemBlockNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cardHideNumber, @NonNull LinearLayoutCompat lnPrice,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPurchaseNote) {
    this.rootView = rootView;
    this.cardHideNumber = cardHideNumber;
    this.lnPrice = lnPrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPurchaseNote = tvPurchaseNote;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This works like the three-argument form with no parent and no attaching, so the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookups run in the order cardHideNumber, lnPrice, tvName, tvPrice, tvPurchaseNote. If two
    // are absent, say lnPrice and tvPrice, only lnPrice is reported, because the break happens at
    // the first.
    missingId: {
      id = R.id.cardHideNumber;
      ConstraintLayout cardHideNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardHideNumber == null) {
        break missingId;
      }

      id = R.id.lnPrice;
      LinearLayoutCompat lnPrice = ViewBindings.findChildViewById(rootView, id);
      if (lnPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchaseNote;
      AppCompatTextView tvPurchaseNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseNote == null) {
        break missingId;
      }

      return new ItemBlockNumberBinding((LinearLayoutCompat) rootView, cardHideNumber, lnPrice,
          tvName, tvPrice, tvPurchaseNote);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a resource known to
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
