/*
 * Binds a Story to a card list item: the cover image, title, category title, formatted like count,
 * author name, and a featured marker that is visible only for featured stories. Dirty bits track
 * pending work: setObj sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears these
 * bits under the lock before it reads the story. Views are looked up once in the constructor
 * through mapBindings. The inflate overload that takes a root delegates to DataBindingUtil, while
 * the other overloads reach the constructor through bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tales.Handler.CustomSetters;
import com.app.tales.Model.Category;
import com.app.tales.Model.Story;
import com.app.tales.BR;
import com.app.tales.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiCardStoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    private final TextView txtTitle;
    private final RoundedImageView imgCover;
    public final RelativeLayout viewCard;
    private final TextView txtCategory;
    private final TextView txtLikes;
    private final TextView viewFeatured;
    private final TextView txtAuthor;
    private Story mObj;

    /**
     * Indices into bindings follow the layout's tagged views: 0 is the root card, and 1 to 6 are
     * the cover, title, category, likes, featured marker and author. The trailing invalidateAll
     * schedules the first bind.
     */
    public LiCardStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7,
        sIncludes, sViewsWithIds);
        this.imgCover = (RoundedImageView) bindings[1];
        this.imgCover.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        this.txtCategory = (TextView) bindings[3];
        this.txtCategory.setTag(null);
        this.txtLikes = (TextView) bindings[4];
        this.txtLikes.setTag(null);
        this.viewFeatured = (TextView) bindings[5];
        this.viewFeatured.setTag(null);
        this.txtAuthor = (TextView) bindings[6];
        this.txtAuthor.setTag(null);
        this.viewCard = (RelativeLayout) bindings[0];
        this.viewCard.setTag(null);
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
        // Any set bit, including the initial -1, means a bind is still owed.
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
            // BR.obj is the only variable this layout takes; the caller's id must match it, and a
            // value of another type fails the cast.
            case BR.obj :
                setObj((Story) variable);
                return true;
        }
        return variableSet;
    }

    /**
     * Accepts null. A null story binds null texts and a null image URL on the next pass, and
     * leaves the featured marker invisible.
     */
    public void setObj( Story Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }
    public Story getObj() {
        return mObj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized step means a setObj that arrives
        // during this pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewFeaturedAndroidVisibility = 0;
        Category objCategory = null;
        String objCategoryTitle = null;
        boolean objFeatured = false;
        String objFormatedQuantityLikes = null;
        String objTitle = null;
        String objUrlImage = null;
        String objAuthorName = null;
        // mObj is read once into a local, so every view in this pass shows the same story.
        Story obj = mObj;

        // The 0x3 mask covers both setObj and invalidateAll, so either one refreshes every view.
        // For example, the flags 0x2 left after construction give 0x2 & 0x3 = 2, which is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (obj != null) {
                // read obj.category
                objCategory = obj.getCategory();
                // read obj.featured
                objFeatured = obj.isFeatured();
                // read obj.formatedQuantityLikes
                objFormatedQuantityLikes = obj.getFormatedQuantityLikes();
                // read obj.title
                objTitle = obj.getTitle();
                // read obj.urlImage
                objUrlImage = obj.getUrlImage();
                // read obj.authorName
                objAuthorName = obj.getAuthorName();
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(objFeatured) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read obj.category.title
            if (objCategory!= null) {
                objCategoryTitle = objCategory.getTitle();
            }

            // read obj.featured ? View.VISIBLE : View.INVISIBLE
            viewFeaturedAndroidVisibility = ((objFeatured) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The raw URL goes to CustomSetters, which handles loading the image; the URL is null
            // when no story is set.
            CustomSetters.setSrcUrl(this.imgCover, objUrlImage);
            TextViewBindingAdapter.setText(this.txtTitle, objTitle);
            TextViewBindingAdapter.setText(this.txtCategory, objCategoryTitle);
            TextViewBindingAdapter.setText(this.txtLikes, objFormatedQuantityLikes);
            // A story that is not featured leaves the marker INVISIBLE rather than GONE, so it
            // still takes up its space in the card.
            this.viewFeatured.setVisibility(viewFeaturedAndroidVisibility);
            TextViewBindingAdapter.setText(this.txtAuthor, objAuthorName);
        }
    }

    public static LiCardStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiCardStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiCardStoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.li_card_story, root, attachToRoot, bindingComponent);
    }
    public static LiCardStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LiCardStoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.li_card_story, null, false), bindingComponent);
    }
    public static LiCardStoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiCardStoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's marker is accepted; any other tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/li_card_story_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiCardStoryBinding(bindingComponent, view);
    }
}
