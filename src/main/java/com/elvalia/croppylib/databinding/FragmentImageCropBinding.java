/*
 * Generated data-binding base for the fragment_image_crop layout, holding eight view references
 * and a CropFragmentViewState variable. The views are the app bar, the height and width size
 * buttons, the coordinator root, the crop view, the apply and cancel icons, and the aspect-ratio
 * list. They are fixed by the constructor, while the view state can change through setViewState,
 * which the concrete subclass implements to mark the binding dirty and refresh the size-button
 * text. Every inflate overload ends in inflateInternal with the layout id. The bind overloads wrap
 * an existing view through ViewDataBinding.g.
 */
package com.elvalia.croppylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView;
import com.elvalia.croppylib.R;
import com.elvalia.croppylib.cropview.CropView;
import com.elvalia.croppylib.state.CropFragmentViewState;

public abstract class FragmentImageCropBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatTextView buttonSizeHeight;
    @NonNull
    public final AppCompatTextView buttonSizeWidth;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CropView cropView;
    @NonNull
    public final AppCompatImageView imageViewApply;
    @NonNull
    public final AppCompatImageView imageViewCancel;
    /**
     * Writing this field directly, rather than through setViewState, leaves the binding unmarked,
     * so the size-button text is not refreshed.
     */
    public CropFragmentViewState mViewState;
    @NonNull
    public final AspectRatioRecyclerView recyclerViewAspectRatios;

    /**
     * Parameter order must match the subclass call, which picks each view from a fixed slot of the
     * mapped bindings array.
     */
    public FragmentImageCropBinding(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBarLayout, AppCompatTextView buttonSizeHeight, AppCompatTextView buttonSizeWidth, CoordinatorLayout coordinatorLayout, CropView cropView, AppCompatImageView imageViewApply, AppCompatImageView imageViewCancel, AspectRatioRecyclerView recyclerViewAspectRatios) {
        super(_bindingComponent, _root);
        this.appBarLayout = appBarLayout;
        this.buttonSizeHeight = buttonSizeHeight;
        this.buttonSizeWidth = buttonSizeWidth;
        this.coordinatorLayout = coordinatorLayout;
        this.cropView = cropView;
        this.imageViewApply = imageViewApply;
        this.imageViewCancel = imageViewCancel;
        this.recyclerViewAspectRatios = recyclerViewAspectRatios;
    }

    @Nullable
    public CropFragmentViewState getViewState() {
        // Returns null until setViewState has been given a value.
        return this.mViewState;
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast depends on fragment_image_crop producing a FragmentImageCropBinding subclass.
        return (FragmentImageCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_crop,
                root, attachToRoot, component);
    }

    public static FragmentImageCropBinding bind(@NonNull View view) {
        // Uses the default component for an already-inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImageCropBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImageCropBinding) ViewDataBinding.g(view, R.layout.fragment_image_crop, component);
    }

    /**
     * Implementations must store the value and schedule a rebind so the size-button text follows
     * the new state.
     */
    public abstract void setViewState(@Nullable CropFragmentViewState viewState);
}
