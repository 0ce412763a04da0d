/*
 * Gives typed, null-checked access to the views of one inflated dialog layout. Either inflate
 * overload turns the layout resource into a view tree and passes its root to bind. bind looks up
 * each required child by id, throws naming the first one absent, and otherwise hands all of them
 * to the private constructor. Callers then use the public fields and getRoot, and those fields do
 * not change after construction.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;

/**
 * Holds the views of R.layout.dialog_send_truth_message: the recipient (number with its country
 * picker, or email), the message with its length counter, and the send button. consContainer and
 * the root are the same ConstraintLayout.
 */
public final class DialogSendTruthMessageBinding implements ViewBinding {
  /**
   * Private because ViewBinding exposes it through getRoot; it holds the same object as
   * consContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnEmail;

  @NonNull
  public final MaterialButton btnNumber;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ConstraintLayout consCCP;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatEditText etRecipient;

  @NonNull
  public final MaterialButtonToggleGroup groupMessageTypes;

  @NonNull
  public final AppCompatTextView tvLengthCounter;

  @NonNull
  public final View viewCcp;

  /**
   * Only bind calls this, so every field it sets has passed a null check or is the root itself.
   */
  private DialogSendTruthMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnEmail,
      @NonNull MaterialButton btnNumber, @NonNull MaterialButton btnSend,
      @NonNull CountryCodePicker ccp, @NonNull ConstraintLayout consCCP,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatEditText etMessage,
      @NonNull AppCompatEditText etRecipient, @NonNull MaterialButtonToggleGroup groupMessageTypes,
      @NonNull AppCompatTextView tvLengthCounter, @NonNull View viewCcp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnNumber = btnNumber;
    this.btnSend = btnSend;
    this.ccp = ccp;
    this.consCCP = consCCP;
    this.consContainer = consContainer;
    this.etMessage = etMessage;
    this.etRecipient = etRecipient;
    this.groupMessageTypes = groupMessageTypes;
    this.tvLengthCounter = tvLengthCounter;
    this.viewCcp = viewCcp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendTruthMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendTruthMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching is done below, so
    // the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_send_truth_message, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendTruthMessageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each break, so after a break it still
    // names the view being sought.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root's own id is met by
      // this cast instead. A root of another type throws ClassCastException here, before any
      // lookup.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.btnBack;
      // A null result sends control past the block, skipping every later lookup.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      MaterialButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnNumber;
      MaterialButton btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.consCCP;
      ConstraintLayout consCCP = ViewBindings.findChildViewById(rootView, id);
      if (consCCP == null) {
        break missingId;
      }

      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etRecipient;
      AppCompatEditText etRecipient = ViewBindings.findChildViewById(rootView, id);
      if (etRecipient == null) {
        break missingId;
      }

      id = R.id.groupMessageTypes;
      MaterialButtonToggleGroup groupMessageTypes = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageTypes == null) {
        break missingId;
      }

      id = R.id.tvLengthCounter;
      AppCompatTextView tvLengthCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthCounter == null) {
        break missingId;
      }

      id = R.id.viewCcp;
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed.
      return new DialogSendTruthMessageBinding((ConstraintLayout) rootView, btnBack, btnEmail,
          btnNumber, btnSend, ccp, consCCP, consContainer, etMessage, etRecipient,
          groupMessageTypes, tvLengthCounter, viewCcp);
    }
    // Example: if btnSend were absent, the first three lookups pass and id keeps R.id.btnSend. The
    // message then ends with its full resource name in package:id/btnSend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
