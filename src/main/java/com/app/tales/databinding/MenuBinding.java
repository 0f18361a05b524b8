/*
 * Binds the menu layout, which includes the header layout as a nested HeaderBinding and exposes
 * the stories and archive buttons to callers. It has no variables of its own; its only work is
 * keeping the nested header in step. invalidateAll and hasPendingBindings pass through to
 * menuHeader. A header change reported through onFieldChange sets dirty bit 0x1. executeBindings
 * clears the flags and runs the header's bindings.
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

import com.app.tales.BR;
import com.app.tales.R;

public class MenuBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots. Slot 0, the root, includes the header layout under the tag
        // "header" into slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"header"},
            new int[] {1},
            new int[] {R.layout.header});
        sViewsWithIds = new SparseIntArray();
        // The two buttons are found by id into slots 2 and 3, so they are reachable through fields
        // without being bound to data.
        sViewsWithIds.put(R.id.btnStories, 2);
        sViewsWithIds.put(R.id.btnArchive, 3);
    }
    public final TextView btnArchive;
    public final Button btnStories;
    private final LinearLayout menuLayout;
    public final HeaderBinding menuHeader;
    private long mDirtyFlags = -1L;

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed fields: localFieldId 0, the header binding, which is
        // watched through onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
        sIncludes, sViewsWithIds);
        this.btnArchive = (TextView) bindings[3];
        this.btnStories = (Button) bindings[2];
        this.menuLayout = (LinearLayout) bindings[0];
        this.menuLayout.setTag(null);
        this.menuHeader = (HeaderBinding) bindings[1];
        setContainedBinding(this.menuHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full refresh of the menu also rebinds the included
        // header.
        menuHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The menu counts as pending while the header still has work, even when its own flags are
        // zero.
        if (menuHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // No layout variables exist, so every id returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0, the header, is the only observed field; any other id returns false.
            case 0 :
                return onChangeMenuHeader((HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the header as changed; other field ids are ignored and return false.
     */
    private boolean onChangeMenuHeader(HeaderBinding MenuHeader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass hands off to the header whichever bits were set, because the menu itself has
        // nothing to bind.
        executeBindingsOn(menuHeader);
    }

    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.menu, root, attachToRoot, bindingComponent);
    }
    public static MenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.menu, null, false), bindingComponent);
    }
    public static MenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag is rejected with a RuntimeException that names
        // the tag found.
        if (!"layout/menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuBinding(bindingComponent, view);
    }
}
