/*
 * Gives typed access to the views of the item_location layout, rooted at a LinearLayoutCompat. The
 * inflate overloads inflate that layout and pass the root to bind. bind finds eight children by id
 * in a fixed order and calls the private constructor only when all are present. Otherwise it
 * throws a NullPointerException naming the first id not found. The fields are final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnUpgradeToViewLocation;

  @NonNull
  public final AppCompatImageView ivArrowMap;

  @NonNull
  public final ShapeableImageView ivMap;

  @NonNull
  public final AppCompatImageView ivMapIndicator;

  @NonNull
  public final LinearLayoutCompat lnLocationIsHidden;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressHidden;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewMapCenter;

  private ItemLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnUpgradeToViewLocation, @NonNull AppCompatImageView ivArrowMap,
      @NonNull ShapeableImageView ivMap, @NonNull AppCompatImageView ivMapIndicator,
      @NonNull LinearLayoutCompat lnLocationIsHidden, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressHidden, @NonNull View viewMapCenter) {
    this.rootView = rootView;
    this.btnUpgradeToViewLocation = btnUpgradeToViewLocation;
    this.ivArrowMap = ivArrowMap;
    this.ivMap = ivMap;
    this.ivMapIndicator = ivMapIndicator;
    this.lnLocationIsHidden = lnLocationIsHidden;
    this.tvAddress = tvAddress;
    this.tvAddressHidden = tvAddressHidden;
    this.viewMapCenter = viewMapCenter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added with addView below only
    // when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id first. Breaking out of this block leaves id on the view that
    // was missing and skips the constructor.
    missingId: {
      id = R.id.btnUpgradeToViewLocation;
      AppCompatTextView btnUpgradeToViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeToViewLocation == null) {
        break missingId;
      }

      id = R.id.ivArrowMap;
      AppCompatImageView ivArrowMap = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMap == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ShapeableImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivMapIndicator;
      AppCompatImageView ivMapIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIndicator == null) {
        break missingId;
      }

      id = R.id.lnLocationIsHidden;
      LinearLayoutCompat lnLocationIsHidden = ViewBindings.findChildViewById(rootView, id);
      if (lnLocationIsHidden == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressHidden;
      AppCompatTextView tvAddressHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressHidden == null) {
        break missingId;
      }

      id = R.id.viewMapCenter;
      View viewMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewMapCenter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type raises
      // ClassCastException here, after all children were found.
      return new ItemLocationBinding((LinearLayoutCompat) rootView, btnUpgradeToViewLocation,
          ivArrowMap, ivMap, ivMapIndicator, lnLocationIsHidden, tvAddress, tvAddressHidden,
          viewMapCenter);
    }
    // For example, a layout lacking tvAddressHidden passes the first six checks and breaks with id
    // equal to R.id.tvAddressHidden. The message then ends with id/tvAddressHidden.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
