/*
 * Turns R.layout.activity_accept_policy into a binding object. Either inflate builds the view tree
 * and passes its root on, or a caller hands an existing root to bind. bind must find all six
 * required children before the private constructor stores them. The fields are final references to
 * views, so later changes to the check box or texts are read from the views, not from the binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.activity_accept_policy: the policy text, the agree check box and the
 * continue button.
 */
public final class ActivityAcceptPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCheckBox chAgree;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final MaterialTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityAcceptPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialCheckBox chAgree,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull MaterialTextView tvAgree,
      @NonNull AppCompatTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chAgree = chAgree;
    this.progressLayout = progressLayout;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_accept_policy, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    // After this the root belongs to parent and cannot be added to another view unless it is
    // removed first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, so with both btnContinue and chAgree missing, only btnContinue
      // is named in the error.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chAgree;
      MaterialCheckBox chAgree = ViewBindings.findChildViewById(rootView, id);
      if (chAgree == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // findChildViewById looks only inside rootView's children, so the root view itself never
      // matches an id here.
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      MaterialTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a different root type throws ClassCastException
      // even when all six views were found.
      return new ActivityAcceptPolicyBinding((ConstraintLayout) rootView, btnContinue, chAgree,
          progressLayout, tvAgree, tvContent, tvTitle);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, such as package:id/chAgree,
    // as returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
