/*
 * Binds the views of the item_names layout to typed fields so callers reach them without repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind, which looks up
 * nine required children by id in a fixed order. It stores them with the root in one instance
 * whose fields are final. A view already inflated from the same layout can be passed to bind
 * directly. Any absent child makes bind throw instead of returning a partly filled binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNamesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayoutCompat
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAddName;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final MaterialCardView cardTags;

  @NonNull
  public final AppCompatImageView ivTrustScore;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final AppCompatTextView tvNewNamesCount;

  @NonNull
  public final MaterialTextView tvTagsCount;

  private ItemNamesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAddName, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageButton btnMore, @NonNull MaterialCardView cardTags,
      @NonNull AppCompatImageView ivTrustScore, @NonNull LinearLayoutCompat lnContent,
      @NonNull MaterialTextView tvName, @NonNull AppCompatTextView tvNewNamesCount,
      @NonNull MaterialTextView tvTagsCount) {
    this.rootView = rootView;
    this.btnAddName = btnAddName;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.cardTags = cardTags;
    this.ivTrustScore = ivTrustScore;
    this.lnContent = lnContent;
    this.tvName = tvName;
    this.tvNewNamesCount = tvNewNamesCount;
    this.tvTagsCount = tvTagsCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use parent to build
    // layout params without adding the view; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_names, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNamesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Every break skips the return and falls to the error path after the block; success leaves
    // only through the return.
    missingId: {
      id = R.id.btnAddName;
      // Lookups run in this fixed order, so only the first missing id is reported and later ones
      // go unchecked.
      AppCompatTextView btnAddName = ViewBindings.findChildViewById(rootView, id);
      if (btnAddName == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cardTags;
      MaterialCardView cardTags = ViewBindings.findChildViewById(rootView, id);
      if (cardTags == null) {
        break missingId;
      }

      id = R.id.ivTrustScore;
      AppCompatImageView ivTrustScore = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustScore == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewNamesCount;
      AppCompatTextView tvNewNamesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNamesCount == null) {
        break missingId;
      }

      id = R.id.tvTagsCount;
      MaterialTextView tvTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; any other root type fails here with a
      // ClassCastException after all lookups pass.
      return new ItemNamesBinding((LinearLayoutCompat) rootView, btnAddName, btnBack, btnMore,
          cardTags, ivTrustScore, lnContent, tvName, tvNewNamesCount, tvTagsCount);
    }
    // For example, if btnBack is absent, id still holds R.id.btnBack, so the message ends with
    // "id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
