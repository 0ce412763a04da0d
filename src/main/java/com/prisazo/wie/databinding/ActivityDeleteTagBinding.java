/*
 * Binds the delete-tag screen layout, which exposes only its root ConstraintLayout and no child
 * views. inflate builds R.layout.activity_delete_tag, and bind wraps the root without any id
 * lookups.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisazo.wie.R;

public final class ActivityDeleteTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDeleteTagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteTagBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only other check: a root of any other class throws ClassCastException.
    return new ActivityDeleteTagBinding((ConstraintLayout) rootView);
  }
}
