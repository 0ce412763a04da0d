/*
 * Turns one form layout into an object with a final field for each of its required views. inflate
 * creates the tree and hands the root to bind, and bind may also wrap a tree inflated elsewhere.
 * bind casts the root first, then searches six children in field order, and reports the first
 * absent one as a NullPointerException. Only when all six are found does it call the private
 * constructor, so an instance never holds a null view.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_sign_up: the profile photo, name and email form and the
 * save button. consContainer and the root are the same ConstraintLayout.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * bind fills this by casting the root rather than by searching. findChildViewById looks only
   * below the root, so a lookup would never find it.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final MaterialTextView tvEditImage;

  @NonNull
  public final MaterialTextView tvName;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etName, @NonNull AppCompatImageView ivUserImage,
      @NonNull MaterialTextView tvEditImage, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.consContainer = consContainer;
    this.etEmail = etEmail;
    this.etName = etName;
    this.ivUserImage = ivUserImage;
    this.tvEditImage = tvEditImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the inflater uses it to build suitable layout params for the root
    // without adding the root to it.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before every lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // Lookups run in field order and the first miss ends the block. If etEmail and tvName are
      // both absent, the error names etEmail only.
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvEditImage;
      MaterialTextView tvEditImage = ViewBindings.findChildViewById(rootView, id);
      if (tvEditImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, btnSave, consContainer, etEmail,
          etName, ivUserImage, tvEditImage, tvName);
    }
    // getResourceName turns the numeric id into its package:id/name form. A missing btnSave gives
    // a message ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
