/*
 * Wraps the item_emails layout in typed handles on its root, a header card, a list, a count text
 * and an add button. inflate builds the view tree and hands its root to bind. bind resolves the
 * four children one by one below that root and passes them to the private constructor, so a
 * binding exists only once every field is non-null. A missing child ends the lookup with a
 * NullPointerException naming its id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_emails: the card with a number's emails and the button that
 * adds one.
 */
public final class ItemEmailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete
   * LinearLayoutCompat type; the public fields are views found inside it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAddEmail;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final RecyclerView rvEmails;

  @NonNull
  public final MaterialTextView tvEmailsCount;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * it.
   */
  private ItemEmailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAddEmail, @NonNull MaterialCardView cardHeader,
      @NonNull RecyclerView rvEmails, @NonNull MaterialTextView tvEmailsCount) {
    this.rootView = rootView;
    this.btnAddEmail = btnAddEmail;
    this.cardHeader = cardHeader;
    this.rvEmails = rvEmails;
    this.tvEmailsCount = tvEmailsCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the row comes back unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.item_emails, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, before any
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups run in the order below, so when several views are absent the first one wins.
    // With both rvEmails and tvEmailsCount missing, the message names rvEmails, as a resource name
    // of the form package:id/rvEmails.
    missingId: {
      id = R.id.btnAddEmail;
      AppCompatTextView btnAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmail == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.rvEmails;
      RecyclerView rvEmails = ViewBindings.findChildViewById(rootView, id);
      if (rvEmails == null) {
        break missingId;
      }

      id = R.id.tvEmailsCount;
      MaterialTextView tvEmailsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailsCount == null) {
        break missingId;
      }

      // The cast is the last step, so a root of another type passes every lookup and then fails
      // with ClassCastException.
      return new ItemEmailsBinding((LinearLayoutCompat) rootView, btnAddEmail, cardHeader, rvEmails,
          tvEmailsCount);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
