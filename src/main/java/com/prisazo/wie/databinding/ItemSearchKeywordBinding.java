/*
 * Turns an item_search_keyword view tree into a binding that holds its icon and keyword text
 * views. inflate creates the tree without attaching it, optionally adds it to the parent, then
 * calls bind. bind finds both children by id and builds the binding only when both exist;
 * otherwise it throws NullPointerException naming the first id not found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_search_keyword, one previous search keyword.
 */
public final class ItemSearchKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivKeywordIcon;

  @NonNull
  public final MaterialTextView tvKeyword;

  private ItemSearchKeywordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivKeywordIcon, @NonNull MaterialTextView tvKeyword) {
    this.rootView = rootView;
    this.ivKeywordIcon = ivKeywordIcon;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeywordBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that failed.
    // With both views missing, the message names ivKeywordIcon because it is looked up first.
    int id;
    missingId: {
      id = R.id.ivKeywordIcon;
      AppCompatImageView ivKeywordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeywordIcon == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      MaterialTextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new ItemSearchKeywordBinding((LinearLayoutCompat) rootView, ivKeywordIcon, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
