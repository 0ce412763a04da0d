package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_business_type. consBusinessItem and the private root refer to
 * the same ConstraintLayout.
 */
public final class ItemBusinessTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBusinessItem;

  @NonNull
  public final AppCompatImageView ivBusinessIcon;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final MaterialTextView tvBusiness;

  private ItemBusinessTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBusinessItem, @NonNull AppCompatImageView ivBusinessIcon,
      @NonNull AppCompatImageView ivCheck, @NonNull MaterialTextView tvBusiness) {
    this.rootView = rootView;
    this.consBusinessItem = consBusinessItem;
    this.ivBusinessIcon = ivBusinessIcon;
    this.ivCheck = ivCheck;
    this.tvBusiness = tvBusiness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_business_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The root carries this id, so it is taken by a cast, not a lookup.
      ConstraintLayout consBusinessItem = (ConstraintLayout) rootView;

      id = R.id.ivBusinessIcon;
      AppCompatImageView ivBusinessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvBusiness;
      MaterialTextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      return new ItemBusinessTypeBinding((ConstraintLayout) rootView, consBusinessItem,
          ivBusinessIcon, ivCheck, tvBusiness);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
