/*
 * Binds the item_add_contact layout, whose root ConstraintLayout is itself exposed as
 * consAddNewContact alongside one MaterialTextView found by id. inflate builds the tree and defers
 * to bind, which throws with the id's resource name if the text view is absent.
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

public final class ItemAddContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns both from the one root instead of looking this up.
   */
  @NonNull
  public final ConstraintLayout consAddNewContact;

  @NonNull
  public final MaterialTextView tvAdContact;

  private ItemAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAddNewContact, @NonNull MaterialTextView tvAdContact) {
    this.rootView = rootView;
    this.consAddNewContact = consAddNewContact;
    this.tvAdContact = tvAdContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddContactBinding bind(@NonNull View rootView) {
    // Holds the id being looked up for the error message; only the text view lookup can fail and
    // id is set just before it, so it has a value whenever the throw is reached.
    int id;
    missingId: {
      // A cast, not a lookup, so it never breaks to the error path; a root of another class throws
      // ClassCastException here.
      ConstraintLayout consAddNewContact = (ConstraintLayout) rootView;

      id = R.id.tvAdContact;
      MaterialTextView tvAdContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContact == null) {
        break missingId;
      }

      return new ItemAddContactBinding((ConstraintLayout) rootView, consAddNewContact, tvAdContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
