/*
 * Gives typed access to the one required button of an error-screen layout, so callers skip id
 * lookups. inflate builds the view tree and passes its root to bind. Callers can also call bind on
 * a tree they already have. bind finds the button, casts the root to LinearLayoutCompat, and only
 * then calls the private constructor.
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
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_server_error: the server error message and the button back
 * to the app.
 */
public final class ActivityServerErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was given, now typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnBacktoTheApp;

  private ActivityServerErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnBacktoTheApp) {
    this.rootView = rootView;
    this.btnBacktoTheApp = btnBacktoTheApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below. A non-null parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_server_error, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so after a break it holds the id of the view that was not
      // found.
      id = R.id.btnBacktoTheApp;
      MaterialButton btnBacktoTheApp = ViewBindings.findChildViewById(rootView, id);
      if (btnBacktoTheApp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat. It runs only
      // after the button has been found.
      return new ActivityServerErrorBinding((LinearLayoutCompat) rootView, btnBacktoTheApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
