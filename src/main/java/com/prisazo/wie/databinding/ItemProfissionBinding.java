/*
 * Binds the item_profission layout to typed fields. The inflate overloads build the layout and
 * hand its root to bind. Bind takes the root as consProfessionItem and looks up four required
 * children by id in order. It either returns them in one instance with final fields or throws
 * naming the first id not found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemProfissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout consProfessionItem;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivProfessionIcon;

  @NonNull
  public final LinearLayoutCompat lnProfession;

  @NonNull
  public final MaterialTextView tvProfession;

  private ItemProfissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consProfessionItem, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivProfessionIcon, @NonNull LinearLayoutCompat lnProfession,
      @NonNull MaterialTextView tvProfession) {
    this.rootView = rootView;
    this.consProfessionItem = consProfessionItem;
    this.ivCheck = ivCheck;
    this.ivProfessionIcon = ivProfessionIcon;
    this.lnProfession = lnProfession;
    this.tvProfession = tvProfession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profission, parent, false);
    // parent must be non-null when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this container, so it is cast instead of searched; a root of another
      // type throws ClassCastException before ivCheck is checked.
      ConstraintLayout consProfessionItem = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break carries the failed id to the error path after the
      // block.
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivProfessionIcon;
      AppCompatImageView ivProfessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfessionIcon == null) {
        break missingId;
      }

      id = R.id.lnProfession;
      LinearLayoutCompat lnProfession = ViewBindings.findChildViewById(rootView, id);
      if (lnProfession == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      MaterialTextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      return new ItemProfissionBinding((ConstraintLayout) rootView, consProfessionItem, ivCheck,
          ivProfessionIcon, lnProfession, tvProfession);
    }
    // For instance, if lnProfession is missing, the message ends with "id/lnProfession" and
    // tvProfession is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
