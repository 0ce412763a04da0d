/*
 * Binds the item_action layout. inflate builds the tree, and bind looks up five child views by id:
 * two AppCompatImageViews and three MaterialTextViews. It then stores them with the root in an
 * immutable object. Binding stops at the first absent id and throws with its resource name.
 */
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

public final class ItemActionBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot; bind requires it to be a ConstraintLayout or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionIcon;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final MaterialTextView tvActionName;

  @NonNull
  public final MaterialTextView tvNew;

  @NonNull
  public final MaterialTextView tvPremiumFeature;

  private ItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActionIcon, @NonNull AppCompatImageView ivPremium,
      @NonNull MaterialTextView tvActionName, @NonNull MaterialTextView tvNew,
      @NonNull MaterialTextView tvPremiumFeature) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.ivPremium = ivPremium;
    this.tvActionName = tvActionName;
    this.tvNew = tvNew;
    this.tvPremiumFeature = tvPremiumFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root element's layout_ attributes are dropped; the three-argument form
    // with a real parent and attachToParent false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the item root comes back, then attaches by hand only when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked in the order ivActionIcon, ivPremium, tvActionName, tvNew, tvPremiumFeature, so
      // with ivPremium and tvNew both missing the error names ivPremium.
      id = R.id.ivActionIcon;
      AppCompatImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      MaterialTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      MaterialTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPremiumFeature;
      MaterialTextView tvPremiumFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeature == null) {
        break missingId;
      }

      return new ItemActionBinding((ConstraintLayout) rootView, ivActionIcon, ivPremium,
          tvActionName, tvNew, tvPremiumFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
