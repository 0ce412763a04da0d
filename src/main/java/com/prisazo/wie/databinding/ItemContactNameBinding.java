/*
 * Binds a one-name row to typed references: inflate builds it from item_contact_name, and bind
 * finds the name text and the line under the root, which also serves as consName.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_contact_name, one name others saved for a number. consName and
 * the root are the same ConstraintLayout.
 */
public final class ItemContactNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consName;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final View viewLine;

  private ItemContactNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consName, @NonNull MaterialTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consName = consName;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root; attaching here would make inflate
    // return the parent instead.
    View root = inflater.inflate(R.layout.item_contact_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactNameBinding bind(@NonNull View rootView) {
    // id is set before each lookup runs, so after a break it names the view that was missing.
    int id;
    missingId: {
      // consName is the root itself, taken by cast; a root of another type throws
      // ClassCastException before any lookup.
      ConstraintLayout consName = (ConstraintLayout) rootView;

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvName is checked before viewLine, so if both are absent only tvName is reported.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemContactNameBinding((ConstraintLayout) rootView, consName, tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the id's resource name, such as package:id/viewLine, for
    // the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
