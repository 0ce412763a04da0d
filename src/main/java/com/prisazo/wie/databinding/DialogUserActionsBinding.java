/*
 * Exposes the seven required child views of one layout as typed final fields. inflate produces the
 * view tree and passes its root to bind. bind checks the children one by one in a fixed order and
 * either throws for the first one missing or builds the instance; the root is reached through
 * getRoot.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.dialog_user_actions: the contact name, its popularity and trust
 * score, and the list of actions.
 */
public final class DialogUserActionsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; unlike the other fields it is obtained by cast, not by
   * id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final LinearLayoutCompat lnTrustScore;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final MaterialTextView tvPopular;

  @NonNull
  public final MaterialTextView tvTrustScore;

  @NonNull
  public final MaterialTextView tvUserAction;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * Called only from bind, after each child has been found non-null.
   */
  private DialogUserActionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull LinearLayoutCompat lnTrustScore,
      @NonNull RecyclerView rvActions, @NonNull MaterialTextView tvPopular,
      @NonNull MaterialTextView tvTrustScore, @NonNull MaterialTextView tvUserAction,
      @NonNull MaterialTextView tvUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lnTrustScore = lnTrustScore;
    this.rvActions = rvActions;
    this.tvPopular = tvPopular;
    this.tvTrustScore = tvTrustScore;
    this.tvUserAction = tvUserAction;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the layout params; attaching is left to the next step so the
    // view returned is the layout root.
    View root = inflater.inflate(R.layout.dialog_user_actions, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserActionsBinding bind(@NonNull View rootView) {
    // Readable after the labeled block because every break is preceded by an assignment to it.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Looks only among the root's descendants; a null here means the layout lacks this id, and
      // the break ends the search.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lnTrustScore;
      LinearLayoutCompat lnTrustScore = ViewBindings.findChildViewById(rootView, id);
      if (lnTrustScore == null) {
        break missingId;
      }

      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      MaterialTextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvTrustScore;
      MaterialTextView tvTrustScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrustScore == null) {
        break missingId;
      }

      id = R.id.tvUserAction;
      MaterialTextView tvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAction == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens after all seven checks, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogUserActionsBinding((LinearLayoutCompat) rootView, btnBack, lnTrustScore,
          rvActions, tvPopular, tvTrustScore, tvUserAction, tvUserName);
    }
    // Example: if only tvUserName is absent, the first six checks pass and id is R.id.tvUserName.
    // Its full resource name in package:id/tvUserName form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
