/*
 * Collects typed references to the views of the activity_otp layout so an activity can reach them
 * by field. inflate builds the tree and calls bind. bind treats the root as a ConstraintLayout,
 * looks up eight views by ID in a fixed order and fails on the first one absent. Success yields a
 * binding with final fields whose consContainer is the root.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;

/**
 * Holds the views of R.layout.activity_otp: the SMS code entry, its resend timer and the verify
 * button. consContainer and the root are the same ConstraintLayout.
 */
public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnResend;

  /**
   * Declared as a text view, not a button, so bind requires the btnVerify ID to be on an
   * AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView btnVerify;

  /**
   * Same object as rootView; it is taken from the root by cast, never searched for.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivResend;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView tvOtpDesc;

  @NonNull
  public final MaterialTextView tvResendTitle;

  @NonNull
  public final MaterialTextView tvTimer;

  private ActivityOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnResend,
      @NonNull AppCompatTextView btnVerify, @NonNull ConstraintLayout consContainer,
      @NonNull AppCompatImageView ivResend, @NonNull OtpView otpView,
      @NonNull MaterialTextView tvOtpDesc, @NonNull MaterialTextView tvResendTitle,
      @NonNull MaterialTextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.consContainer = consContainer;
    this.ivResend = ivResend;
    this.otpView = otpView;
    this.tvOtpDesc = tvOtpDesc;
    this.tvResendTitle = tvResendTitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root bind expects. When
    // attachToParent is true the view is added to parent afterwards, and parent then must not be
    // null.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the exception after the block names the one that was absent.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any ID is looked up.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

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

      id = R.id.btnVerify;
      AppCompatTextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ivResend;
      AppCompatImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.otpView;
      // Null means no view under rootView has this ID; a match of another class throws
      // ClassCastException on assignment.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvOtpDesc;
      MaterialTextView tvOtpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpDesc == null) {
        break missingId;
      }

      id = R.id.tvResendTitle;
      MaterialTextView tvResendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // consContainer and the cast root are the same object, so getRoot() and consContainer refer
      // to one view.
      return new ActivityOtpBinding((ConstraintLayout) rootView, btnBack, btnResend, btnVerify,
          consContainer, ivResend, otpView, tvOtpDesc, tvResendTitle, tvTimer);
    }
    // Reached only by break. If tvTimer were the only missing view, all seven earlier lookups
    // would pass and the message would name the tvTimer resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
