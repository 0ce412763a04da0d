/*
 * Wraps the activity_search_keywords layout in an object with typed fields for its back button,
 * clear button and keyword list. inflate builds the view tree and calls bind, which finds the
 * three views under the root in order. bind throws naming the first one absent, and otherwise
 * keeps the root as a LinearLayoutCompat.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_search_keywords: the list of previous search keywords and
 * the button that clears them.
 */
public final class ActivitySearchKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * A MaterialButton here, while btnBack is an AppCompatImageButton. bind casts each view to its
   * declared type, so swapping the two IDs in the layout would throw ClassCastException.
   */
  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final RecyclerView rvSearchKeywords;

  private ActivitySearchKeywordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnClear,
      @NonNull RecyclerView rvSearchKeywords) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.rvSearchKeywords = rvSearchKeywords;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root. When attachToParent is true the root
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_search_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchKeywordsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup for the exception message.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.rvSearchKeywords;
      RecyclerView rvSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchKeywords == null) {
        break missingId;
      }

      // Every local is non-null by this point; the cast requires a LinearLayoutCompat root.
      return new ActivitySearchKeywordsBinding((LinearLayoutCompat) rootView, btnBack, btnClear,
          rvSearchKeywords);
    }
    // If btnClear is absent, btnBack is found, the second lookup breaks, and the message names the
    // btnClear resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
