/*
 * Holds typed references to the views of the item_local_contact layout, whose root is a
 * SwipeLayout. Either inflate overload inflates the layout and hands the root to bind. bind looks
 * up each required child by id and builds the instance through the private constructor. Callers
 * then reach the views through the public final fields and the root through getRoot. A missing
 * child stops binding with a NullPointerException naming that id, so an instance only exists with
 * every field set.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemLocalContactBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnLocalContactMore;

  @NonNull
  public final ConstraintLayout consResultLocalContactItem;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final LinearLayoutCompat lnDeleteLocalContact;

  /**
   * Refers to the same SwipeLayout as rootView, because bind casts the root itself rather than
   * searching for a child with this id.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNames;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  @NonNull
  public final MaterialTextView tvUser;

  private ItemLocalContactBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageButton btnLocalContactMore,
      @NonNull ConstraintLayout consResultLocalContactItem, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayoutCompat lnContent,
      @NonNull LinearLayoutCompat lnDeleteLocalContact, @NonNull SwipeLayout swipe,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNames,
      @NonNull MaterialTextView tvPhoneNumber, @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.btnLocalContactMore = btnLocalContactMore;
    this.consResultLocalContactItem = consResultLocalContactItem;
    this.ivFlag = ivFlag;
    this.ivUserImage = ivUserImage;
    this.lnContent = lnContent;
    this.lnDeleteLocalContact = lnDeleteLocalContact;
    this.swipe = swipe;
    this.tvName = tvName;
    this.tvNames = tvNames;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_local_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalContactBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnLocalContactMore;
      // findChildViewById searches the views below rootView, not rootView itself. A null result
      // means the layout has no such descendant.
      AppCompatImageButton btnLocalContactMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalContactMore == null) {
        break missingId;
      }

      id = R.id.consResultLocalContactItem;
      ConstraintLayout consResultLocalContactItem = ViewBindings.findChildViewById(rootView, id);
      if (consResultLocalContactItem == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnDeleteLocalContact;
      LinearLayoutCompat lnDeleteLocalContact = ViewBindings.findChildViewById(rootView, id);
      if (lnDeleteLocalContact == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a SwipeLayout fails here with
      // ClassCastException instead of the missing-id exception.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNames;
      MaterialTextView tvNames = ViewBindings.findChildViewById(rootView, id);
      if (tvNames == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemLocalContactBinding((SwipeLayout) rootView, btnLocalContactMore,
          consResultLocalContactItem, ivFlag, ivUserImage, lnContent, lnDeleteLocalContact, swipe,
          tvName, tvNames, tvPhoneNumber, tvUser);
    }
    // Reached only through a break. For example, if tvNames is absent, id still holds
    // R.id.tvNames, and getResourceName gives its full name ending in id/tvNames for the message.
    // Checks run in field order, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
