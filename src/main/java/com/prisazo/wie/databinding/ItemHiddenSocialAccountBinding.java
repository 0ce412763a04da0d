/*
 * Binds item_hidden_social_account, a ConstraintLayout row with an icon, a LinearLayoutCompat
 * holding the name text, and a divider. inflate builds the tree and calls bind. bind takes the
 * root itself as consContainerSocialLink and resolves the four children by id before calling the
 * private constructor. The binding keeps only these final references and no other state.
 */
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemHiddenSocialAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, exposed under a second name; bind sets it and rootView from the same cast.
   */
  @NonNull
  public final ConstraintLayout consContainerSocialLink;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat lnName;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Typed as plain View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View viewDivider;

  private ItemHiddenSocialAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainerSocialLink, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat lnName, @NonNull MaterialTextView tvName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.consContainerSocialLink = consContainerSocialLink;
    this.ivIcon = ivIcon;
    this.lnName = lnName;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSocialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns this row's root; parent only informs
    // layout params here and is attached below when asked.
    View root = inflater.inflate(R.layout.item_hidden_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSocialAccountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    missingId: {
      // Cast ahead of the lookups, so a root of another type fails with ClassCastException before
      // any child is checked.
      ConstraintLayout consContainerSocialLink = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lnName;
      LinearLayoutCompat lnName = ViewBindings.findChildViewById(rootView, id);
      if (lnName == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last lookup: the divider is required too, so a layout without it fails even when the icon,
      // the name container and the text were all found.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemHiddenSocialAccountBinding((ConstraintLayout) rootView,
          consContainerSocialLink, ivIcon, lnName, tvName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
