/*
 * Binds the suggestion screen layout to typed references for its back and submit buttons, two
 * editable fields and their labels. The inflate overloads build the tree from
 * R.layout.activity_suggest and pass its root to bind. bind resolves eleven children by id in a
 * fixed order, then either returns a complete binding or throws with the name of the first absent
 * id. consContainer is the root itself, so it and getRoot refer to the same ConstraintLayout.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes the views as public final fields; instances come only from bind, called directly or
 * through either inflate overload.
 */
public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final MaterialTextView etCurrentName;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final MaterialTextView tvCurrentName;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvReason;

  @NonNull
  public final MaterialTextView tvReasonType;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  /**
   * Private, so every instance has passed all of bind's lookups; it only stores its arguments.
   */
  private ActivitySuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnSubmit,
      @NonNull ConstraintLayout consContainer, @NonNull MaterialTextView etCurrentName,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etReason,
      @NonNull MaterialTextView tvCurrentName, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvReason, @NonNull MaterialTextView tvReasonType,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.consContainer = consContainer;
    this.etCurrentName = etCurrentName;
    this.etName = etName;
    this.etReason = etReason;
    this.tvCurrentName = tvCurrentName;
    this.tvName = tvName;
    this.tvReason = tvReason;
    this.tvReasonType = tvReasonType;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so the inflater
    // returns the layout root itself, which is what bind expects, and any attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root cast sits between lookups, so it runs only once btnBack and btnSubmit have been
      // found. A root that is not a ConstraintLayout then fails with ClassCastException, whereas a
      // missing button is reported first with its id.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // findChildViewById returns a generic type, so a view with this id but a different class
      // raises ClassCastException on assignment instead of breaking out.
      id = R.id.etCurrentName;
      MaterialTextView etCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentName == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etReason;
      AppCompatEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tvCurrentName;
      MaterialTextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      MaterialTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvReasonType;
      MaterialTextView tvReasonType = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; this root cast repeats the one that
      // produced consContainer.
      return new ActivitySuggestBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          consContainer, etCurrentName, etName, etReason, tvCurrentName, tvName, tvReason,
          tvReasonType, tvTitle, viewBar);
    }
    // Reached only by a break, so id holds the absent view's id; getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
