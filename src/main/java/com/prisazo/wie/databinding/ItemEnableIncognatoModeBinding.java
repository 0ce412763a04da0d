/*
 * Binds the item_enable_incognato_mode layout, whose ConstraintLayout root holds a SwitchButton, a
 * text view and a further view. bind takes the root itself as consReceivingMessages. It then finds
 * the switch, the text view and viewEnableIncognitoModeFree by id in that order, and builds the
 * binding only once all three are found. inflate just creates the tree and delegates to bind.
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

public final class ItemEnableIncognatoModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as getRoot(), not to a separate child.
   */
  @NonNull
  public final ConstraintLayout consReceivingMessages;

  @NonNull
  public final SwitchButton swEnableIncognitoMode;

  @NonNull
  public final AppCompatTextView tvEnableIncognitoMode;

  /**
   * Held as plain View, so no widget subclass is required for this id.
   */
  @NonNull
  public final View viewEnableIncognitoModeFree;

  private ItemEnableIncognatoModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consReceivingMessages,
      @NonNull SwitchButton swEnableIncognitoMode,
      @NonNull AppCompatTextView tvEnableIncognitoMode, @NonNull View viewEnableIncognitoModeFree) {
    this.rootView = rootView;
    this.consReceivingMessages = consReceivingMessages;
    this.swEnableIncognitoMode = swEnableIncognitoMode;
    this.tvEnableIncognitoMode = tvEnableIncognitoMode;
    this.viewEnableIncognitoModeFree = viewEnableIncognitoModeFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnableIncognatoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnableIncognatoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because the flag passed here is false. Attaching
    // is left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_enable_incognato_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnableIncognatoModeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout consReceivingMessages = (ConstraintLayout) rootView;

      id = R.id.swEnableIncognitoMode;
      SwitchButton swEnableIncognitoMode = ViewBindings.findChildViewById(rootView, id);
      if (swEnableIncognitoMode == null) {
        break missingId;
      }

      id = R.id.tvEnableIncognitoMode;
      AppCompatTextView tvEnableIncognitoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableIncognitoMode == null) {
        break missingId;
      }

      id = R.id.viewEnableIncognitoModeFree;
      View viewEnableIncognitoModeFree = ViewBindings.findChildViewById(rootView, id);
      if (viewEnableIncognitoModeFree == null) {
        break missingId;
      }

      return new ItemEnableIncognatoModeBinding((ConstraintLayout) rootView,
          consReceivingMessages, swEnableIncognitoMode, tvEnableIncognitoMode,
          viewEnableIncognitoModeFree);
    }
    // Reached only through a break, with id naming the first absent child; for example, a layout
    // lacking tvEnableIncognitoMode yields a message with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
