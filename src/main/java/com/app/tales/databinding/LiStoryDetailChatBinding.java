/*
 * Binds the name of a Step's person into a chat row. The row's card, typewriter text and
 * typing-dots image are exposed as public fields for other code to drive. Only the author name is
 * data-bound; the other three views are located by id through sViewsWithIds and are not touched
 * here. Dirty bits 0x1 (set by setObj) and 0x2 (set by invalidateAll) decide when executeBindings
 * writes the name. The name is read through two null checks, so a missing step or a missing person
 * clears the text.
 */
package com.app.tales.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tales.Model.Person;
import com.app.tales.Model.Step;
import com.app.tales.BR;
import com.app.tales.R;

public class LiStoryDetailChatBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: card_view to 2, txtTypeWriter to 3 and
        // btnDetailChatDotsTyp to 4. Slots 0 and 1 hold the root and the author name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.txtTypeWriter, 3);
        sViewsWithIds.put(R.id.btnDetailChatDotsTyp, 4);
    }
    public final ImageView btnDetailChatDotsTyp;
    public final CardView cardView;
    public final TextView textAuthorName;
    public final TextView txtTypeWriter;
    public final LinearLayout viewChat;
    private Step mObj;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiStoryDetailChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots in total. Only the root and the author name have their tags
        // cleared; the three views located by id are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
        sIncludes, sViewsWithIds);
        this.btnDetailChatDotsTyp = (ImageView) bindings[4];
        this.cardView = (CardView) bindings[2];
        this.textAuthorName = (TextView) bindings[1];
        this.textAuthorName.setTag(null);
        this.txtTypeWriter = (TextView) bindings[3];
        this.viewChat = (LinearLayout) bindings[0];
        this.viewChat.setTag(null);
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
            // The cast throws if a non-Step is passed under BR.obj.
            case BR.obj :
                setObj((Step) variable);
                return true;
        }
        return variableSet;
    }

    /**
     * If the step is null, or has no person, a null author name is bound on the next pass.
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
        long dirtyFlags = 0;
        // Taking the flags and zeroing them together means hasPendingBindings returns false once
        // this pass has begun.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Person objPerson = null;
        String objPersonName = null;
        Step obj = mObj;

        if ((dirtyFlags & 0x3L) != 0) {
            if (obj != null) {
                // read obj.person
                objPerson = obj.getPerson();
            }
            // This check sits outside the obj test because objPerson stays null when obj is null,
            // so one check covers both cases.
            if (objPerson != null) {
                // read obj.person.name
                objPersonName = objPerson.getName();
            }
        }
        // For example, flags of 0x2 from invalidateAll pass the 0x3 mask and rewrite the name even
        // when the step has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textAuthorName, objPersonName);
        }
    }

    public static LiStoryDetailChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiStoryDetailChatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.li_story_detail_chat, root, attachToRoot, bindingComponent);
    }
    public static LiStoryDetailChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailChatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.li_story_detail_chat, null, false), bindingComponent);
    }
    public static LiStoryDetailChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiStoryDetailChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException that
        // names the tag found.
        if (!"layout/li_story_detail_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiStoryDetailChatBinding(bindingComponent, view);
    }
}
