/*
 * Binds the contact-details screen layout to typed fields: a back button, title and bar, a
 * progress wrapper, a swipe-to-refresh container and the RecyclerView that lists the details.
 * inflate builds R.layout.activity_contact_details and passes the root to bind. bind resolves
 * children by id in order and returns either a complete binding or an exception naming the first
 * missing id. consContainer is not looked up on its own; it is the root view itself.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Refers to the same object as rootView; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvContactDetails;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  private ActivityContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ConstraintLayout consContainer,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvContactDetails,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull MaterialTextView tvTitle,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.consContainer = consContainer;
    this.progressLayout = progressLayout;
    this.rvContactDetails = rvContactDetails;
    this.swRefresh = swRefresh;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is a separate step below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup is made for this field: the root is cast and reused, so consContainer and
      // getRoot() return the same object and no id check can fail for it. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.progressLayout;
      // ProgressConstraintLayout is a project class; the view found under this id must be an
      // instance of it, or the assignment throws ClassCastException.
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvContactDetails;
      RecyclerView rvContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvContactDetails == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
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

      // Reached only after all six lookups succeed.
      return new ActivityContactDetailsBinding((ConstraintLayout) rootView, btnBack,
          consContainer, progressLayout, rvContactDetails, swRefresh, tvTitle, viewBar);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName expands it
    // into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
