package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_share_contact, the row that shares a contact.
 */
public final class ItemShareContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lnShareContact;

  @NonNull
  public final MaterialTextView tvShareContact;

  private ItemShareContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lnShareContact, @NonNull MaterialTextView tvShareContact) {
    this.rootView = rootView;
    this.lnShareContact = lnShareContact;
    this.tvShareContact = tvShareContact;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_share_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareContactBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.lnShareContact;
      LinearLayoutCompat lnShareContact = ViewBindings.findChildViewById(rootView, id);
      if (lnShareContact == null) {
        break missingId;
      }

      id = R.id.tvShareContact;
      MaterialTextView tvShareContact = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContact == null) {
        break missingId;
      }

      return new ItemShareContactBinding((LinearLayoutCompat) rootView, lnShareContact,
          tvShareContact);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
