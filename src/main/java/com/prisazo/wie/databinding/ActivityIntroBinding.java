/*
 * Binds the intro screen's pager, its indicator row and the skip and next buttons to typed fields.
 * inflate builds the view tree and hands its root to bind. bind checks the four ids in order and
 * either returns the binding or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.viewpager.widget.ViewPager;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_intro: the pager of intro pages, its dots and the skip and
 * next buttons.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is a LinearLayoutCompat, unlike the ConstraintLayout roots of
   * several other screens.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSkip;

  /**
   * Shares the root's type but is a separate child found by its own id.
   */
  @NonNull
  public final LinearLayoutCompat indicator;

  @NonNull
  public final ViewPager pagerIntro;

  private ActivityIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnSkip,
      @NonNull LinearLayoutCompat indicator, @NonNull ViewPager pagerIntro) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.indicator = indicator;
    this.pagerIntro = pagerIntro;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches, so bind
   * receives the layout root.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id being looked up, so the error path can name it.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // If pagerIntro is absent, the three earlier lookups succeed and the exception names
    // pagerIntro.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayoutCompat indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pagerIntro;
      ViewPager pagerIntro = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntro == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat runs only after all four views were found.
      return new ActivityIntroBinding((LinearLayoutCompat) rootView, btnNext, btnSkip, indicator,
          pagerIntro);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
