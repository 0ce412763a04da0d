/*
 * Holds typed references into the item_adding_soical_media layout, whose root ConstraintLayout is
 * exposed both by getRoot and as consSocailLink. Both inflate overloads lead into bind, which
 * checks three child ids in order. bind throws a NullPointerException naming the first absent one,
 * so a built binding has all fields non-null.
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

public final class ItemAddingSoicalMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, because bind assigns it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout consSocailLink;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivSocialAccount;

  @NonNull
  public final View viewCheck;

  private ItemAddingSoicalMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consSocailLink, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivSocialAccount, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.consSocailLink = consSocailLink;
    this.ivCheck = ivCheck;
    this.ivSocialAccount = ivSocialAccount;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddingSoicalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddingSoicalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the method returns the inflated root itself; addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.item_adding_soical_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddingSoicalMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      // This is taken from the root with a cast instead of findChildViewById, so it cannot be
      // missing. A root that is not a ConstraintLayout fails here with a ClassCastException before
      // id is ever assigned.
      ConstraintLayout consSocailLink = (ConstraintLayout) rootView;

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivSocialAccount;
      AppCompatImageView ivSocialAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialAccount == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      View viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      return new ItemAddingSoicalMediaBinding((ConstraintLayout) rootView, consSocailLink, ivCheck,
          ivSocialAccount, viewCheck);
    }
    // This is reached only through a break, with id set to whichever of the ivCheck,
    // ivSocialAccount or viewCheck ids came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
