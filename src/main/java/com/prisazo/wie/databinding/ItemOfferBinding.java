/*
 * Binds the item_offer layout to typed fields. The inflate overloads build the layout and hand its
 * root to bind. Bind treats the root as consContainer and looks up five required children by id in
 * order. It either returns one instance with final fields or throws naming the first id not found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as the private root, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final MaterialTextView tvBestSeller;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvOfferDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View viewBestSeller;

  private ItemOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainer, @NonNull MaterialTextView tvBestSeller,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvOfferDesc,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewBestSeller) {
    this.rootView = rootView;
    this.consContainer = consContainer;
    this.tvBestSeller = tvBestSeller;
    this.tvDesc = tvDesc;
    this.tvOfferDesc = tvOfferDesc;
    this.tvTitle = tvTitle;
    this.viewBestSeller = viewBestSeller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, taken by cast instead of lookup; a root of another type
      // throws ClassCastException here before any child is checked.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // Each lookup first stores its id, so a break carries the failed id to the error path after
      // the block.
      id = R.id.tvBestSeller;
      MaterialTextView tvBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSeller == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvOfferDesc;
      AppCompatTextView tvOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBestSeller;
      View viewBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewBestSeller == null) {
        break missingId;
      }

      return new ItemOfferBinding((ConstraintLayout) rootView, consContainer, tvBestSeller, tvDesc,
          tvOfferDesc, tvTitle, viewBestSeller);
    }
    // For example, a missing tvOfferDesc gives a message ending in "id/tvOfferDesc", and tvTitle
    // and viewBestSeller are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
