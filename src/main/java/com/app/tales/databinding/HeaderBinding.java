/*
 * Binds the header layout, whose only view is a Toolbar at its root, and has no variables or
 * expressions. The static inflate and bind methods either inflate the layout through
 * DataBindingUtil or wrap a view already inflated, after checking its tag. The constructor maps
 * the view, stores the binding on it and marks it dirty. Because there is nothing to bind,
 * executeBindings only clears the dirty flags. hasPendingBindings reports true until that happens.
 */
package com.app.tales.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tales.R;

/**
 * Binding for the header layout, whose root is the toolbar; it has no variables.
 */
public class HeaderBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts and looks up no view by id, so the toolbar is found
     * only as the root.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final Toolbar myToolbar;
    /**
     * Bit 0 is the only flag. -1L marks everything dirty until the constructor's invalidateAll
     * sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds);
        this.myToolbar = (Toolbar) bindings[0];
        // Clears the "layout/header_0" tag, so calling bind again on this view would throw.
        this.myToolbar.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings reads and clears the flags under the same lock, possibly
        // on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // With no variables, every id, BR.obj included, is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; the copy goes unused because there
            // are no expressions to run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use whatever DataBindingUtil holds as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header, root, attachToRoot, bindingComponent);
    }
    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag as for any outside view.
        return bind(inflater.inflate(R.layout.header, null, false), bindingComponent);
    }
    public static HeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, such as one tagged "layout/timesup_0", throws with the tag
        // it carries.
        if (!"layout/header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
