/*
 * Binds the screen listing the user's tags: the add button, the back button, a progress-aware
 * container and the tag list. inflate creates the view tree and delegates to bind. bind resolves
 * the four ids in order and returns the binding, or throws a NullPointerException for the first id
 * it cannot find.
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
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.activity_my_tags: the list of names I added, with its loading state.
 */
public final class ActivityMyTagsBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayoutCompat and handed back by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnAddTag;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * A custom container type; bind only confirms a view with this id exists and has this type.
   */
  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvMyTags;

  /**
   * Only bind constructs this, after every view was found.
   */
  private ActivityMyTagsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnAddTag, @NonNull AppCompatImageButton btnBack,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvMyTags) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.btnBack = btnBack;
    this.progressLayout = progressLayout;
    this.rvMyTags = rvMyTags;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are ignored.
   */
  @NonNull
  public static ActivityMyTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is then added to it.
   */
  @NonNull
  public static ActivityMyTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTagsBinding bind(@NonNull View rootView) {
    int id;
    // Order is btnAddTag, btnBack, progressLayout, rvMyTags; if progressLayout is missing, two
    // lookups succeed before the third breaks out and rvMyTags goes unchecked.
    missingId: {
      id = R.id.btnAddTag;
      MaterialButton btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvMyTags;
      RecyclerView rvMyTags = ViewBindings.findChildViewById(rootView, id);
      if (rvMyTags == null) {
        break missingId;
      }

      // The root cast runs last, after all four children exist.
      return new ActivityMyTagsBinding((LinearLayoutCompat) rootView, btnAddTag, btnBack,
          progressLayout, rvMyTags);
    }
    // The resource name of the failed id becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
