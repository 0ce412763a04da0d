/*
 * Binds item_hidden_socialmedia_accounts, a LinearLayoutCompat holding a header card and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which finds both children by
 * id, casts the root and constructs the binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHiddenSocialmediaAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardHeader;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSocialAccounts;

  private ItemHiddenSocialmediaAccountsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardHeader, @NonNull RecyclerView rvSocialAccounts) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.rvSocialAccounts = rvSocialAccounts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSocialmediaAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSocialmediaAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root. Attaching to parent, which must
    // then be non-null, happens only through addView below.
    View root = inflater.inflate(R.layout.item_hidden_socialmedia_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSocialmediaAccountsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    // cardHeader is checked first, so when both are absent the message names cardHeader, not
    // rvSocialAccounts.
    missingId: {
      id = R.id.cardHeader;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.rvSocialAccounts;
      RecyclerView rvSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialAccounts == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after both
      // children were found.
      return new ItemHiddenSocialmediaAccountsBinding((LinearLayoutCompat) rootView, cardHeader,
          rvSocialAccounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
