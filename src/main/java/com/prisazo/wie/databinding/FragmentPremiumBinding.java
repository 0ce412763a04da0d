/*
 * Wraps one inflated layout so its six required children are reachable as typed fields. inflate
 * builds the view tree and gives its root to bind. bind finds each child by id, throws for the
 * first absent one, and otherwise constructs the instance, after which getRoot returns the root.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.fragment_premium: the plans list with its loading state, and the
 * close, restore and pay buttons.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final View statusBar;

  /**
   * Only bind calls this, once all six lookups have returned non-null.
   */
  private FragmentPremiumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnPay,
      @NonNull MaterialButton btnRestore, @NonNull ProgressConstraintLayout progressLayout,
      @NonNull RecyclerView rvPackages, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.btnRestore = btnRestore;
    this.progressLayout = progressLayout;
    this.rvPackages = rvPackages;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; the parent still lets
    // the inflater derive layout params.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when true; addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives a break.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // Typed as plain View, so any view type with this id passes.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after every check. The root is cast to LinearLayoutCompat last, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new FragmentPremiumBinding((LinearLayoutCompat) rootView, btnClose, btnPay, btnRestore,
          progressLayout, rvPackages, statusBar);
    }
    // Example: with btnRestore absent, btnClose and btnPay pass and id holds R.id.btnRestore. The
    // message then ends with its package:id/btnRestore resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
