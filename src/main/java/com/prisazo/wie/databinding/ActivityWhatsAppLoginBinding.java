/*
 * Maps a WhatsApp sign-in layout to an object whose fields are its back button, progress frame and
 * two texts. inflate makes the view tree and hands its root to bind, and callers may call bind
 * directly on a tree they hold. bind finds the four children in field order and throws
 * NullPointerException naming the first absent one. It casts the root to LinearLayoutCompat only
 * once all four are found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_whats_app_login: the WhatsApp number the message goes to and
 * the authenticating state.
 */
public final class ActivityWhatsAppLoginBinding implements ViewBinding {
  /**
   * The view bind received, typed LinearLayoutCompat. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final MaterialTextView tvAuthenticating;

  @NonNull
  public final MaterialTextView tvWhatsAppNumber;

  private ActivityWhatsAppLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull FrameLayout progress,
      @NonNull MaterialTextView tvAuthenticating, @NonNull MaterialTextView tvWhatsAppNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progress = progress;
    this.tvAuthenticating = tvAuthenticating;
    this.tvWhatsAppNumber = tvWhatsAppNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsAppLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsAppLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks. A non-null parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_whats_app_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsAppLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so the exception below names the exact view that was
      // not found.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAuthenticating;
      MaterialTextView tvAuthenticating = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticating == null) {
        break missingId;
      }

      // The last required view. If both tvAuthenticating and tvWhatsAppNumber are missing, only
      // tvAuthenticating is reported.
      id = R.id.tvWhatsAppNumber;
      MaterialTextView tvWhatsAppNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppNumber == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayoutCompat. This happens
      // only after the four lookups pass.
      return new ActivityWhatsAppLoginBinding((LinearLayoutCompat) rootView, btnBack, progress,
          tvAuthenticating, tvWhatsAppNumber);
    }
    // getResourceName yields the package:id/name form of id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
