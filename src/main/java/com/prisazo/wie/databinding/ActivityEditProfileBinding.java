/*
 * Wraps the inflated edit-profile layout in one object whose final fields hold direct references
 * to its views, so callers reach them without repeated id lookups. Either inflate overload turns
 * the layout resource into a view tree and hands its root to bind. bind looks up each required
 * child by id and calls the private constructor only when every one is present. A missing id ends
 * bind with an exception naming that id, so no instance exists with a view left unset. Once built,
 * the object only stores references and keeps no other state.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * getRoot meets the ViewBinding contract by returning the layout's root.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the bound view tree, and the same object as consContainer, since bind assigns the root
   * to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set from the child whose resource id matches its name, and bind
   * guarantees none of them is null.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSwitchToPersonal;

  @NonNull
  public final AppCompatTextView btnVerify;

  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Unlike the other fields, this one is not looked up by id. bind assigns the root view itself
   * here, so this field and getRoot return the same layout.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatEditText etBio;

  @NonNull
  public final AppCompatTextView etEmail;

  @NonNull
  public final MaterialAutoCompleteTextView etLocation;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatTextView etProfession;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnBusinessData;

  @NonNull
  public final LinearLayoutCompat lnPhoneNumber;

  @NonNull
  public final MaterialRadioButton rbFemale;

  @NonNull
  public final MaterialRadioButton rbMale;

  @NonNull
  public final RecyclerView rvSocialAccounts;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final MaterialTextView tvBio;

  @NonNull
  public final MaterialTextView tvBusinessTypeTitle;

  @NonNull
  public final MaterialTextView tvDateOfBirth;

  @NonNull
  public final MaterialTextView tvEditImage;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvLengthCounter;

  @NonNull
  public final MaterialTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvMaximumLength;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvProfession;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final MaterialTextView tvUser;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewCcp;

  /**
   * Arguments must arrive in the same order as the fields. Several neighbouring parameters share a
   * type, such as btnBack and btnClear, so swapping them in bind's call would compile without
   * error and bind the wrong views.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnClear,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSwitchToPersonal,
      @NonNull AppCompatTextView btnVerify, @NonNull CountryCodePicker ccp,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatEditText etBio,
      @NonNull AppCompatTextView etEmail, @NonNull MaterialAutoCompleteTextView etLocation,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatTextView etProfession, @NonNull AppCompatImageView ivUserImage,
      @NonNull LinearLayoutCompat lnBusinessData, @NonNull LinearLayoutCompat lnPhoneNumber,
      @NonNull MaterialRadioButton rbFemale, @NonNull MaterialRadioButton rbMale,
      @NonNull RecyclerView rvSocialAccounts, @NonNull ScrollView scrollLayout,
      @NonNull MaterialTextView tvBio, @NonNull MaterialTextView tvBusinessTypeTitle,
      @NonNull MaterialTextView tvDateOfBirth, @NonNull MaterialTextView tvEditImage,
      @NonNull MaterialTextView tvEmail, @NonNull AppCompatTextView tvLengthCounter,
      @NonNull MaterialTextView tvLocation, @NonNull AppCompatTextView tvMaximumLength,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNumber,
      @NonNull MaterialTextView tvProfession, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvType, @NonNull MaterialTextView tvUser, @NonNull View viewBar,
      @NonNull View viewCcp) {
    // These are plain assignments; no view is checked or changed here, because bind has already
    // ensured each one is non-null.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.btnSwitchToPersonal = btnSwitchToPersonal;
    this.btnVerify = btnVerify;
    this.ccp = ccp;
    this.consContainer = consContainer;
    this.etBio = etBio;
    this.etEmail = etEmail;
    this.etLocation = etLocation;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etProfession = etProfession;
    this.ivUserImage = ivUserImage;
    this.lnBusinessData = lnBusinessData;
    this.lnPhoneNumber = lnPhoneNumber;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rvSocialAccounts = rvSocialAccounts;
    this.scrollLayout = scrollLayout;
    this.tvBio = tvBio;
    this.tvBusinessTypeTitle = tvBusinessTypeTitle;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvEditImage = tvEditImage;
    this.tvEmail = tvEmail;
    this.tvLengthCounter = tvLengthCounter;
    this.tvLocation = tvLocation;
    this.tvMaximumLength = tvMaximumLength;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvProfession = tvProfession;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.viewBar = viewBar;
    this.viewCcp = viewCcp;
  }

  /**
   * Returns the same root view that was passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no container, the inflater cannot build
   * layout params for the root from its XML attributes, so those attributes are not applied to the
   * root at this point.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets it build the root's layout params to fit that
    // container. Attaching is then done by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root view whose tree was built from this layout, and returns a binding only if every
   * required id is found beneath it.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below; reaching the end of the block means all lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants. Its result is assigned to the declared
      // view type without a check, so a view of another class under this id fails with
      // ClassCastException rather than the missing-id error.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and stop at the first miss, so if both etBio and tvUser were
      // absent, the message would name etBio only.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSwitchToPersonal;
      MaterialButton btnSwitchToPersonal = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToPersonal == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      AppCompatTextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // The root itself fills this field, so no id is checked and no break can happen here. A root
      // that is not a ConstraintLayout throws ClassCastException at this cast instead of the
      // missing-id error.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.etBio;
      AppCompatEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatTextView etEmail = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.etProfession;
      AppCompatTextView etProfession = ViewBindings.findChildViewById(rootView, id);
      if (etProfession == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnBusinessData;
      LinearLayoutCompat lnBusinessData = ViewBindings.findChildViewById(rootView, id);
      if (lnBusinessData == null) {
        break missingId;
      }

      id = R.id.lnPhoneNumber;
      LinearLayoutCompat lnPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      MaterialRadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      MaterialRadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rvSocialAccounts;
      RecyclerView rvSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialAccounts == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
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

      id = R.id.tvDateOfBirth;
      MaterialTextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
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

      id = R.id.tvMaximumLength;
      AppCompatTextView tvMaximumLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumLength == null) {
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

      id = R.id.tvProfession;
      MaterialTextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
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
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; after the earlier cast for consContainer
      // succeeded, this one cannot fail.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnBack, btnClear, btnSave,
          btnSwitchToPersonal, btnVerify, ccp, consContainer, etBio, etEmail, etLocation, etName,
          etPhone, etProfession, ivUserImage, lnBusinessData, lnPhoneNumber, rbFemale, rbMale,
          rvSocialAccounts, scrollLayout, tvBio, tvBusinessTypeTitle, tvDateOfBirth, tvEditImage,
          tvEmail, tvLengthCounter, tvLocation, tvMaximumLength, tvName, tvNumber, tvProfession,
          tvTitle, tvType, tvUser, viewBar, viewCcp);
    }
    // getResourceName turns the numeric id back into its full name, in package:type/entry form, so
    // the message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an unchecked NullPointerException at bind time, so it never
    // surfaces later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
