package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_history_log_without_data: a searched number with no result,
 * that swipes open onto its delete action. swipe and the private root refer to the same
 * SwipeLayout.
 */
public final class ItemHistoryLogWithoutDataBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout consResultEmptyItem;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnDeleteEmpty;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  private ItemHistoryLogWithoutDataBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout consResultEmptyItem, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayoutCompat lnDeleteEmpty,
      @NonNull SwipeLayout swipe, @NonNull MaterialTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.consResultEmptyItem = consResultEmptyItem;
    this.ivFlag = ivFlag;
    this.ivUserImage = ivUserImage;
    this.lnDeleteEmpty = lnDeleteEmpty;
    this.swipe = swipe;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLogWithoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryLogWithoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_history_log_without_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLogWithoutDataBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.consResultEmptyItem;
      ConstraintLayout consResultEmptyItem = ViewBindings.findChildViewById(rootView, id);
      if (consResultEmptyItem == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnDeleteEmpty;
      LinearLayoutCompat lnDeleteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lnDeleteEmpty == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by a cast, not a lookup.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new ItemHistoryLogWithoutDataBinding((SwipeLayout) rootView, consResultEmptyItem,
          ivFlag, ivUserImage, lnDeleteEmpty, swipe, tvPhoneNumber);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
