/*
 * Binds R.layout.activity_business_account, the largest of these holders, with thirty view fields
 * and the private root. inflate creates the tree and hands it to bind, which takes the root
 * ConstraintLayout directly and finds each of the other twenty-nine views by id. All twenty-nine
 * must be present before the private constructor runs, and the first id that is missing stops bind
 * with its resource name in the error. The holder sets no listeners, adapters or text. It only
 * keeps references for the screen's code, which shares them through the public final fields.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;

/**
 * Holds the views of R.layout.activity_business_account. consContainer and the private root refer
 * to the same ConstraintLayout.
 */
public final class ActivityBusinessAccountBinding implements ViewBinding {
  /**
   * The same object as consContainer; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatTextView btnVerify;

  /**
   * Typed with the app's own CountryCodePicker class, so the element under this id must be that
   * class or a subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Never looked up by id: bind fills it from the root cast, so it can never be the view named in
   * the missing-view error.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etBio;

  @NonNull
  public final AppCompatEditText etEmail;

  /**
   * Held as MaterialAutoCompleteTextView, unlike the other et fields, so the layout element for
   * etLocation must be of that class.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etLocation;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final FrameLayout framUserImage;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnPhoneNumber;

  /**
   * Only the view is bound here; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView rvSocialAccounts;

  /**
   * The scroll container is itself a descendant of the root, so findChildViewById can find it;
   * views inside it are also found from the root because the search descends the whole tree.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final MaterialTextView tvBio;

  @NonNull
  public final MaterialTextView tvBusinessTypeTitle;

  @NonNull
  public final MaterialTextView tvEditImage;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvLengthCounter;

  @NonNull
  public final MaterialTextView tvLocation;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvSocialAccounts;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Declared as plain View, like viewCcp, so any element class under these ids is accepted and
   * only a missing id makes bind fail.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewCcp;

  /**
   * Private and reached only from bind, which passes the root twice: once as rootView and once as
   * consContainer.
   */
  private ActivityBusinessAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnClear,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatTextView btnVerify,
      @NonNull CountryCodePicker ccp, @NonNull ConstraintLayout consContainer,
      @NonNull AppCompatEditText etBio, @NonNull AppCompatEditText etEmail,
      @NonNull MaterialAutoCompleteTextView etLocation, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPhone, @NonNull FrameLayout framUserImage,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayoutCompat lnPhoneNumber,
      @NonNull RecyclerView rvSocialAccounts, @NonNull ScrollView scrollLayout,
      @NonNull MaterialTextView tvBio, @NonNull MaterialTextView tvBusinessTypeTitle,
      @NonNull MaterialTextView tvEditImage, @NonNull MaterialTextView tvEmail,
      @NonNull AppCompatTextView tvLengthCounter, @NonNull MaterialTextView tvLocation,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNumber,
      @NonNull MaterialTextView tvSocialAccounts, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvType, @NonNull MaterialTextView tvUser, @NonNull View viewBar,
      @NonNull View viewCcp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.ccp = ccp;
    this.consContainer = consContainer;
    this.etBio = etBio;
    this.etEmail = etEmail;
    this.etLocation = etLocation;
    this.etName = etName;
    this.etPhone = etPhone;
    this.framUserImage = framUserImage;
    this.ivUserImage = ivUserImage;
    this.lnPhoneNumber = lnPhoneNumber;
    this.rvSocialAccounts = rvSocialAccounts;
    this.scrollLayout = scrollLayout;
    this.tvBio = tvBio;
    this.tvBusinessTypeTitle = tvBusinessTypeTitle;
    this.tvEditImage = tvEditImage;
    this.tvEmail = tvEmail;
    this.tvLengthCounter = tvLengthCounter;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSocialAccounts = tvSocialAccounts;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.viewBar = viewBar;
    this.viewCcp = viewCcp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no params until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_business_account, parent, false);
    // Needs a non-null parent; a true attachToParent with null parent throws NullPointerException
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, not parent, so its lookups cover exactly this layout's
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessAccountBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names the view that failed;
      // if btnVerify and tvBio were both absent, btnVerify would be reported.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      // Typed as AppCompatTextView although named as a button; the field type, not the name,
      // decides which class of element bind accepts.
      AppCompatTextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ccp;
      // A lookup that finds an element of another class throws ClassCastException on this
      // assignment instead of breaking to the missing-view error.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by a cast, not a lookup.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // The container cast leaves id unchanged, and each later step sets id again before it can
      // break, so a missing-view message never names consContainer. A root that is not a
      // ConstraintLayout throws ClassCastException at the cast above, after the first five lookups
      // and before this one.
      id = R.id.etBio;
      AppCompatEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLocation;
      MaterialAutoCompleteTextView etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.framUserImage;
      FrameLayout framUserImage = ViewBindings.findChildViewById(rootView, id);
      if (framUserImage == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnPhoneNumber;
      LinearLayoutCompat lnPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rvSocialAccounts;
      // Found by id from the root like the others; its adapter and items are left to the caller.
      RecyclerView rvSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialAccounts == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      // Required like every other field: without an element carrying scrollLayout, bind throws and
      // no binding is made, even if every other view exists.
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tvBio;
      MaterialTextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvBusinessTypeTitle;
      MaterialTextView tvBusinessTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvEditImage;
      MaterialTextView tvEditImage = ViewBindings.findChildViewById(rootView, id);
      if (tvEditImage == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLengthCounter;
      AppCompatTextView tvLengthCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthCounter == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      MaterialTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSocialAccounts;
      MaterialTextView tvSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialAccounts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      id = R.id.viewCcp;
      // The last of the twenty-nine lookups; reaching the return below means every id was found.
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail here, because the same cast already succeeded when
      // consContainer was taken.
      return new ActivityBusinessAccountBinding((ConstraintLayout) rootView, btnBack, btnClear,
          btnSubmit, btnVerify, ccp, consContainer, etBio, etEmail, etLocation, etName, etPhone,
          framUserImage, ivUserImage, lnPhoneNumber, rvSocialAccounts, scrollLayout, tvBio,
          tvBusinessTypeTitle, tvEditImage, tvEmail, tvLengthCounter, tvLocation, tvName, tvNumber,
          tvSocialAccounts, tvTitle, tvType, tvUser, viewBar, viewCcp);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into a package:id/entry name, so a missing
    // tvLengthCounter yields a message ending in id/tvLengthCounter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
