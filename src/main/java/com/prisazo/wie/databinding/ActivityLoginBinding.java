/*
 * Binds the phone sign-in screen's views to typed fields, including the country code picker from
 * the app's helper package. inflate builds the view tree and hands its root to bind. bind takes
 * the root itself as activityMainLayout and then finds six required children in order. It returns
 * an immutable binding or throws a NullPointerException naming the first missing id.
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
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;

/**
 * Holds the views of R.layout.activity_login: the phone number form with its country picker.
 * activityMainLayout and the root are the same LinearLayoutCompat.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as activityMainLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityMainLayout;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * A plain View, so bind only checks that it exists, not its type.
   */
  @NonNull
  public final View viewCcp;

  /**
   * Receives the root twice, once as rootView and once as activityMainLayout.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityMainLayout, @NonNull AppCompatImageButton btnBack,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnSkip,
      @NonNull CountryCodePicker ccp, @NonNull AppCompatEditText etPhone, @NonNull View viewCcp) {
    this.rootView = rootView;
    this.activityMainLayout = activityMainLayout;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.viewCcp = viewCcp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which is then given the root as a child.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other lookups, activityMainLayout is not searched for; it is the root view itself.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if children are missing too.
      LinearLayoutCompat activityMainLayout = (LinearLayoutCompat) rootView;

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

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.viewCcp;
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // If etPhone is absent, the first four lookups succeed, the fifth fails, and the message
      // names etPhone; viewCcp is never checked.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, activityMainLayout, btnBack,
          btnContinue, btnSkip, ccp, etPhone, viewCcp);
    }
    // id holds the id of the failed lookup, never the root's, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
