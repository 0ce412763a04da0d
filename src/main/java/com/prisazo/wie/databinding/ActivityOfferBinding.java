/*
 * Builds typed references to the views of the activity_offer layout. inflate creates the view tree
 * and passes its root to bind. bind casts that root to ConstraintLayout and finds eleven views
 * under it in a fixed order. It then passes all of them, plus the root twice, to a private
 * constructor. The first view not found stops the search and becomes an exception naming its
 * resource, so a returned binding always has every field set.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_offer: the offer banner, its countdown, the offered plans
 * and the pay button. consParent and the root are the same ConstraintLayout.
 */
public final class ActivityOfferBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the very object also stored in consParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnPay;

  /**
   * The layout's root itself, not a child, so it is never looked up by ID and is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final AppCompatImageView ivOffers;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final MaterialTextView tvDaysCounter;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvHoursCounter;

  @NonNull
  public final MaterialTextView tvMinutesCounter;

  @NonNull
  public final MaterialTextView tvSecondsCounter;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBgFooter;

  /**
   * Private: instances come only from bind, after each view has been found.
   */
  private ActivityOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnPay,
      @NonNull ConstraintLayout consParent, @NonNull AppCompatImageView ivOffers,
      @NonNull RecyclerView rvOffers, @NonNull MaterialTextView tvDaysCounter,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvHoursCounter,
      @NonNull MaterialTextView tvMinutesCounter, @NonNull MaterialTextView tvSecondsCounter,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBgFooter) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.consParent = consParent;
    this.ivOffers = ivOffers;
    this.rvOffers = rvOffers;
    this.tvDaysCounter = tvDaysCounter;
    this.tvDesc = tvDesc;
    this.tvHoursCounter = tvHoursCounter;
    this.tvMinutesCounter = tvMinutesCounter;
    this.tvSecondsCounter = tvSecondsCounter;
    this.tvTitle = tvTitle;
    this.viewBgFooter = viewBgFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the view is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the inflater returns the layout's root rather than the
    // parent, which is what bind needs. The parent is used only for layout params. Attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block can name the view whose absence
    // caused the break.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked. consParent needs no null test because it is the argument itself.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.btnBack;
      // Returns null when no view under rootView carries the ID; a view that has the ID but is not
      // an AppCompatImageButton makes the assignment throw ClassCastException.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ivOffers;
      AppCompatImageView ivOffers = ViewBindings.findChildViewById(rootView, id);
      if (ivOffers == null) {
        break missingId;
      }

      id = R.id.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.tvDaysCounter;
      MaterialTextView tvDaysCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCounter == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHoursCounter;
      MaterialTextView tvHoursCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursCounter == null) {
        break missingId;
      }

      id = R.id.tvMinutesCounter;
      MaterialTextView tvMinutesCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesCounter == null) {
        break missingId;
      }

      id = R.id.tvSecondsCounter;
      MaterialTextView tvSecondsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsCounter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBgFooter;
      View viewBgFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewBgFooter == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as consParent, so getRoot()
      // and consParent are the same object in every binding.
      return new ActivityOfferBinding((ConstraintLayout) rootView, btnBack, btnPay, consParent,
          ivOffers, rvOffers, tvDaysCounter, tvDesc, tvHoursCounter, tvMinutesCounter,
          tvSecondsCounter, tvTitle, viewBgFooter);
    }
    // Reached only through a break, with id holding the first ID not found. For example, a layout
    // without tvMinutesCounter but with the seven views before it fails here, naming that entry in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so the caller is not forced to catch it and a layout mismatch
    // surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
