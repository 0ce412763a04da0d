/*
 * Binds the country-list screen layout to typed fields: back button, title, bar, a search
 * container with its text input, and the RecyclerView of countries. inflate builds
 * R.layout.activity_countries and passes the root to bind. bind checks each id in order and either
 * returns a binding with every field set or throws naming the first missing view.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Typed as LinearLayoutCompat, so the view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat cardSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  private ActivityCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull LinearLayoutCompat cardSearch,
      @NonNull AppCompatEditText etSearch, @NonNull RecyclerView rvCountries,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardSearch = cardSearch;
    this.etSearch = etSearch;
    this.rvCountries = rvCountries;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountriesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so it always names the view whose absence triggers
      // the break.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      LinearLayoutCompat cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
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

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCountriesBinding((ConstraintLayout) rootView, btnBack, cardSearch, etSearch,
          rvCountries, tvTitle, viewBar);
    }
    // The failed id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
