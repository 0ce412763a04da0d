/*
 * Binds R.layout.activity_appearance by finding its nine child views once and holding them in
 * final fields. inflate creates the tree and passes its root to bind, which looks up each id in
 * field order. bind builds the holder only when all nine are present and otherwise throws with the
 * name of the first one missing. The three theme rows are themselves ConstraintLayouts nested
 * inside the root, and their check images are reached by the same lookups from the root.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_appearance: one row each for the light, dark and system
 * theme, with a check mark on the chosen one.
 */
public final class ActivityAppearanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * A nested ConstraintLayout and not the root, so a normal child lookup finds it; the root itself
   * would not be matched by findChildViewById.
   */
  @NonNull
  public final ConstraintLayout consDark;

  @NonNull
  public final ConstraintLayout consLight;

  @NonNull
  public final ConstraintLayout consSystem;

  /**
   * Found by searching from the root, not from consDark, so the lookup does not depend on which
   * row contains this image.
   */
  @NonNull
  public final AppCompatImageView ivCheckDark;

  @NonNull
  public final AppCompatImageView ivCheckLight;

  @NonNull
  public final AppCompatImageView ivCheckSystem;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared as plain View, so bind checks only that an element with this id exists and never
   * fails on its class.
   */
  @NonNull
  public final View viewBar;

  /**
   * Private, so instances are created only by bind, after every argument has been found non-null.
   */
  private ActivityAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ConstraintLayout consDark,
      @NonNull ConstraintLayout consLight, @NonNull ConstraintLayout consSystem,
      @NonNull AppCompatImageView ivCheckDark, @NonNull AppCompatImageView ivCheckLight,
      @NonNull AppCompatImageView ivCheckSystem, @NonNull MaterialTextView tvTitle,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.consDark = consDark;
    this.consLight = consLight;
    this.consSystem = consSystem;
    this.ivCheckDark = ivCheckDark;
    this.ivCheckLight = ivCheckLight;
    this.ivCheckSystem = ivCheckSystem;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container; the caller attaches
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_appearance, parent, false);
    // Only reached with a parent when attaching; true with a null parent fails on addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppearanceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Order matters only for the error: if consLight and ivCheckSystem are both absent, the
      // message names consLight because it is checked first.
      id = R.id.btnBack;
      // The generic result is cast on assignment, so an element of another class under this id
      // throws ClassCastException here rather than returning null.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.consDark;
      ConstraintLayout consDark = ViewBindings.findChildViewById(rootView, id);
      if (consDark == null) {
        break missingId;
      }

      id = R.id.consLight;
      ConstraintLayout consLight = ViewBindings.findChildViewById(rootView, id);
      if (consLight == null) {
        break missingId;
      }

      id = R.id.consSystem;
      ConstraintLayout consSystem = ViewBindings.findChildViewById(rootView, id);
      if (consSystem == null) {
        break missingId;
      }

      id = R.id.ivCheckDark;
      AppCompatImageView ivCheckDark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDark == null) {
        break missingId;
      }

      id = R.id.ivCheckLight;
      AppCompatImageView ivCheckLight = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLight == null) {
        break missingId;
      }

      id = R.id.ivCheckSystem;
      AppCompatImageView ivCheckSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSystem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new ActivityAppearanceBinding((ConstraintLayout) rootView, btnBack, consDark,
          consLight, consSystem, ivCheckDark, ivCheckLight, ivCheckSystem, tvTitle, viewBar);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Built from getResourceName, so the message holds a package:id/entry name such as one ending
    // in id/viewBar, not the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
