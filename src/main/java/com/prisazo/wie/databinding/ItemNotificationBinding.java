/*
 * Binds the item_notification layout, whose root is a SwipeLayout, to typed fields. The inflate
 * overloads build the layout and pass its root to bind. Bind looks up six required children by id
 * and takes the swipe reference from the root itself. It either stores everything in one instance
 * with final fields or throws naming the first missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View consNotification;

  @NonNull
  public final AppCompatImageView ivNotificationType;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final LinearLayoutCompat lnDelete;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTime;

  private ItemNotificationBinding(@NonNull SwipeLayout rootView, @NonNull View consNotification,
      @NonNull AppCompatImageView ivNotificationType, @NonNull LinearLayoutCompat lnContent,
      @NonNull LinearLayoutCompat lnDelete, @NonNull SwipeLayout swipe,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.consNotification = consNotification;
    this.ivNotificationType = ivNotificationType;
    this.lnContent = lnContent;
    this.lnDelete = lnDelete;
    this.swipe = swipe;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still set to the failed lookup, so the error path reports
    // that id; success exits only through the return.
    missingId: {
      id = R.id.consNotification;
      View consNotification = ViewBindings.findChildViewById(rootView, id);
      if (consNotification == null) {
        break missingId;
      }

      id = R.id.ivNotificationType;
      AppCompatImageView ivNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationType == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      // The swipe view is the root itself, so it is cast rather than searched for; a root that is
      // not a SwipeLayout fails here with a ClassCastException before tvMessage is checked.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and swipe are passed as the same object, so getRoot() and swipe are
      // interchangeable.
      return new ItemNotificationBinding((SwipeLayout) rootView, consNotification,
          ivNotificationType, lnContent, lnDelete, swipe, tvMessage, tvTime);
    }
    // If, for instance, lnDelete is absent, the message ends with "id/lnDelete", and tvMessage and
    // tvTime are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
