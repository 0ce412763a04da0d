/*
 * Binds the contact-us form layout to typed fields: name, email and message inputs with their
 * labels, a type label, title, bar, and back, FAQ and submit buttons. inflate builds
 * R.layout.activity_contact_us and hands the root to bind, which can also be called on an existing
 * tree. bind looks up each child by id in a fixed order, breaks out at the first missing one and
 * throws with its resource name; otherwise it returns a binding whose fields are all non-null.
 * consContainer is the root itself rather than a separate child.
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
 * Only bind constructs this class, so any instance a caller holds has passed every id check.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnFaq;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root, not by id.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final View viewBar;

  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnFaq,
      @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout consContainer,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etMessage,
      @NonNull AppCompatEditText etName, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvType, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFaq = btnFaq;
    this.btnSubmit = btnSubmit;
    this.consContainer = consContainer;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etName = etName;
    this.tvEmail = tvEmail;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false keeps inflation from attaching the view while still using the parent's layout
    // params. The optional attach below then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // etEmail and tvType are absent, the message names etEmail because it is checked first.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      MaterialButton btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is reused here without an id check. A root of another class throws
      // ClassCastException at this point, before etEmail is looked up.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast a second time for the
      // rootView field.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, btnBack, btnFaq, btnSubmit,
          consContainer, etEmail, etMessage, etName, tvEmail, tvMessage, tvName, tvTitle, tvType,
          viewBar);
    }
    // id holds the lookup that failed; getResourceName turns it into package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
