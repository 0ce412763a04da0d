/*
 * Binds the item_add_social_account layout. The root ConstraintLayout is kept both as rootView and
 * as consContainerAddSocialAccount. bind finds an AppCompatImageView and a MaterialTextView
 * beneath it by id. inflate creates the tree and defers to bind, which throws naming the first
 * missing id.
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

public final class ItemAddSocialAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout consContainerAddSocialAccount;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvName;

  private ItemAddSocialAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainerAddSocialAccount, @NonNull AppCompatImageView ivIcon,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.consContainerAddSocialAccount = consContainerAddSocialAccount;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSocialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the inflated root; attaching afterwards needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.item_add_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSocialAccountBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; each break follows an assignment, so the error
    // path always has an id to name.
    int id;
    missingId: {
      ConstraintLayout consContainerAddSocialAccount = (ConstraintLayout) rootView;

      // ivIcon is checked before tvName, so with both missing the message names ivIcon.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAddSocialAccountBinding((ConstraintLayout) rootView,
          consContainerAddSocialAccount, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
