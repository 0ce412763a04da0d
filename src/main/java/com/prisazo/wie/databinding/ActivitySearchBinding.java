/*
 * Exposes the search screen layout through 32 public fields: buttons, a country code picker, a
 * search field, result and placeholder views, and a nested binding for an included hint layout.
 * Both inflate methods end in bind, which also accepts a root inflated elsewhere. bind makes 31 id
 * lookups in field order and stops at the first missing view, throwing with that view's resource
 * name. When every lookup succeeds it hands the views to the private constructor, so each field of
 * a returned instance is set and none is ever reassigned. Two fields are not plain lookups:
 * consContainer is the root itself, and inHint wraps the included layout's root in its own
 * binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout adviewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final MaterialButton btnEmail;

  @NonNull
  public final MaterialButton btnFixedLine;

  @NonNull
  public final MaterialButton btnHotLine;

  @NonNull
  public final MaterialButton btnMobile;

  @NonNull
  public final MaterialButton btnName;

  @NonNull
  public final MaterialButton btnNumber;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final LinearLayoutCompat cardSearch;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CollapsingToolbarLayout collapsToolbar;

  @NonNull
  public final ConstraintLayout conCCp;

  /**
   * Not found by id: bind assigns the root view here, so this and getRoot always refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final MaterialAutoCompleteTextView etSearch;

  @NonNull
  public final LinearLayoutCompat groupSearchNameTypes;

  @NonNull
  public final LinearLayoutCompat groupSearchTypes;

  @NonNull
  public final LayoutSearchHintBinding inHint;

  @NonNull
  public final AppCompatImageView ivArrowSearchByName;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final LinearLayoutCompat lnPlaceHolder;

  @NonNull
  public final LinearLayoutCompat lnSearchNameTypes;

  @NonNull
  public final LinearLayoutCompat lnSearchTypes;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final MaterialTextView tvPlaceHolderDesc;

  @NonNull
  public final MaterialTextView tvPlaceHolderTitle;

  @NonNull
  public final View viewCcp;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind. Parameters are positional and must stay in the same
   * order as the arguments bind passes, since several neighbours share a type and a swap would
   * still compile.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout adviewContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnClear,
      @NonNull MaterialButton btnEmail, @NonNull MaterialButton btnFixedLine,
      @NonNull MaterialButton btnHotLine, @NonNull MaterialButton btnMobile,
      @NonNull MaterialButton btnName, @NonNull MaterialButton btnNumber,
      @NonNull MaterialButton btnSearch, @NonNull LinearLayoutCompat cardSearch,
      @NonNull CountryCodePicker ccp, @NonNull CollapsingToolbarLayout collapsToolbar,
      @NonNull ConstraintLayout conCCp, @NonNull ConstraintLayout consContainer,
      @NonNull MaterialAutoCompleteTextView etSearch,
      @NonNull LinearLayoutCompat groupSearchNameTypes,
      @NonNull LinearLayoutCompat groupSearchTypes, @NonNull LayoutSearchHintBinding inHint,
      @NonNull AppCompatImageView ivArrowSearchByName, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull LinearLayoutCompat lnPlaceHolder, @NonNull LinearLayoutCompat lnSearchNameTypes,
      @NonNull LinearLayoutCompat lnSearchTypes,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvSearchResult,
      @NonNull MaterialTextView tvPlaceHolderDesc, @NonNull MaterialTextView tvPlaceHolderTitle,
      @NonNull View viewCcp, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.adView = adView;
    this.adviewContainer = adviewContainer;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnEmail = btnEmail;
    this.btnFixedLine = btnFixedLine;
    this.btnHotLine = btnHotLine;
    this.btnMobile = btnMobile;
    this.btnName = btnName;
    this.btnNumber = btnNumber;
    this.btnSearch = btnSearch;
    this.cardSearch = cardSearch;
    this.ccp = ccp;
    this.collapsToolbar = collapsToolbar;
    this.conCCp = conCCp;
    this.consContainer = consContainer;
    this.etSearch = etSearch;
    this.groupSearchNameTypes = groupSearchNameTypes;
    this.groupSearchTypes = groupSearchTypes;
    this.inHint = inHint;
    this.ivArrowSearchByName = ivArrowSearchByName;
    this.ivPlaceHolder = ivPlaceHolder;
    this.lnPlaceHolder = lnPlaceHolder;
    this.lnSearchNameTypes = lnSearchNameTypes;
    this.lnSearchTypes = lnSearchTypes;
    this.progressLayout = progressLayout;
    this.rvSearchResult = rvSearchResult;
    this.tvPlaceHolderDesc = tvPlaceHolderDesc;
    this.tvPlaceHolderTitle = tvPlaceHolderTitle;
    this.viewCcp = viewCcp;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are generated for it. attachToRoot
    // stays false so the returned view is the layout root, and attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id naming
    // the first view not found. For example, if btnClear is absent, id is still R.id.btnClear when
    // control reaches the message line, and later views are never checked.
    missingId: {
      id = R.id.adView;
      // The found view is cast to the declared local type, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adviewContainer;
      FrameLayout adviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviewContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.btnEmail;
      MaterialButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFixedLine;
      MaterialButton btnFixedLine = ViewBindings.findChildViewById(rootView, id);
      if (btnFixedLine == null) {
        break missingId;
      }

      id = R.id.btnHotLine;
      MaterialButton btnHotLine = ViewBindings.findChildViewById(rootView, id);
      if (btnHotLine == null) {
        break missingId;
      }

      id = R.id.btnMobile;
      MaterialButton btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      id = R.id.btnName;
      MaterialButton btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btnNumber;
      MaterialButton btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      LinearLayoutCompat cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.collapsToolbar;
      CollapsingToolbarLayout collapsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsToolbar == null) {
        break missingId;
      }

      id = R.id.conCCp;
      ConstraintLayout conCCp = ViewBindings.findChildViewById(rootView, id);
      if (conCCp == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is wanted, and a search among the root's
      // children would not return the root. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any later view is checked.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.etSearch;
      MaterialAutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupSearchNameTypes;
      LinearLayoutCompat groupSearchNameTypes = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchNameTypes == null) {
        break missingId;
      }

      id = R.id.groupSearchTypes;
      LinearLayoutCompat groupSearchTypes = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchTypes == null) {
        break missingId;
      }

      id = R.id.inHint;
      // Looked up as a plain View because only its root is needed to build the nested binding on
      // the next line.
      View inHint = ViewBindings.findChildViewById(rootView, id);
      if (inHint == null) {
        break missingId;
      }
      // This call is outside the null-check pattern. Anything it throws leaves bind directly
      // instead of going through the missingId message below.
      LayoutSearchHintBinding binding_inHint = LayoutSearchHintBinding.bind(inHint);

      id = R.id.ivArrowSearchByName;
      AppCompatImageView ivArrowSearchByName = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSearchByName == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lnPlaceHolder;
      LinearLayoutCompat lnPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (lnPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lnSearchNameTypes;
      LinearLayoutCompat lnSearchNameTypes = ViewBindings.findChildViewById(rootView, id);
      if (lnSearchNameTypes == null) {
        break missingId;
      }

      id = R.id.lnSearchTypes;
      LinearLayoutCompat lnSearchTypes = ViewBindings.findChildViewById(rootView, id);
      if (lnSearchTypes == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderDesc;
      MaterialTextView tvPlaceHolderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderDesc == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderTitle;
      MaterialTextView tvPlaceHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderTitle == null) {
        break missingId;
      }

      id = R.id.viewCcp;
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as consContainer, and passes the nested binding in
      // place of the raw included view. Arguments must stay in step with the constructor's
      // parameter order.
      return new ActivitySearchBinding((ConstraintLayout) rootView, adView, adviewContainer,
          appBarLayout, btnBack, btnClear, btnEmail, btnFixedLine, btnHotLine, btnMobile, btnName,
          btnNumber, btnSearch, cardSearch, ccp, collapsToolbar, conCCp, consContainer, etSearch,
          groupSearchNameTypes, groupSearchTypes, binding_inHint, ivArrowSearchByName, ivPlaceHolder,
          lnPlaceHolder, lnSearchNameTypes, lnSearchTypes, progressLayout, rvSearchResult,
          tvPlaceHolderDesc, tvPlaceHolderTitle, viewCcp, viewDivider);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
