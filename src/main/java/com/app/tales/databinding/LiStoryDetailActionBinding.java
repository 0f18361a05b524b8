/*
 * Binds a Step's message to a single text view inside a row, and exposes the row as
 * btnStoryDetailAction so callers can attach listeners. setObj sets dirty bit 0x1 and
 * invalidateAll sets 0x2. When either bit is set, executeBindings clears the bits and copies the
 * message into the text view. The static inflate and bind overloads build the binding from the
 * li_story_detail_action layout.
 */
package com.app.tales.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tales.Model.Step;
import com.app.tales.BR;
import com.app.tales.R;

public class LiStoryDetailActionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2, so
     * hasPendingBindings reports work from the start.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout btnStoryDetailAction;
    private final TextView txtMessage;
    private Step mObj;

    public LiStoryDetailActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two tagged views: index 0 is the root row and index 1 is the message text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
        sIncludes, sViewsWithIds);
        this.btnStoryDetailAction = (LinearLayout) bindings[0];
        this.btnStoryDetailAction.setTag(null);
        this.txtMessage = (TextView) bindings[1];
        this.txtMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = false;
        switch (variableId) {
            // Only BR.obj is handled; other ids return false so the caller can tell the
            // variable was not set.
            case BR.obj :
                setObj((Step) variable);
                return true;
        }
        return variableSet;
    }

    /**
     * Accepts null; on the next pass the message text is then set to null.
     */
    public void setObj( Step Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }
    public Step getObj() {
        return mObj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so a setObj that arrives mid-pass leaves its
        // own bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objMessage = null;
        Step obj = mObj;

        // For example, after only setObj the flags are 0x1, and 0x1 & 0x3 = 1, so the message is
        // read and written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (obj != null) {
                // read obj.message
                objMessage = obj.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtMessage, objMessage);
        }
    }

    public static LiStoryDetailActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiStoryDetailActionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.li_story_detail_action, root, attachToRoot, bindingComponent);
    }
    public static LiStoryDetailActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailActionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.li_story_detail_action, null, false), bindingComponent);
    }
    public static LiStoryDetailActionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailActionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, throwing a RuntimeException that
        // carries the tag found.
        if (!"layout/li_story_detail_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiStoryDetailActionBinding(bindingComponent, view);
    }
}
