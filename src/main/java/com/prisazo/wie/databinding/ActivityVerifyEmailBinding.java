/*
 * Gives typed fields for the views of an email-code layout: back, resend and verify buttons, the
 * code field, two texts and the container. inflate creates the view tree and passes its root to
 * bind, which can also be used on its own. bind casts the root at the start, searches six children
 * in field order, and throws NullPointerException naming the first missing one. The private
 * constructor runs only when every lookup succeeds.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_verify_email: the code sent by email, the verify and resend
 * buttons, and the way back to another account. consContainer and the root are the same
 * ConstraintLayout.
 */
public final class ActivityVerifyEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as consContainer, since both come from the root
   * bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final MaterialButton btnVerifyEmail;

  /**
   * Filled from the root cast in bind, not from a search, because findChildViewById skips the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvLoginWithDifferentAccount;

  private ActivityVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnResend,
      @NonNull MaterialButton btnVerifyEmail, @NonNull ConstraintLayout consContainer,
      @NonNull AppCompatEditText etVerificationCode, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvLoginWithDifferentAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResend = btnResend;
    this.btnVerifyEmail = btnVerifyEmail;
    this.consContainer = consContainer;
    this.etVerificationCode = etVerificationCode;
    this.tvDesc = tvDesc;
    this.tvLoginWithDifferentAccount = tvLoginWithDifferentAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is consulted only for the root's layout params. The inflater does not
    // attach here.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a non-ConstraintLayout root throws
      // ClassCastException even when children are also missing.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // The first absent child in field order ends the block with id still set to it. Later
      // children are not checked.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnResend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnVerifyEmail;
      MaterialButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor means all six returned non-null.
      id = R.id.tvLoginWithDifferentAccount;
      MaterialTextView tvLoginWithDifferentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithDifferentAccount == null) {
        break missingId;
      }

      // rootView is cast again here. The cast at the top of the block has already succeeded by
      // this point.
      return new ActivityVerifyEmailBinding((ConstraintLayout) rootView, btnBack, btnResend,
          btnVerifyEmail, consContainer, etVerificationCode, tvDesc, tvLoginWithDifferentAccount);
    }
    // If only etVerificationCode is missing, the message ends with id/etVerificationCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
