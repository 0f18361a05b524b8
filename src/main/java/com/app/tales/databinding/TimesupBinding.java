/*
 * Binds the timesup layout: a LinearLayout root holding the countdown TextView and the skip
 * Button, with no variables or expressions. The static inflate and bind methods inflate the layout
 * through DataBindingUtil or wrap an inflated view after checking its tag. The constructor finds
 * the root by its tag and the two children by their ids, then marks the binding dirty.
 * executeBindings has nothing to apply and only clears the flags, so the screen using this binding
 * sets the text and listeners on the public fields itself.
 */
package com.app.tales.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tales.R;

/**
 * Binding for the timesup layout: the countdown text and the skip button; it has no variables.
 */
public class TimesupBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child's id to its slot in the bindings array. The text is slot 1, the button is
     * slot 2, and 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtAdCountDown, 1);
        sViewsWithIds.put(R.id.btnAdSpeedTime, 2);
    }
    /**
     * These two are public, so callers reach the views directly; they are never touched by
     * executeBindings.
     */
    public final Button btnAdSpeedTime;
    /**
     * Only the root is kept privately; outside code reaches it through getRoot.
     */
    private final LinearLayout mboundView0;
    public final TextView txtAdCountDown;
    /**
     * -1L marks everything dirty until the constructor's invalidateAll narrows it to the single
     * flag 0x1.
     */
    private long mDirtyFlags = -1L;

    public TimesupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
        sIncludes, sViewsWithIds);
        this.btnAdSpeedTime = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's "layout/timesup_0" tag is cleared, so a second bind on the same view
        // would throw.
        this.mboundView0.setTag(null);
        this.txtAdCountDown = (TextView) bindings[1];
        // Lets DataBindingUtil.getBinding return this object from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked against executeBindings, which swaps the flags out under the same lock.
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
            // No variables exist, so every id is refused with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together; with no expressions, the copy goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TimesupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TimesupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing root and attachToRoot through lets the parent supply the layout params.
        return (TimesupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.timesup, root, attachToRoot, bindingComponent);
    }
    public static TimesupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TimesupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as any outside view.
        return bind(inflater.inflate(R.layout.timesup, null, false), bindingComponent);
    }
    public static TimesupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TimesupBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout throws here, with its own tag in the message.
        if (!"layout/timesup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimesupBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
