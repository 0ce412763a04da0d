/*
 * Turns one inflated layout into an object with twelve typed, null-checked child views. inflate
 * creates the view tree and passes its root to bind. bind looks each child up by id in a fixed
 * order and stops at the first missing one with an exception naming it, or else builds the
 * instance. Callers keep the instance and use its fields and getRoot; no field changes once set.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.fragment_received_messages: my message link, the received messages
 * with their loading, empty and error states, and the card a message is drawn on to be shared.
 */
public final class FragmentReceivedMessagesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is not looked up by id, only cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnCopyProfileLink;

  @NonNull
  public final MaterialButton btnShareProfileLink;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final AppCompatTextView errorStateContentTextView;

  @NonNull
  public final LinearLayoutCompat layoutEmpty;

  @NonNull
  public final LinearLayoutCompat layoutError;

  @NonNull
  public final LinearLayoutCompat lnSharingMessage;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialTextView tvProfileLink;

  @NonNull
  public final MaterialTextView tvSharingMessage;

  /**
   * Private; bind is the sole caller, so all twelve children arrive non-null.
   */
  private FragmentReceivedMessagesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnCopyProfileLink, @NonNull MaterialButton btnShareProfileLink,
      @NonNull MaterialButton btnTryAgain, @NonNull AppCompatTextView errorStateContentTextView,
      @NonNull LinearLayoutCompat layoutEmpty, @NonNull LinearLayoutCompat layoutError,
      @NonNull LinearLayoutCompat lnSharingMessage, @NonNull LinearLayoutCompat progressLayout,
      @NonNull RecyclerView rvMessages, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialTextView tvProfileLink, @NonNull MaterialTextView tvSharingMessage) {
    this.rootView = rootView;
    this.btnCopyProfileLink = btnCopyProfileLink;
    this.btnShareProfileLink = btnShareProfileLink;
    this.btnTryAgain = btnTryAgain;
    this.errorStateContentTextView = errorStateContentTextView;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.lnSharingMessage = lnSharingMessage;
    this.progressLayout = progressLayout;
    this.rvMessages = rvMessages;
    this.swRefresh = swRefresh;
    this.tvProfileLink = tvProfileLink;
    this.tvSharingMessage = tvSharingMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent: no container layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root, not the parent; the parent still
    // gives it fitting layout params.
    View root = inflater.inflate(R.layout.fragment_received_messages, parent, false);
    // True requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedMessagesBinding bind(@NonNull View rootView) {
    // Each break below follows an assignment to id, so the code after the block can read which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.btnCopyProfileLink;
      // Searches the root's descendants only; null means the id is absent from this layout and
      // ends the search at once.
      AppCompatImageButton btnCopyProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyProfileLink == null) {
        break missingId;
      }

      id = R.id.btnShareProfileLink;
      MaterialButton btnShareProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareProfileLink == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.errorStateContentTextView;
      AppCompatTextView errorStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateContentTextView == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayoutCompat layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayoutCompat layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.lnSharingMessage;
      LinearLayoutCompat lnSharingMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnSharingMessage == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // The generic lookup is checked against the declared type. A view with this id that is not a
      // LinearLayoutCompat therefore throws ClassCastException here rather than failing the null
      // check.
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tvProfileLink;
      MaterialTextView tvProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLink == null) {
        break missingId;
      }

      id = R.id.tvSharingMessage;
      MaterialTextView tvSharingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast comes last, so a root of
      // another type throws ClassCastException, not the missing-view error.
      return new FragmentReceivedMessagesBinding((LinearLayoutCompat) rootView, btnCopyProfileLink,
          btnShareProfileLink, btnTryAgain, errorStateContentTextView, layoutEmpty, layoutError,
          lnSharingMessage, progressLayout, rvMessages, swRefresh, tvProfileLink, tvSharingMessage);
    }
    // Example: if only layoutError were absent, the first five lookups pass and id keeps
    // R.id.layoutError. getResourceName returns the full name in package:id/layoutError form, and
    // the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it; it surfaces from whichever bind or inflate call
    // was made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
