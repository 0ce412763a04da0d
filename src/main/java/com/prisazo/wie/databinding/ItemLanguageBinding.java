/*
 * Wraps the item_language layout in typed handles on its root and three child views. inflate
 * builds the tree and passes the root to bind. bind first takes consLanguageItem from the root by
 * a cast, then looks up the flag and the two texts below it, and calls the private constructor
 * only when all three are found. A missing child makes bind throw a NullPointerException naming
 * its id.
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

/**
 * Holds the views of R.layout.item_language. consLanguageItem and the root are the same
 * ConstraintLayout.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as rootView, since bind fills both from the root; this field is
   * public, while rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout consLanguageItem;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvLanguageOriginal;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLanguageItem, @NonNull AppCompatImageView ivFlag,
      @NonNull MaterialTextView tvLanguage, @NonNull MaterialTextView tvLanguageOriginal) {
    this.rootView = rootView;
    this.consLanguageItem = consLanguageItem;
    this.ivFlag = ivFlag;
    this.tvLanguage = tvLanguage;
    this.tvLanguageOriginal = tvLanguageOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is the first statement, before any id is set, so a root that is not a
      // ConstraintLayout throws ClassCastException and no lookup runs.
      ConstraintLayout consLanguageItem = (ConstraintLayout) rootView;

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageOriginal;
      MaterialTextView tvLanguageOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOriginal == null) {
        break missingId;
      }

      // rootView goes in twice: once cast as the root and once, already cast, as consLanguageItem.
      return new ItemLanguageBinding((ConstraintLayout) rootView, consLanguageItem, ivFlag,
          tvLanguage, tvLanguageOriginal);
    }
    // Every break follows an assignment to id, so id here names the view that was not found, for
    // example tvLanguage when the flag exists but that text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
