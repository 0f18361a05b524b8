/*
 * Binds the story_detail layout. The static inflate and bind helpers check the root's tag and
 * build the binding, and its constructor collects the views into fields and schedules a first
 * rebind. One String variable, obj, is set through setObj or setVariable; each set raises a dirty
 * bit and requests a rebind. executeBindings later clears the bits and passes obj to
 * CustomSetters.setSrcUrlImageOrGif for the background image. Setters, invalidateAll,
 * hasPendingBindings and executeBindings all share mDirtyFlags and read or write it only inside
 * synchronized(this).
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tales.Handler.CustomSetters;
import com.app.tales.BR;
import com.app.tales.R;

public class StoryDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 are not
     * listed: they are reached through the tags on the root and the background image, which the
     * constructor then clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewScreenToTap, 2);
        sViewsWithIds.put(R.id.recycleViewChat, 3);
        sViewsWithIds.put(R.id.viewTapAction, 4);
        sViewsWithIds.put(R.id.storyContinue, 5);
        sViewsWithIds.put(R.id.viewStoryEnd, 6);
        sViewsWithIds.put(R.id.btnStoryDetailHeart, 7);
        sViewsWithIds.put(R.id.btnStoryDetailShare, 8);
        sViewsWithIds.put(R.id.viewAction, 9);
        sViewsWithIds.put(R.id.recycleViewAction, 10);
    }
    // views
    public final ImageView btnStoryDetailHeart;
    public final ImageView btnStoryDetailShare;
    private final RelativeLayout mboundView0;
    public final View noInternet;
    public final RecyclerView recycleViewAction;
    public final RecyclerView recycleViewChat;
    public final TextView storyContinue;
    public final LinearLayout viewAction;
    public final LinearLayout viewScreenToTap;
    public final ImageView viewStoryBackgroundImage;
    public final LinearLayout viewStoryEnd;
    public final LinearLayout viewTapAction;
    // variables
    private String mObj;

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll narrows it to 0x2. Bit
     * 0x1 marks obj as changed and 0x2 marks a full rebind, as the flag mapping at the end lists.
     */
    private long mDirtyFlags = -1L;

    public StoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 11 covers indexes 0 to 10, and 10 is the highest index in sViewsWithIds;
        // the casts below depend on each index holding the view of that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnStoryDetailHeart = (ImageView) bindings[7];
        this.btnStoryDetailShare = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noInternet = (View) bindings[0];
        this.noInternet.setTag(null);
        this.recycleViewAction = (RecyclerView) bindings[10];
        this.recycleViewChat = (RecyclerView) bindings[3];
        this.storyContinue = (TextView) bindings[5];
        this.viewAction = (LinearLayout) bindings[9];
        this.viewScreenToTap = (LinearLayout) bindings[2];
        this.viewStoryBackgroundImage = (ImageView) bindings[1];
        this.viewStoryBackgroundImage.setTag(null);
        this.viewStoryEnd = (LinearLayout) bindings[6];
        this.viewTapAction = (LinearLayout) bindings[4];
        // Tagging the root lets the framework find this binding from the view. The invalidateAll
        // that follows queues the first pass, so the image setter runs even if obj is never set,
        // and then it receives null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed: 0x2 alone is enough, because
                // executeBindings tests the mask 0x3 and treats it like an obj change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set or invalidate until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.obj is the only id taken. Any other id returns false, and a value that is not a
            // String makes the cast throw.
            case BR.obj :
                setObj((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setObj(String Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Both a notification and a rebind request are needed: the notification is for obj, and
        // the rebind applies the new URL to the image.
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }
    public String getObj() {
        return mObj;
    }


    /**
     * The constructor passes 0 observed fields to super, so no field change ever marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setObj arriving during this
            // pass sets a fresh bit and is applied on the next pass rather than lost.
            mDirtyFlags = 0;
        }
        java.lang.String objObj = mObj;
        // Example: after setObj alone the flags are 0x1, and 0x1 & 0x3 = 1, so the image is set.
        // After invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so it is set too. With 0 the step
        // is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.app.tales.Handler.CustomSetters.setSrcUrlImageOrGif(this.viewStoryBackgroundImage, objObj);
        }
    }
    public static StoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StoryDetailBinding>inflate(inflater, R.layout.story_detail, root, attachToRoot, bindingComponent);
    }
    public static StoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StoryDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.story_detail, null, false), bindingComponent);
    }
    public static StoryDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's own tag. A view from another layout fails here with a
        // RuntimeException rather than with a wrong cast later.
        if (!"layout/story_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoryDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
