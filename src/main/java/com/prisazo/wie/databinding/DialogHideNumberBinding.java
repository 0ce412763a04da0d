/*
 * Binds the dialog_hide_number layout. It finds nine required children under a LinearLayoutCompat
 * root, including an app-defined CountryCodePicker, and exposes them as public final fields.
 * inflate creates the tree and passes its root to bind. bind either fills every field through the
 * private constructor or throws. Callers read the views through the fields and through getRoot
 * only after one of these factory methods returns.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;

/**
 * Holds the views of R.layout.dialog_hide_number: the number to hide, its country code, the spam
 * check and the buttons.
 */
public final class DialogHideNumberBinding implements ViewBinding {
  /**
   * Private so that callers reach the root through getRoot. All view fields below are set once in
   * the constructor and stay non-null.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Its type is the app's own CountryCodePicker class, so the view with this id in the layout must
   * be of that class.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialCheckBox checkReportSpam;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final LinearLayoutCompat lnPhoneNumber;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View viewCcp;

  /**
   * Called only from bind, after each of the nine lookups has returned non-null.
   */
  private DialogHideNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull CountryCodePicker ccp, @NonNull MaterialCheckBox checkReportSpam,
      @NonNull AppCompatEditText etPhone, @NonNull LinearLayoutCompat lnPhoneNumber,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle, @NonNull View viewCcp) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ccp = ccp;
    this.checkReportSpam = checkReportSpam;
    this.etPhone = etPhone;
    this.lnPhoneNumber = lnPhoneNumber;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewCcp = viewCcp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHideNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHideNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.dialog_hide_number, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHideNumberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups run in alphabetical order of id name, so the first missing id in that order is
    // the one reported. Example: with ccp and etPhone both missing, the message names ccp.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ccp;
      // findChildViewById casts its result to the target type without a check, so a view of
      // another class at this id fails at this assignment with ClassCastException.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.checkReportSpam;
      MaterialCheckBox checkReportSpam = ViewBindings.findChildViewById(rootView, id);
      if (checkReportSpam == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.lnPhoneNumber;
      LinearLayoutCompat lnPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCcp;
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new DialogHideNumberBinding((LinearLayoutCompat) rootView, btnCancel, btnSubmit, ccp,
          checkReportSpam, etPhone, lnPhoneNumber, tvMessage, tvTitle, viewCcp);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing viewCcp gives a message ending in "id/viewCcp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
