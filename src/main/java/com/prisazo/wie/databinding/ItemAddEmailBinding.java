/*
 * Binds the item_add_email layout, whose root is a LinearLayoutCompat, exposing an
 * AppCompatTextView and a MaterialCardView found by id. Either inflate overload inflates the
 * layout and passes the root to bind. bind fails with the missing id's resource name if either
 * child is absent.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAddEmailBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, so getRoot returns that type and bind throws ClassCastException on a
   * root of another class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAddNewEmail;

  @NonNull
  public final MaterialCardView cardHeader;

  private ItemAddEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAddNewEmail, @NonNull MaterialCardView cardHeader) {
    this.rootView = rootView;
    this.btnAddNewEmail = btnAddNewEmail;
    this.cardHeader = cardHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself, which bind needs; attaching happens afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEmailBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // btnAddNewEmail is checked before cardHeader, so if both are missing the error names
      // btnAddNewEmail.
      id = R.id.btnAddNewEmail;
      AppCompatTextView btnAddNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewEmail == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      return new ItemAddEmailBinding((LinearLayoutCompat) rootView, btnAddNewEmail, cardHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
