/*
 * Builds a binding for R.layout.activity_account_exists_email. inflate creates the view tree and
 * passes the root to bind. bind checks eleven required children one after another and only then
 * calls the private constructor, so a binding never exists with a missing view. Callers read and
 * change the screen through the public final fields: the fields never change, but the views they
 * point to do.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_account_exists_email: the existing account and its password
 * form.
 */
public final class ActivityAccountExistsEmailBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that type before building the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatImageButton btnShowPassword;

  /**
   * Holds the text field itself, so the entered text is read from the field each time and is not
   * kept by the binding.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvForgotPassword;

  @NonNull
  public final MaterialTextView tvLoginWithDifferentAccount;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUser;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * The argument order must match the call in bind. Eight of the eleven views share the
   * MaterialTextView or AppCompatImageButton type, so a swap would still compile.
   */
  private ActivityAccountExistsEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatImageButton btnShowPassword, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatImageView ivUserImage, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvForgotPassword,
      @NonNull MaterialTextView tvLoginWithDifferentAccount, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUser, @NonNull MaterialTextView tvUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnShowPassword = btnShowPassword;
    this.etPassword = etPassword;
    this.ivUserImage = ivUserImage;
    this.tvEmail = tvEmail;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginWithDifferentAccount = tvLoginWithDifferentAccount;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountExistsEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned unattached and without parent
    // LayoutParams; the caller must add it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountExistsEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_account_exists_email, parent, false);
    // attachToParent with a null parent fails on this addView call, so a parent is required
    // whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, the same view that getRoot will return.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountExistsEmailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup sets id first, so when a break leaves the block, id holds the failed lookup. For
    // example, a missing tvForgotPassword leaves id at R.id.tvForgotPassword after btnBack through
    // tvEmail were found.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnShowPassword;
      AppCompatImageButton btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      MaterialTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginWithDifferentAccount;
      // findChildViewById searches only under rootView's children, so the root's own id is never
      // matched.
      MaterialTextView tvLoginWithDifferentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithDifferentAccount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ActivityAccountExistsEmailBinding((ConstraintLayout) rootView, btnBack, btnLogin,
          btnShowPassword, etPassword, ivUserImage, tvEmail, tvForgotPassword,
          tvLoginWithDifferentAccount, tvTitle, tvUser, tvUserName);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the failure surfaces at the call to inflate or bind
    // rather than through a declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
