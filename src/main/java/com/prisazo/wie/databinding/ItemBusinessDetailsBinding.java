/*
 * Binds the item_business_details layout, a LinearLayoutCompat root holding two image buttons, a
 * header card, a consExtendDetails section, a mapContainer FrameLayout, two text views and a
 * viewSpace1 view. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up the eight children by id in a fixed order and builds the binding only when all are present.
 * The first absent id ends the lookups and becomes the NullPointerException message, so a binding
 * that exists has no null fields.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemBusinessDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnCollapseBusiness;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final ConstraintLayout consExtendDetails;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * The lookup result is assigned as MaterialTextView, unlike tvBusinessType. If the layout puts a
   * different view class under this id, bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MaterialTextView tvBio;

  @NonNull
  public final AppCompatTextView tvBusinessType;

  @NonNull
  public final View viewSpace1;

  private ItemBusinessDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnCollapseBusiness,
      @NonNull MaterialCardView cardHeader, @NonNull ConstraintLayout consExtendDetails,
      @NonNull FrameLayout mapContainer, @NonNull MaterialTextView tvBio,
      @NonNull AppCompatTextView tvBusinessType, @NonNull View viewSpace1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCollapseBusiness = btnCollapseBusiness;
    this.cardHeader = cardHeader;
    this.consExtendDetails = consExtendDetails;
    this.mapContainer = mapContainer;
    this.tvBio = tvBio;
    this.tvBusinessType = tvBusinessType;
    this.viewSpace1 = viewSpace1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the root is returned detached and its
    // XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields the item root with layout params for that
    // parent; attaching it is left to addView below.
    View root = inflater.inflate(R.layout.item_business_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // For example, if btnBack, btnCollapseBusiness and cardHeader are found but consExtendDetails
    // is not, id is R.id.consExtendDetails at the break and the lookups from mapContainer onward
    // never run.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCollapseBusiness;
      AppCompatImageButton btnCollapseBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapseBusiness == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.consExtendDetails;
      ConstraintLayout consExtendDetails = ViewBindings.findChildViewById(rootView, id);
      if (consExtendDetails == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tvBio;
      MaterialTextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      AppCompatTextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.viewSpace1;
      View viewSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all eight lookups succeed, so a wrong
      // root type surfaces here as a ClassCastException.
      return new ItemBusinessDetailsBinding((LinearLayoutCompat) rootView, btnBack,
          btnCollapseBusiness, cardHeader, consExtendDetails, mapContainer, tvBio, tvBusinessType,
          viewSpace1);
    }
    // Turns the failing id into its resource name, such as "com.prisazo.wie:id/tvBio", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
