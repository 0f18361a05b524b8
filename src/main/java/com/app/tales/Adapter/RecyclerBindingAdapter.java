/*
 * Feeds a RecyclerView whose rows all use one data-binding layout. onCreateViewHolder inflates
 * that layout into a BindingHolder, and onBindViewHolder hands the holder and position to the
 * ViewHolderBinder, which picks the item from the caller's own data and passes it to holder.bind.
 * The row count is only what setItemCount last stored, so the caller must call it after changing
 * its list.
 */
package com.app.tales.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.tales.BR;

/**
 * Inflates one data-bound layout per row and leaves filling each row to the binder; the caller
 * says how many rows there are.
 */
public class RecyclerBindingAdapter extends RecyclerView.Adapter<RecyclerBindingAdapter.BindingHolder> {

    public interface ViewHolderBinder {
        void bind(BindingHolder holder, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object obj) {
            // A layout without an obj variable makes setVariable return false, and the row stays
            // unfilled. executePendingBindings applies the value at once, so a recycled row does
            // not keep the previous item until the next frame.
            binding.setVariable(BR.obj, obj);
            binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    private final LayoutInflater inflater;
    private final int layoutId;
    private final ViewHolderBinder binder;
    /**
     * Starts at 0, so the list shows no rows until setItemCount is called.
     */
    private int itemCount;

    public RecyclerBindingAdapter(Context context, int layoutId, ViewHolderBinder binder) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Rebinds every visible row, even when rows were only appended.
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent still supplies
        // the layout params.
        return new BindingHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        binder.bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
