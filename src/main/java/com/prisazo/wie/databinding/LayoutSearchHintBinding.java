/*
 * Binds the search-hint overlay layout_search_hint to typed fields. inflate creates the views and
 * passes the root to bind, which finds the four buttons by id and builds the binding. The root is
 * cast to ConstraintLayout first and kept twice, as the root and as consHint, so callers can use
 * either. A missing button stops bind with a NullPointerException naming the first id not found,
 * checked in the order email, name, number, got-it.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.layout_search_hint, the first-days overlay that shows the kinds of
 * search. consHint and the root are the same ConstraintLayout (the include in activity_search
 * gives that root the id inHint).
 */
public final class LayoutSearchHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDummyEmail;

  @NonNull
  public final MaterialButton btnDummyName;

  @NonNull
  public final MaterialButton btnDummyNumber;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final ConstraintLayout consHint;

  private LayoutSearchHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDummyEmail, @NonNull MaterialButton btnDummyName,
      @NonNull MaterialButton btnDummyNumber, @NonNull MaterialButton btnGotIt,
      @NonNull ConstraintLayout consHint) {
    this.rootView = rootView;
    this.btnDummyEmail = btnDummyEmail;
    this.btnDummyName = btnDummyName;
    this.btnDummyNumber = btnDummyNumber;
    this.btnGotIt = btnGotIt;
    this.consHint = consHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build the root's layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. attachToParent true adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHintBinding bind(@NonNull View rootView) {
    // Written by each step before its lookup and read only on the break path.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException, not with the missing-id error.
      ConstraintLayout consHint = (ConstraintLayout) rootView;

      id = R.id.btnDummyEmail;
      MaterialButton btnDummyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnDummyEmail == null) {
        break missingId;
      }

      id = R.id.btnDummyName;
      MaterialButton btnDummyName = ViewBindings.findChildViewById(rootView, id);
      if (btnDummyName == null) {
        break missingId;
      }

      id = R.id.btnDummyNumber;
      MaterialButton btnDummyNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnDummyNumber == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      return new LayoutSearchHintBinding((ConstraintLayout) rootView, btnDummyEmail, btnDummyName,
          btnDummyNumber, btnGotIt, consHint);
    }
    // Reached only through a break, with id still set to the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
