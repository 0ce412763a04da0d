/*
 * Connects the splash screen layout to typed view references. Either inflate overload builds the
 * tree from R.layout.activity_splash, optionally attaches it to a parent, and passes the root to
 * bind. bind looks up every required child by id, then either returns a binding that holds them
 * all or throws with the name of the first id it could not find. The root doubles as
 * activityMainLayout, so that field and getRoot return the same LinearLayoutCompat. All fields are
 * final and set once, so a binding never holds a missing view.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind passes this same object as activityMainLayout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityMainLayout;

  @NonNull
  public final MaterialButton btnFirstLanguage;

  @NonNull
  public final MaterialButton btnSecondLanguage;

  @NonNull
  public final MaterialButton btnShowMoreLanguage;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat lnLanguages;

  @NonNull
  public final LinearLayoutCompat lnPrivacyAndTerms;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialTextView titleAcceptTerms;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final View viewShowMore;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * as given.
   */
  private ActivitySplashBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityMainLayout, @NonNull MaterialButton btnFirstLanguage,
      @NonNull MaterialButton btnSecondLanguage, @NonNull MaterialButton btnShowMoreLanguage,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayoutCompat lnLanguages,
      @NonNull LinearLayoutCompat lnPrivacyAndTerms, @NonNull ProgressBar progressbar,
      @NonNull MaterialTextView titleAcceptTerms, @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvTerms, @NonNull View viewShowMore) {
    this.rootView = rootView;
    this.activityMainLayout = activityMainLayout;
    this.btnFirstLanguage = btnFirstLanguage;
    this.btnSecondLanguage = btnSecondLanguage;
    this.btnShowMoreLanguage = btnShowMoreLanguage;
    this.ivLogo = ivLogo;
    this.lnLanguages = lnLanguages;
    this.lnPrivacyAndTerms = lnPrivacyAndTerms;
    this.progressbar = progressbar;
    this.titleAcceptTerms = titleAcceptTerms;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.viewShowMore = viewShowMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root rather than the parent. bind needs that root as
    // its starting point, and attaching, if asked, happens separately below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup and is not itself found by id; a root of another class
      // fails here with ClassCastException rather than with the missing-view message.
      LinearLayoutCompat activityMainLayout = (LinearLayoutCompat) rootView;

      // id is reassigned before each lookup so that after a break it names the absent view. For
      // example, if btnFirstLanguage is found but btnSecondLanguage is not, id ends at
      // R.id.btnSecondLanguage and the later lookups never run.
      id = R.id.btnFirstLanguage;
      // findChildViewById searches all descendants of rootView, not only its direct children.
      MaterialButton btnFirstLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstLanguage == null) {
        break missingId;
      }

      id = R.id.btnSecondLanguage;
      MaterialButton btnSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondLanguage == null) {
        break missingId;
      }

      id = R.id.btnShowMoreLanguage;
      MaterialButton btnShowMoreLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMoreLanguage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnLanguages;
      LinearLayoutCompat lnLanguages = ViewBindings.findChildViewById(rootView, id);
      if (lnLanguages == null) {
        break missingId;
      }

      id = R.id.lnPrivacyAndTerms;
      LinearLayoutCompat lnPrivacyAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (lnPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.titleAcceptTerms;
      MaterialTextView titleAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (titleAcceptTerms == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      MaterialTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.viewShowMore;
      View viewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (viewShowMore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; this second cast of rootView
      // yields the object already held as activityMainLayout.
      return new ActivitySplashBinding((LinearLayoutCompat) rootView, activityMainLayout,
          btnFirstLanguage, btnSecondLanguage, btnShowMoreLanguage, ivLogo, lnLanguages,
          lnPrivacyAndTerms, progressbar, titleAcceptTerms, tvPrivacy, tvTerms, viewShowMore);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message, and it throws Resources.NotFoundException itself if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
