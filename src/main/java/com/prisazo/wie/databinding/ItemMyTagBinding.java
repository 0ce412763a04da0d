/*
 * Holds typed views for the item_my_tag layout, whose root is a SwipeLayout that is also exposed
 * as swipe. Inflation runs through inflate into bind. bind finds six children by id in field
 * order, then passes them with the root to the private constructor. The first child not found ends
 * binding with a NullPointerException naming its id, so every field of a returned instance is set.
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
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMyTagBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout consName;

  @NonNull
  public final AppCompatImageView ivTrustScore;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final LinearLayoutCompat lnDelete;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final View viewLine;

  private ItemMyTagBinding(@NonNull SwipeLayout rootView, @NonNull ConstraintLayout consName,
      @NonNull AppCompatImageView ivTrustScore, @NonNull LinearLayoutCompat lnContent,
      @NonNull LinearLayoutCompat lnDelete, @NonNull SwipeLayout swipe,
      @NonNull MaterialTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consName = consName;
    this.ivTrustScore = ivTrustScore;
    this.lnContent = lnContent;
    this.lnDelete = lnDelete;
    this.swipe = swipe;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added explicitly,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consName;
      ConstraintLayout consName = ViewBindings.findChildViewById(rootView, id);
      if (consName == null) {
        break missingId;
      }

      id = R.id.ivTrustScore;
      AppCompatImageView ivTrustScore = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustScore == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      // Taken from the root by cast, not searched, so its position between the checks does not
      // change which missing id is reported. A root of the wrong type throws ClassCastException
      // here.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMyTagBinding((SwipeLayout) rootView, consName, ivTrustScore, lnContent,
          lnDelete, swipe, tvName, viewLine);
    }
    // For example, if lnDelete is absent, consName, ivTrustScore and lnContent pass and id is
    // R.id.lnDelete at the break. tvName and viewLine are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
