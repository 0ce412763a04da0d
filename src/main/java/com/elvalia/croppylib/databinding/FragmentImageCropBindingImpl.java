/*
 * Concrete binding for fragment_image_crop that keeps the two size buttons' text in step with the
 * view state. The constructor maps eight slots: 0 to 2 come from layout tags (coordinator, width
 * button, height button) and 3 to 7 from the id table below. Dirty bit 1 means the view state
 * changed and bit 2 means a full invalidate. Setters set a bit, and h later snapshots and clears
 * the flags and rewrites both texts whenever either bit was set. For example, after setViewState
 * the flags are 1, 1 & 3 is nonzero, so both texts are recomputed.
 */
package com.elvalia.croppylib.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView;
import com.elvalia.croppylib.BR;
import com.elvalia.croppylib.R;
import com.elvalia.croppylib.cropview.CropView;
import com.elvalia.croppylib.state.CropFragmentViewState;

public class FragmentImageCropBindingImpl extends FragmentImageCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the array that mapBindings returns, so the constructor
        // can read it by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.imageViewCancel, 4);
        sViewsWithIds.put(R.id.imageViewApply, 5);
        sViewsWithIds.put(R.id.cropView, 6);
        sViewsWithIds.put(R.id.recyclerViewAspectRatios, 7);
    }

    /**
     * All bits start set, so the first pass treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public FragmentImageCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private FragmentImageCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the width button and slot 2 the height button, so the casts are crossed
        // relative to the parameter order.
        super(bindingComponent, root, (AppBarLayout) bindings[3], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1], (CoordinatorLayout) bindings[0], (CropView) bindings[6],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4],
                (AspectRatioRecyclerView) bindings[7]);
        // Only the tag-found views get their mapping tags cleared; the id-found ones carry none.
        this.buttonSizeHeight.setTag(null);
        this.buttonSizeWidth.setTag(null);
        this.coordinatorLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        long pendingFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next one.
            pendingFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CropFragmentViewState viewState = this.mViewState;
        // The mask 3 covers both the view-state bit and the invalidate bit.
        long dirtyFlags = pendingFlags & 3L;
        Spannable heightButtonText = null;
        Spannable widthButtonText = null;
        // With a null view state both texts stay null and are still applied below, which clears
        // the buttons.
        if (dirtyFlags != 0 && viewState != null) {
            heightButtonText = viewState.getHeightButtonText(getRoot().getContext());
            widthButtonText = viewState.getWidthButtonText(getRoot().getContext());
        }
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSizeHeight, heightButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSizeWidth, widthButtonText);
        }
    }

    /**
     * Assigns 2 instead of OR-ing it in, dropping a pending bit 1, which is harmless because mask
     * 3 still triggers the full update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        l();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewState is recognised, and any other id returns false.
        if (BR.viewState == variableId) {
            setViewState((CropFragmentViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable CropFragmentViewState viewState) {
        // The field is set before the flag, so the next h pass reads the new state.
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // The binding is itself observable, so listeners on BR.viewState hear of the change.
        notifyPropertyChanged(BR.viewState);
        l();
    }

}
