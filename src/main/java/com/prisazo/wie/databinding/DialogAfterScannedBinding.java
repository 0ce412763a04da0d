/*
 * Turns the dialog_after_scanned layout into a binding object with typed fields for its root and
 * its two required children. Callers either call inflate, which builds the view tree and passes
 * its root to bind, or call bind on a view they already have. bind looks up each child by id and,
 * only when all are found, builds the binding through the private constructor; otherwise it throws
 * and names the first id it could not find.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.dialog_after_scanned: a title over the list of texts the scanner
 * recognised.
 */
public final class DialogAfterScannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvScannedTexts;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogAfterScannedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvScannedTexts, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.rvScannedTexts = rvScannedTexts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAfterScannedBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so LayoutInflater has no parent to resolve the root's layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAfterScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_after_scanned, parent, false);
    // attachToParent true needs a non-null parent, since a null parent makes this addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAfterScannedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for.
    missingId: {
      id = R.id.rvScannedTexts;
      RecyclerView rvScannedTexts = ViewBindings.findChildViewById(rootView, id);
      if (rvScannedTexts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogAfterScannedBinding((LinearLayoutCompat) rootView, rvScannedTexts, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tvTitle absent, getResourceName gives a name ending in "id/tvTitle", which is
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
