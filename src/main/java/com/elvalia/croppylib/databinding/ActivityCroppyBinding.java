/*
 * Generated data-binding class for the activity_croppy layout, exposing its single FrameLayout
 * container as a field. Every inflate overload ends in the four-argument version, which hands the
 * layout id to ViewDataBinding.inflateInternal and casts the result to this type. The shorter
 * overloads supply the default binding component, and the one-argument form also inflates with no
 * parent and no attach. The bind overloads pass an already-inflated view and the same layout id to
 * ViewDataBinding.g instead of inflating anew.
 */
package com.elvalia.croppylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalia.croppylib.R;

public abstract class ActivityCroppyBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view the subclass resolved out of the layout.
     */
    @NonNull
    public final FrameLayout containerCroppy;

    public ActivityCroppyBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout containerCroppy) {
        super(_bindingComponent, _root);
        this.containerCroppy = containerCroppy;
    }

    @NonNull
    public static ActivityCroppyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCroppyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCroppyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a hierarchy itself.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCroppyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because R.layout.activity_croppy produces an ActivityCroppyBinding
        // subclass.
        return (ActivityCroppyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_croppy, root,
                attachToRoot, component);
    }

    public static ActivityCroppyBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating one, again with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCroppyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCroppyBinding) ViewDataBinding.g(view, R.layout.activity_croppy, component);
    }
}
