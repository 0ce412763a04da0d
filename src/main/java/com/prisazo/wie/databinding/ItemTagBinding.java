/*
 * Holds the typed views of one item_tag row: a check box, a delete container and three text views
 * for name, number and user, with the root LinearLayoutCompat kept for getRoot. inflate creates
 * the tree unattached, adds it to the parent when asked, and passes it to bind. bind resolves the
 * five children by id in alphabetical field order and throws NullPointerException naming the first
 * absent id, so a returned binding never has a null field.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_tag, the row of a tag (my tags) or of a contact to tag (quick
 * tagging).
 */
public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCheckBox checkTag;

  @NonNull
  public final LinearLayoutCompat lnDelete;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvUser;

  private ItemTagBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCheckBox checkTag,
      @NonNull LinearLayoutCompat lnDelete, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNumber, @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.checkTag = checkTag;
    this.lnDelete = lnDelete;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from the parent, while
    // bind still receives the item root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed. For example,
    // with lnDelete and tvUser both missing, the message names lnDelete.
    int id;
    missingId: {
      id = R.id.checkTag;
      MaterialCheckBox checkTag = ViewBindings.findChildViewById(rootView, id);
      if (checkTag == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root is cast last, so a wrong root type
      // throws ClassCastException.
      return new ItemTagBinding((LinearLayoutCompat) rootView, checkTag, lnDelete, tvName, tvNumber,
          tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
