/*
 * Binds the story_page layout, which includes a header layout whose binding becomes the
 * storyPageHeader field. The constructor maps the views, registers the header as a contained
 * binding and schedules the first rebind. invalidateAll and hasPendingBindings also pass through
 * to the header. Changes the header reports set a dirty bit through onFieldChange, and
 * executeBindings clears the bits and runs the header's own bindings. isConnected is held in a
 * field with a getter and a setter.
 */
package com.app.tales.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.tales.BR;
import com.app.tales.R;

public class StoryPageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Inside the view in slot 0, the root, the include tagged header takes slot 1 and is built
        // from R.layout.header, so mapBindings returns a HeaderBinding there.
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {1},
            new int[] {R.layout.header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStoryPageNoStories, 2);
        sViewsWithIds.put(R.id.recycleViewStoryPage, 3);
    }
    // views
    public final RecyclerView recycleViewStoryPage;
    public final View noInternet;
    private final LinearLayout mboundView0;
    public final HeaderBinding storyPageHeader;
    public final LinearLayout viewStoryPageNoStories;
    // variables
    private Boolean mIsConnected;

    private long mDirtyFlags = -1L;

    public StoryPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of locally observed fields; the only one, local id 0, is the header,
        // matching the case in onFieldChange.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 the included header, and 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recycleViewStoryPage = (RecyclerView) bindings[3];
        this.noInternet = (View) bindings[0];
        this.noInternet.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storyPageHeader = (HeaderBinding) bindings[1];
        // Registering the header as contained lets its changes arrive in onFieldChange under local
        // id 0.
        setContainedBinding(this.storyPageHeader);
        this.viewStoryPageNoStories = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 marks a full rebind. The header is invalidated as well because it keeps
                // its own dirty flags and would not rebind from this call otherwise.
                mDirtyFlags = 0x4L;
        }
        storyPageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since this binding's executeBindings
        // is what runs it.
        if (storyPageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any id other than BR.isConnected is rejected with false.
            case BR.isConnected :
                setIsConnected((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setIsConnected(Boolean IsConnected) {
        this.mIsConnected = IsConnected;
    }
    public Boolean getIsConnected() {
        return mIsConnected;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the header, is observed; any other id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeStoryPageHeader((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryPageHeader(HeaderBinding StoryPageHeader, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled; any other fieldId returns false and leaves the flags as
            // they are.
            case BR._all: {
                synchronized(this) {
                        // Any change of the header marks flag 0. Returning true tells the framework
                        // to schedule a rebind.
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
            // The flags are copied and cleared under the lock, the same way the other bindings do
            // it.
            mDirtyFlags = 0;
        }
        // Running the header from here means one pass over this binding also brings the included
        // header up to date.
        executeBindingsOn(storyPageHeader);
    }
    public static StoryPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StoryPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StoryPageBinding>inflate(inflater, R.layout.story_page, root, attachToRoot, bindingComponent);
    }
    public static StoryPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StoryPageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the root through
        // bind.
        return bind(inflater.inflate(R.layout.story_page, null, false), bindingComponent);
    }
    public static StoryPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StoryPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag of story_page's top view; any other view fails here with a
        // RuntimeException instead of a bad cast in the constructor.
        if (!"layout/story_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoryPageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): storyPageHeader
        flag 1 (0x2L): isConnected
        flag 2 (0x4L): null
    flag mapping end*/
}
