/*
 * Binds R.layout.activity_add_your_info: inflate builds the view tree, and bind finds its thirteen
 * named children and keeps them in final fields for the screen's code to read and change. bind
 * checks the ids one by one in field order, and the first one missing stops the search and raises
 * NullPointerException carrying that id's resource name. The holder only stores references. Text,
 * the visibility of the password field and the look of the strength bar are all left to whoever
 * uses the fields.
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
 * Holds the views of R.layout.activity_add_your_info: the name, email and password form with its
 * strength bar.
 */
public final class ActivityAddYourInfoBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, and the only view not found by id; bind takes it by
   * casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSaveAndContinue;

  @NonNull
  public final AppCompatImageButton btnShowPassword;

  /**
   * Field types fix what bind accepts: the element with id etEmail must be an AppCompatEditText or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPassword;

  @NonNull
  public final MaterialTextView tvPasswordStrength;

  @NonNull
  public final MaterialTextView tvPasswordStrengthValue;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as plain View, so any element class under this id passes bind; only its absence can make
   * bind fail.
   */
  @NonNull
  public final View viewPasswordStrength;

  private ActivityAddYourInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnSaveAndContinue,
      @NonNull AppCompatImageButton btnShowPassword, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etPassword,
      @NonNull MaterialTextView tvEmail, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPassword, @NonNull MaterialTextView tvPasswordStrength,
      @NonNull MaterialTextView tvPasswordStrengthValue, @NonNull MaterialTextView tvTitle,
      @NonNull View viewPasswordStrength) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveAndContinue = btnSaveAndContinue;
    this.btnShowPassword = btnShowPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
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
  public static ActivityAddYourInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned on its own and its own
    // layout_ attributes are not turned into params until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYourInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_add_your_info, parent, false);
    // This step needs a non-null parent; passing true with null throws NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root whether or not it was attached, so a binding made
    // here always covers exactly this layout's views.
    return bind(root);
  }

  @NonNull
  public static ActivityAddYourInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break fires id holds the view just searched
      // for; with etName absent the loop stops there and etPassword and the later ids are never
      // looked up.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveAndContinue;
      AppCompatButton btnSaveAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndContinue == null) {
        break missingId;
      }

      id = R.id.btnShowPassword;
      // A second AppCompatImageButton id; types can repeat across fields because each lookup is by
      // id, not by class.
      AppCompatImageButton btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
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

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      MaterialTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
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
      // findChildViewById looks through the descendants of rootView but not rootView itself, so
      // this id must sit on a child element for the check to pass.
      View viewPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordStrength == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even though all thirteen children were found.
      return new ActivityAddYourInfoBinding((ConstraintLayout) rootView, btnBack,
          btnSaveAndContinue, btnShowPassword, etEmail, etName, etPassword, tvEmail, tvName,
          tvPassword, tvPasswordStrength, tvPasswordStrengthValue, tvTitle, viewPasswordStrength);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with a name of the package:id/entry form; a missing
    // viewPasswordStrength yields a text ending in id/viewPasswordStrength.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
