// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude, not served): a row inflated from a
// layout that shows one item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    protected <T extends View> T $(int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The item's position in the adapter's data. */
    protected int getDataPosition() {
        // Headers are not subtracted, unlike EasyRecyclerView.
        return getAdapterPosition();
    }

    public void setData(M data) {
    }
}
