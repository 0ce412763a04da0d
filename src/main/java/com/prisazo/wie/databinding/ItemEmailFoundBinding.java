/*
 * Wraps the item_email_found layout in a typed handle on its root and its single text view. Both
 * inflate overloads end in bind, which looks tvEmailsCount up below the given root and builds the
 * instance through the private constructor. If that view is absent, bind throws a
 * NullPointerException naming the id instead of returning a half-filled binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_email_found, the row that tells how many emails were found.
 */
public final class ItemEmailFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvEmailsCount;

  private ItemEmailFoundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView tvEmailsCount) {
    this.rootView = rootView;
    this.tvEmailsCount = tvEmailsCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, so the
    // root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_found, parent, false);
    // attachToParent true needs a non-null parent; with null, the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvEmailsCount;
      MaterialTextView tvEmailsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailsCount == null) {
        break missingId;
      }

      // The cast comes only after the lookup succeeds, so a root that is not a LinearLayoutCompat
      // fails here with ClassCastException rather than with the missing-id message.
      return new ItemEmailFoundBinding((LinearLayoutCompat) rootView, tvEmailsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
