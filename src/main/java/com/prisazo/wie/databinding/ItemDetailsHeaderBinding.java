/*
 * Binds the header shown above a contact's details to typed references for its fifteen child
 * views, so screen code reads and sets them without its own id lookups. inflate builds the header
 * from item_details_header and passes its root to bind, which can also be called on a header
 * inflated elsewhere. bind tries each id in field order, stops at the first one not found, and
 * throws with that id's name. Only when all fifteen are present does it cast the root to
 * LinearLayoutCompat and build the holder. References are set once and never reassigned.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_details_header: the contact's picture, name, number, carrier,
 * spam note and action buttons.
 */
public final class ItemDetailsHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this type and bind casts to it, so changing the layout's root element requires
   * updating both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnBlock;

  @NonNull
  public final MaterialButton btnCall;

  /**
   * A second call button, separate from btnCall; it is required just like btnCall, so a layout
   * without it fails in bind.
   */
  @NonNull
  public final MaterialButton btnCall2;

  @NonNull
  public final MaterialButton btnEmail;

  @NonNull
  public final MaterialButton btnMessage;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnWhatsApp;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivUserImage;

  /**
   * Typed as android.widget.LinearLayout, not the compat class used for the root; the lookup's
   * generic result is cast to this type, so the XML element must match.
   */
  @NonNull
  public final LinearLayout lnPhoneNumberContainer;

  @NonNull
  public final MaterialTextView tvCarrier;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  /**
   * tvSpam and the other text views are all required, so hiding one has to be done through
   * visibility, not by removing it from the layout.
   */
  @NonNull
  public final MaterialTextView tvSpam;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Private: instances come only from bind, after each of the fifteen lookups has succeeded.
   */
  private ItemDetailsHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnBlock, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnCall2, @NonNull MaterialButton btnEmail,
      @NonNull MaterialButton btnMessage, @NonNull MaterialButton btnMore,
      @NonNull MaterialButton btnWhatsApp, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayout lnPhoneNumberContainer,
      @NonNull MaterialTextView tvCarrier, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPhoneNumber, @NonNull MaterialTextView tvSpam,
      @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCall = btnCall;
    this.btnCall2 = btnCall2;
    this.btnEmail = btnEmail;
    this.btnMessage = btnMessage;
    this.btnMore = btnMore;
    this.btnWhatsApp = btnWhatsApp;
    this.ivFlag = ivFlag;
    this.ivUserImage = ivUserImage;
    this.lnPhoneNumberContainer = lnPhoneNumberContainer;
    this.tvCarrier = tvCarrier;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSpam = tvSpam;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the header gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_details_header, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the header already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemDetailsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order follows field order; when several ids are missing only the first is named, so
      // absent btnEmail and tvSpam yield a message for btnEmail.
      id = R.id.btnBlock;
      MaterialButton btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCall2;
      MaterialButton btnCall2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCall2 == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      MaterialButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      MaterialButton btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnMore;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      MaterialButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnPhoneNumberContainer;
      // The generic lookup infers LinearLayout here; a different view class under this id throws
      // ClassCastException instead of the missing-view error.
      LinearLayout lnPhoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.tvCarrier;
      MaterialTextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSpam;
      MaterialTextView tvSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvSpam == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only after all fifteen lookups
      // pass.
      return new ItemDetailsHeaderBinding((LinearLayoutCompat) rootView, btnBlock, btnCall,
          btnCall2, btnEmail, btnMessage, btnMore, btnWhatsApp, ivFlag, ivUserImage,
          lnPhoneNumberContainer, tvCarrier, tvName, tvPhoneNumber, tvSpam, tvUser);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the first absent id, such as
    // package:id/btnEmail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
