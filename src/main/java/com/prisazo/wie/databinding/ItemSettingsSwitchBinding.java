/*
 * Gives typed access to an item_settings_switch row: a container, an icon, a SwitchButton and the
 * name text, with the root ConstraintLayout held for getRoot. inflate builds the tree unattached,
 * adds it to the parent on request and delegates to bind. bind resolves the four children by id in
 * field order and throws NullPointerException naming the first one that is absent. All fields are
 * final and set only through the private constructor, so every instance has all its views present.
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

/**
 * Holds the views of R.layout.item_settings_switch, the settings row that switches the dark theme.
 */
public final class ItemSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final MaterialTextView tvName;

  private ItemSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull SwitchButton switchButton, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.consContainer = consContainer;
    this.ivIcon = ivIcon;
    this.switchButton = switchButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout attributes have no
    // parent to build params from, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.consContainer;
      ConstraintLayout consContainer = ViewBindings.findChildViewById(rootView, id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The lookup is typed to SwitchButton. A view of another class with this id makes the
      // generic findChildViewById result fail with ClassCastException on assignment.
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSettingsSwitchBinding((ConstraintLayout) rootView, consContainer, ivIcon,
          switchButton, tvName);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
