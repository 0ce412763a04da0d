/*
 * Wraps the item_lifetime_subscription layout in typed handles on its LinearLayoutCompat root, the
 * plan's container and two texts. inflate creates the views and passes the root to bind. bind
 * finds each child below the root in turn and builds the instance through the private constructor.
 * A missing child stops bind with a NullPointerException that names its id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

/**
 * Holds the views of R.layout.item_lifetime_subscription: the card of the lifetime plan.
 */
public final class ItemLifetimeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A ConstraintLayout found below the root, not the root itself; tvDesc and tvName are looked up
   * separately across the whole tree, so they need not sit inside it.
   */
  @NonNull
  public final ConstraintLayout cardLifetimePlan;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ItemLifetimeSubscriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cardLifetimePlan, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cardLifetimePlan = cardLifetimePlan;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifetimeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent-derived layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifetimeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_lifetime_subscription, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifetimeSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cardLifetimePlan;
      ConstraintLayout cardLifetimePlan = ViewBindings.findChildViewById(rootView, id);
      if (cardLifetimePlan == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tvName is checked last, so when tvDesc and tvName are both absent the error names tvDesc.
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayoutCompat ends in
      // ClassCastException rather than the missing-id message.
      return new ItemLifetimeSubscriptionBinding((LinearLayoutCompat) rootView, cardLifetimePlan,
          tvDesc, tvName);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // When the plan container is the missing view, the message joins the fixed prefix with a
    // resource name of the form package:id/cardLifetimePlan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
