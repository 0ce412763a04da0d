/*
 * Binds a sign-in layout so its back button, three MaterialButtons and email field are reachable
 * as final fields. inflate creates the tree and delegates to bind, or callers use bind on an
 * existing tree. bind resolves five children in field order and throws NullPointerException naming
 * the first one absent. It casts the root to LinearLayoutCompat only after all five are found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_social_login: the email field and the Google and Facebook
 * sign-in buttons.
 */
public final class ActivitySocialLoginBinding implements ViewBinding {
  /**
   * The top view of the layout, as passed to bind. getRoot hands it back with its
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final AppCompatEditText etEmail;

  private ActivitySocialLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnContinue,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnGoogle,
      @NonNull AppCompatEditText etEmail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the root's layout params here. Adding the root to it is a
    // separate step below.
    View root = inflater.inflate(R.layout.activity_social_login, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first, so a break leaves id at the view that failed.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast happens only here, after every lookup. A wrong root type is
      // therefore reported only when all five children exist.
      return new ActivitySocialLoginBinding((LinearLayoutCompat) rootView, btnBack, btnContinue,
          btnFacebook, btnGoogle, etEmail);
    }
    // Resources.getResourceName resolves id to its package:type/entry name for the error text. For
    // example, a missing etEmail ends the message with id/etEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
