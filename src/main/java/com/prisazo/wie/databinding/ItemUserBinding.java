/*
 * Binds the item_user layout: a more button, flag and user images, a content container and five
 * text fields, each checked by id before the holder is built. The two inflate overloads route
 * through bind. bind walks the ids in a fixed order and throws on the first absent one, so a
 * returned binding always has every field set. The root ConstraintLayout is stored twice,
 * privately as rootView behind getRoot and publicly as consResultItem, because the item's
 * container is the root view itself.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMore;

  /**
   * Same object as the root view: bind assigns it from rootView instead of looking it up among the
   * children.
   */
  @NonNull
  public final ConstraintLayout consResultItem;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnContent;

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

  private ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton btnMore,
      @NonNull ConstraintLayout consResultItem, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayoutCompat lnContent,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNumberType,
      @NonNull MaterialTextView tvPhoneNumber, @NonNull MaterialTextView tvTagsCount,
      @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.consResultItem = consResultItem;
    this.ivFlag = ivFlag;
    this.ivUserImage = ivUserImage;
    this.lnContent = lnContent;
    this.tvName = tvName;
    this.tvNumberType = tvNumberType;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTagsCount = tvTagsCount;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout_* attributes are not applied and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id, which the code
    // after the block turns into a readable name.
    missingId: {
      id = R.id.btnMore;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id is left unchanged here and this step can
      // only fail by ClassCastException.
      ConstraintLayout consResultItem = (ConstraintLayout) rootView;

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

      // Last of the nine lookups; for example, if only tvUser is absent, id holds R.id.tvUser when
      // the break runs and the message names tvUser.
      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // rootView and consResultItem receive the same ConstraintLayout; the remaining arguments
      // follow the field order.
      return new ItemUserBinding((ConstraintLayout) rootView, btnMore, consResultItem, ivFlag,
          ivUserImage, lnContent, tvName, tvNumberType, tvPhoneNumber, tvTagsCount, tvUser);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
