/*
 * Binds item_enable_incognito_mode_switch, a ConstraintLayout row with an icon, a premium-locker
 * image, a SwitchButton, name and description texts and two plain views. inflate builds the tree
 * and delegates to bind. bind treats the root itself as consContainer, then resolves the seven
 * children one by one and passes all of them, plus the root twice, to the private constructor.
 * Nothing changes after construction, so the binding stays valid for as long as its view does.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;
import com.suke.widget.SwitchButton;

public final class ItemEnableIncognitoModeSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; both fields are filled from the one root cast in bind.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPremiumLocker;

  @NonNull
  public final SwitchButton swEnableIncognitoMode;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * The child whose resource id is R.id.view, typed only as View.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewEnableIncognitoModeFree;

  private ItemEnableIncognitoModeSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivPremiumLocker,
      @NonNull SwitchButton swEnableIncognitoMode, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvName, @NonNull View view,
      @NonNull View viewEnableIncognitoModeFree) {
    this.rootView = rootView;
    this.consContainer = consContainer;
    this.ivIcon = ivIcon;
    this.ivPremiumLocker = ivPremiumLocker;
    this.swEnableIncognitoMode = swEnableIncognitoMode;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.view = view;
    this.viewEnableIncognitoModeFree = viewEnableIncognitoModeFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnableIncognitoModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnableIncognitoModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the row's root rather than parent; parent still
    // supplies layout params, and attaching happens only if requested below.
    View root = inflater.inflate(R.layout.item_enable_incognito_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnableIncognitoModeSwitchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    // Seven lookups run in declared order and the first null wins. For example, with ivIcon and
    // ivPremiumLocker present but swEnableIncognitoMode absent, id is R.id.swEnableIncognitoMode
    // when the break jumps out, and tvDesc onward are never searched.
    missingId: {
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPremiumLocker;
      AppCompatImageView ivPremiumLocker = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLocker == null) {
        break missingId;
      }

      id = R.id.swEnableIncognitoMode;
      SwitchButton swEnableIncognitoMode = ViewBindings.findChildViewById(rootView, id);
      if (swEnableIncognitoMode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEnableIncognitoModeFree;
      View viewEnableIncognitoModeFree = ViewBindings.findChildViewById(rootView, id);
      if (viewEnableIncognitoModeFree == null) {
        break missingId;
      }

      return new ItemEnableIncognitoModeSwitchBinding((ConstraintLayout) rootView, consContainer,
          ivIcon, ivPremiumLocker, swEnableIncognitoMode, tvDesc, tvName, view,
          viewEnableIncognitoModeFree);
    }
    // Turns the numeric id into its package:type/name resource string so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
