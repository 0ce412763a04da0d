/*
 * Wraps one inflated layout in an object with typed fields for a back button, two option rows and
 * a progress frame. inflate builds the tree and calls bind, and bind also accepts a tree from
 * elsewhere. bind looks up the four children in field order and stops with NullPointerException at
 * the first absent one. It then casts the root to FrameLayout before the private constructor
 * stores everything.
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

/**
 * Holds the views of R.layout.activity_verify: the ways to verify my number (WhatsApp or SMS),
 * shown as the server offers them, and a loading frame.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind throws ClassCastException for any other root once the four lookups
   * pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final LinearLayoutCompat lnSMS;

  @NonNull
  public final LinearLayoutCompat lnWhatsApp;

  @NonNull
  public final FrameLayout progress;

  private ActivityVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull LinearLayoutCompat lnSMS,
      @NonNull LinearLayoutCompat lnWhatsApp, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lnSMS = lnSMS;
    this.lnWhatsApp = lnWhatsApp;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself. bind needs
    // that root to search under.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the code after the block report which view was missing.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lnSMS;
      LinearLayoutCompat lnSMS = ViewBindings.findChildViewById(rootView, id);
      if (lnSMS == null) {
        break missingId;
      }

      id = R.id.lnWhatsApp;
      LinearLayoutCompat lnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (lnWhatsApp == null) {
        break missingId;
      }

      // The last check. If only progress is missing, the first three lookups succeed and the
      // message names progress.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityVerifyBinding((FrameLayout) rootView, btnBack, lnSMS, lnWhatsApp, progress);
    }
    // Runs only after a break. getResourceName converts the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
