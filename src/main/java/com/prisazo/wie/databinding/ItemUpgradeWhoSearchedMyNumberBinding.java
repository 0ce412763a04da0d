/*
 * Binds the card layout item_upgrade_who_searched_my_number to typed fields. inflate turns the
 * layout into views and hands the root to bind, which looks up the button, the avatar RecyclerView
 * and the text view by id and builds the binding from them. The fields are final and set once in
 * the private constructor, so a binding is only made through bind. A missing view ends bind with a
 * NullPointerException naming its id, and a root that is not a MaterialCardView fails the cast.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of R.layout.item_upgrade_who_searched_my_number: how many searched my number,
 * their first avatars, and the upgrade button.
 */
public final class ItemUpgradeWhoSearchedMyNumberBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final RecyclerView rvWhoSearchMyNumberAvatar;

  @NonNull
  public final AppCompatTextView tvWhoSearchedMyNumberAvatar;

  private ItemUpgradeWhoSearchedMyNumberBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnUpgrade, @NonNull RecyclerView rvWhoSearchMyNumberAvatar,
      @NonNull AppCompatTextView tvWhoSearchedMyNumberAvatar) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.rvWhoSearchMyNumberAvatar = rvWhoSearchMyNumberAvatar;
    this.tvWhoSearchedMyNumberAvatar = tvWhoSearchedMyNumberAvatar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_upgrade_who_searched_my_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the first missing view. The
    // lookups run in field order.
    missingId: {
      id = R.id.btnUpgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.rvWhoSearchMyNumberAvatar;
      RecyclerView rvWhoSearchMyNumberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvWhoSearchMyNumberAvatar == null) {
        break missingId;
      }

      id = R.id.tvWhoSearchedMyNumberAvatar;
      AppCompatTextView tvWhoSearchedMyNumberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoSearchedMyNumberAvatar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new ItemUpgradeWhoSearchedMyNumberBinding((MaterialCardView) rootView, btnUpgrade,
          rvWhoSearchMyNumberAvatar, tvWhoSearchedMyNumberAvatar);
    }
    // Reached only through a break, with id still set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
