/*
 * Wraps the item_history_log layout in typed handles on a SwipeLayout root and the child views
 * inside it. inflate creates the tree and passes the root to bind. bind checks the eleven children
 * in a fixed order, takes the swipe field straight from the root, and hands the root and the found
 * views to the private constructor. Any missing child stops bind with a NullPointerException
 * naming that child's id, so a returned binding has no null fields.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_history_log: a searched number that swipes open onto its delete
 * action. swipe and the private root refer to the same SwipeLayout.
 */
public final class ItemHistoryLogBinding implements ViewBinding {
  /**
   * Returned by getRoot; the swipe field holds this same object, so state changed through either
   * one affects the single view.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final ConstraintLayout consResultItem;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final LinearLayoutCompat lnDelete;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumberType;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  @NonNull
  public final MaterialTextView tvTagsCount;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Private, so instances come only from bind, where rootView and swipe receive the same
   * reference.
   */
  private ItemHistoryLogBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageButton btnMore, @NonNull ConstraintLayout consResultItem,
      @NonNull AppCompatImageView ivFlag, @NonNull AppCompatImageView ivUserImage,
      @NonNull LinearLayoutCompat lnContent, @NonNull LinearLayoutCompat lnDelete,
      @NonNull SwipeLayout swipe, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNumberType, @NonNull MaterialTextView tvPhoneNumber,
      @NonNull MaterialTextView tvTagsCount, @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.consResultItem = consResultItem;
    this.ivFlag = ivFlag;
    this.ivUserImage = ivUserImage;
    this.lnContent = lnContent;
    this.lnDelete = lnDelete;
    this.swipe = swipe;
    this.tvName = tvName;
    this.tvNumberType = tvNumberType;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTagsCount = tvTagsCount;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_history_log, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // btnMore is checked first, so its absence is what gets reported even when later views are
      // missing too.
      id = R.id.btnMore;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.consResultItem;
      ConstraintLayout consResultItem = ViewBindings.findChildViewById(rootView, id);
      if (consResultItem == null) {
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

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by a cast, not a lookup.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // The swipe cast sits between the lookups. A root that is not a SwipeLayout is noticed only
      // after btnMore through lnDelete have been found, and it fails with ClassCastException
      // before tvName and the rest are checked.
      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumberType;
      MaterialTextView tvNumberType = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberType == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTagsCount;
      MaterialTextView tvTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsCount == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in swipe.
      return new ItemHistoryLogBinding((SwipeLayout) rootView, btnMore, consResultItem, ivFlag,
          ivUserImage, lnContent, lnDelete, swipe, tvName, tvNumberType, tvPhoneNumber, tvTagsCount,
          tvUser);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tvTagsCount the message is the fixed prefix followed by a resource name of the
    // form package:id/tvTagsCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
