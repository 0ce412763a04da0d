/*
 * Binds the change-password screen's layout to typed fields, so callers reach its two password
 * inputs, two show-password toggles, save and back buttons, strength views and labels without
 * repeated lookups. A caller gets an instance from inflate, which builds
 * R.layout.activity_change_password and hands the root to bind, or calls bind directly on a tree
 * that is already inflated. bind resolves each child by id in a fixed order and either returns a
 * fully populated binding or throws. Every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate; a returned instance never holds a null view.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSavePassword;

  @NonNull
  public final AppCompatImageButton btnShowPassword1;

  @NonNull
  public final AppCompatImageButton btnShowPassword2;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final MaterialTextView tvNewPassword;

  @NonNull
  public final MaterialTextView tvOldPassword;

  @NonNull
  public final MaterialTextView tvPasswordStrength;

  @NonNull
  public final MaterialTextView tvPasswordStrengthValue;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewPasswordStrength;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnSavePassword,
      @NonNull AppCompatImageButton btnShowPassword1,
      @NonNull AppCompatImageButton btnShowPassword2, @NonNull AppCompatEditText etOldPassword,
      @NonNull AppCompatEditText etPassword, @NonNull MaterialTextView tvNewPassword,
      @NonNull MaterialTextView tvOldPassword, @NonNull MaterialTextView tvPasswordStrength,
      @NonNull MaterialTextView tvPasswordStrengthValue, @NonNull MaterialTextView tvTitle,
      @NonNull View viewPasswordStrength) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSavePassword = btnSavePassword;
    this.btnShowPassword1 = btnShowPassword1;
    this.btnShowPassword2 = btnShowPassword2;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
    this.tvPasswordStrength = tvPasswordStrength;
    this.tvPasswordStrengthValue = tvPasswordStrengthValue;
    this.tvTitle = tvTitle;
    this.viewPasswordStrength = viewPasswordStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach fixed to false: the inflater can then build layout params
    // from the parent without adding the view, and adding happens below only when asked. With
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id still names the view that
      // was not found. For example, if btnBack and btnSavePassword resolve but btnShowPassword1
      // does not, the block exits with id equal to R.id.btnShowPassword1.
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants rather than the root itself. The generic
      // result is cast to the declared type on assignment, so a view with the right id but the
      // wrong class fails with ClassCastException rather than breaking out.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSavePassword;
      AppCompatButton btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.btnShowPassword1;
      AppCompatImageButton btnShowPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword1 == null) {
        break missingId;
      }

      id = R.id.btnShowPassword2;
      AppCompatImageButton btnShowPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword2 == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      MaterialTextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvOldPassword;
      MaterialTextView tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      MaterialTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrengthValue;
      MaterialTextView tvPasswordStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrengthValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPasswordStrength;
      View viewPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordStrength == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast here is what requires the layout
      // root to be a ConstraintLayout.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnBack,
          btnSavePassword, btnShowPassword1, btnShowPassword2, etOldPassword, etPassword,
          tvNewPassword, tvOldPassword, tvPasswordStrength, tvPasswordStrengthValue, tvTitle,
          viewPasswordStrength);
    }
    // Reached only through a break. The numeric id becomes its full resource name for the message,
    // such as "com.prisazo.wie:id/etPassword".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any one of these ids therefore fails at bind time with the resource name
    // in the message, rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
