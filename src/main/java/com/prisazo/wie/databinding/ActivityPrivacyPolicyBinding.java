/*
 * Gives the privacy policy screen typed fields for its back button, progress wrapper and text
 * view. inflate creates the view tree and passes the root to bind. bind finds the three views
 * under it in order, throws naming the first one missing, and stores the root as a
 * LinearLayoutCompat.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.activity_privacy_policy: the policy text, with its loading state.
 */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Must be a ProgressConstraintLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ProgressConstraintLayout progressLayout,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressLayout = progressLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the inflater returns the layout root that bind needs. Adding
    // to the parent happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires a LinearLayoutCompat root.
      return new ActivityPrivacyPolicyBinding((LinearLayoutCompat) rootView, btnBack,
          progressLayout, tvContent);
    }
    // If tvContent is the only view missing, the first two lookups pass and the message names the
    // tvContent resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
