/*
 * Wraps the fragment_settings layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands the root to bind.
 * bind looks up all 23 required children by id in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. The result is immutable: every field is
 * final and set once, and getRoot returns the root that bind received. If any child is absent,
 * bind stops at the first missing one and throws with that id's resource name.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to ConstraintLayout, so a layout whose root is
   * some other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final, set once by the private constructor and filled only from
   * bind after a null check, so none is null on a built instance.
   */
  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final MaterialButton btnLoginRegister;

  @NonNull
  public final AppCompatImageButton btnLogout;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialCardView cardEditProfile;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivInstagram;

  @NonNull
  public final AppCompatImageView ivLinkedIn;

  @NonNull
  public final AppCompatImageView ivSocialAccount;

  @NonNull
  public final AppCompatImageView ivThread;

  @NonNull
  public final AppCompatImageView ivTwitter;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final AppCompatImageView ivYoutube;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final RecyclerView rvSettings;

  /**
   * Declared as plain View, so any view class under this id is accepted; the narrower typed fields
   * instead fail with ClassCastException when bind assigns a view of another class.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final MaterialTextView tvAppVersion;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  @NonNull
  public final MaterialTextView tvPlan;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUser;

  @NonNull
  public final View viewBar;

  /**
   * Private, so bind is the only way to build one; it stores the views it is given without
   * checking them again.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEdit, @NonNull MaterialButton btnLoginRegister,
      @NonNull AppCompatImageButton btnLogout, @NonNull MaterialButton btnShare,
      @NonNull MaterialCardView cardEditProfile, @NonNull AppCompatImageView ivFacebook,
      @NonNull AppCompatImageView ivInstagram, @NonNull AppCompatImageView ivLinkedIn,
      @NonNull AppCompatImageView ivSocialAccount, @NonNull AppCompatImageView ivThread,
      @NonNull AppCompatImageView ivTwitter, @NonNull AppCompatImageView ivUserImage,
      @NonNull AppCompatImageView ivYoutube, @NonNull LinearLayoutCompat lnContent,
      @NonNull RecyclerView rvSettings, @NonNull View statusBar,
      @NonNull MaterialTextView tvAppVersion, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPhoneNumber, @NonNull MaterialTextView tvPlan,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUser, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnLoginRegister = btnLoginRegister;
    this.btnLogout = btnLogout;
    this.btnShare = btnShare;
    this.cardEditProfile = cardEditProfile;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLinkedIn = ivLinkedIn;
    this.ivSocialAccount = ivSocialAccount;
    this.ivThread = ivThread;
    this.ivTwitter = ivTwitter;
    this.ivUserImage = ivUserImage;
    this.ivYoutube = ivYoutube;
    this.lnContent = lnContent;
    this.rvSettings = rvSettings;
    this.statusBar = statusBar;
    this.tvAppVersion = tvAppVersion;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPlan = tvPlan;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the layout_ attributes on the layout's root
   * element.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved against it;
    // attachment stays false because inflating with attachment returns the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation, so it also works on a tree inflated elsewhere as long as every required id
   * is present; getResources is only called when a view is missing.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // The labeled block is the error path: any failed lookup breaks past the return to the throw,
    // and because id is assigned before each break, Java sees it as definitely assigned there.
    missingId: {
      id = R.id.btnEdit;
      // Lookups run in field order, so the first missing id in that order is reported; with tvName
      // and viewBar both absent, the exception names tvName because it is checked first.
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLoginRegister;
      MaterialButton btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      AppCompatImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardEditProfile;
      MaterialCardView cardEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardEditProfile == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLinkedIn;
      AppCompatImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedIn == null) {
        break missingId;
      }

      id = R.id.ivSocialAccount;
      AppCompatImageView ivSocialAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialAccount == null) {
        break missingId;
      }

      id = R.id.ivThread;
      AppCompatImageView ivThread = ViewBindings.findChildViewById(rootView, id);
      if (ivThread == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      AppCompatImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      AppCompatImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MaterialTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      MaterialTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; this cast is the only check that the root
      // is a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnEdit, btnLoginRegister,
          btnLogout, btnShare, cardEditProfile, ivFacebook, ivInstagram, ivLinkedIn,
          ivSocialAccount, ivThread, ivTwitter, ivUserImage, ivYoutube, lnContent, rvSettings,
          statusBar, tvAppVersion, tvName, tvPhoneNumber, tvPlan, tvTitle, tvUser, viewBar);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
