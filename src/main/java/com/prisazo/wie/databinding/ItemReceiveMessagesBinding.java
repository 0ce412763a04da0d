/*
 * Wraps the item_receive_messages layout in typed handles on its root, a switch and a label.
 * inflate creates the tree and ends in bind. bind takes consReceivingMessages from the root by a
 * cast, finds the switch and the label below it, and then calls the private constructor. A missing
 * child makes bind throw a NullPointerException naming its id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the views of R.layout.item_receive_messages, the switch that turns receiving messages on
 * and off. consReceivingMessages and the root are the same ConstraintLayout.
 */
public final class ItemReceiveMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consReceivingMessages;

  /**
   * A SwitchButton from the com.suke.widget library; if the view with this id is of another type,
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton swReceivingMessages;

  @NonNull
  public final AppCompatTextView tvReceiveMessages;

  private ItemReceiveMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consReceivingMessages, @NonNull SwitchButton swReceivingMessages,
      @NonNull AppCompatTextView tvReceiveMessages) {
    this.rootView = rootView;
    this.consReceivingMessages = consReceivingMessages;
    this.swReceivingMessages = swReceivingMessages;
    this.tvReceiveMessages = tvReceiveMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receive_messages, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException and no missing-id message is built.
      ConstraintLayout consReceivingMessages = (ConstraintLayout) rootView;

      // The switch is checked before the label, so if both are missing the message names
      // swReceivingMessages.
      id = R.id.swReceivingMessages;
      SwitchButton swReceivingMessages = ViewBindings.findChildViewById(rootView, id);
      if (swReceivingMessages == null) {
        break missingId;
      }

      id = R.id.tvReceiveMessages;
      AppCompatTextView tvReceiveMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMessages == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and consReceivingMessages.
      return new ItemReceiveMessagesBinding((ConstraintLayout) rootView, consReceivingMessages,
          swReceivingMessages, tvReceiveMessages);
    }
    // id is always set here because every break follows an assignment; the message reads like the
    // prefix followed by package:id/tvReceiveMessages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
