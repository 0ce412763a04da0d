/*
 * Gives typed access to the item_enable_caller_id layout: a button, a LinearLayoutCompat card and
 * a plain view. The inflate overloads create the tree and call bind. bind resolves each of the
 * three children by id, casts the root and passes everything to the private constructor; the
 * finished object only holds those final references.
 */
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
import com.google.android.material.button.MaterialButton;

public final class ItemEnableCallerIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnEnableCallerId;

  @NonNull
  public final LinearLayoutCompat cardEnableCallerId;

  /**
   * Typed as plain View, so any widget class with this id in the layout binds without a cast.
   */
  @NonNull
  public final View viewEnableCallerId;

  private ItemEnableCallerIdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnEnableCallerId,
      @NonNull LinearLayoutCompat cardEnableCallerId, @NonNull View viewEnableCallerId) {
    this.rootView = rootView;
    this.btnEnableCallerId = btnEnableCallerId;
    this.cardEnableCallerId = cardEnableCallerId;
    this.viewEnableCallerId = viewEnableCallerId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnableCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnableCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_enable_caller_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnableCallerIdBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    // Each absent child breaks out with id naming it, and the checks stop there, so at most one
    // missing view is reported per call.
    missingId: {
      id = R.id.btnEnableCallerId;
      MaterialButton btnEnableCallerId = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableCallerId == null) {
        break missingId;
      }

      id = R.id.cardEnableCallerId;
      LinearLayoutCompat cardEnableCallerId = ViewBindings.findChildViewById(rootView, id);
      if (cardEnableCallerId == null) {
        break missingId;
      }

      id = R.id.viewEnableCallerId;
      View viewEnableCallerId = ViewBindings.findChildViewById(rootView, id);
      if (viewEnableCallerId == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat,
      // the type getRoot promises.
      return new ItemEnableCallerIdBinding((LinearLayoutCompat) rootView, btnEnableCallerId,
          cardEnableCallerId, viewEnableCallerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
