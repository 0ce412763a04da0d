/*
 * Binds the item_who_searched_my_number_avatar layout, a card with an avatar image, an avatar text
 * and a more-users text. The inflate overloads create the card and hand it to bind. bind takes the
 * root card as cardContainer and looks up three children by id in order. It returns the holder
 * only when all three exist and otherwise throws, naming the missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

public final class ItemWhoSearchedMyNumberAvatarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as the root: bind sets it by casting rootView, not by lookup.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvAvatar;

  @NonNull
  public final AppCompatTextView tvMoreUsers;

  private ItemWhoSearchedMyNumberAvatarBinding(@NonNull CardView rootView,
      @NonNull CardView cardContainer, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvAvatar, @NonNull AppCompatTextView tvMoreUsers) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivAvatar = ivAvatar;
    this.tvAvatar = tvAvatar;
    this.tvMoreUsers = tvMoreUsers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhoSearchedMyNumberAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's layout_* attributes are ignored and the card is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhoSearchedMyNumberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below performs the attach and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_who_searched_my_number_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhoSearchedMyNumberAvatarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The cast runs before id is first assigned; a root that is not a CardView fails here with
      // ClassCastException before any child lookup.
      CardView cardContainer = (CardView) rootView;

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      AppCompatTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvMoreUsers;
      AppCompatTextView tvMoreUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreUsers == null) {
        break missingId;
      }

      // rootView and cardContainer are passed the same CardView.
      return new ItemWhoSearchedMyNumberAvatarBinding((CardView) rootView, cardContainer, ivAvatar,
          tvAvatar, tvMoreUsers);
    }
    // Only reachable by a break, by which point id holds the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
