/*
 * Wraps the inflated item_upgrade_who_searched_my_number_no_data layout in a holder whose public
 * fields point straight at its button, avatar list and text view, so callers don't repeat id
 * lookups. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * builds the holder only if all three are found. Otherwise it throws, naming the first id that is
 * missing. The root card stays private and is reached through getRoot, which callers use to place
 * the item on screen.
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

public final class ItemUpgradeWhoSearchedMyNumberNoDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnUpgradeNoData;

  @NonNull
  public final RecyclerView rvWhoSearchMyNumberAvatar;

  @NonNull
  public final AppCompatTextView tvWhoSearchedMyNumberAvatar;

  private ItemUpgradeWhoSearchedMyNumberNoDataBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnUpgradeNoData, @NonNull RecyclerView rvWhoSearchMyNumberAvatar,
      @NonNull AppCompatTextView tvWhoSearchedMyNumberAvatar) {
    this.rootView = rootView;
    this.btnUpgradeNoData = btnUpgradeNoData;
    this.rvWhoSearchMyNumberAvatar = rvWhoSearchMyNumberAvatar;
    this.tvWhoSearchedMyNumberAvatar = tvWhoSearchedMyNumberAvatar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberNoDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so the parent only
    // supplies layout params and the view is added by hand afterwards; this means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_upgrade_who_searched_my_number_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeWhoSearchedMyNumberNoDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // Labeled block: a missing child breaks out to the throw below with id still holding the
    // failed lookup, so reaching the return means all three views exist.
    missingId: {
      id = R.id.btnUpgradeNoData;
      MaterialButton btnUpgradeNoData = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNoData == null) {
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

      // The cast assumes the layout root is a MaterialCardView; any other root type fails here
      // with ClassCastException rather than with the missing-id message.
      return new ItemUpgradeWhoSearchedMyNumberNoDataBinding((MaterialCardView) rootView,
          btnUpgradeNoData, rvWhoSearchMyNumberAvatar, tvWhoSearchedMyNumberAvatar);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
