/*
 * Binds ContactBean items to rows whose root is a SwipeMenuLayout, loading each head image with
 * Glide and leaving clicks to subclasses: onItemClick for the row body, onMenuClick for the delete
 * button. The delete button shows only when the menu is enabled, and on the first row only when
 * mFirstItemHasMenu is also set. The list is held by reference.
 */
package com.qk.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qk.contact.R;
import com.qk.contact.base.ContactBean;

import java.util.List;

/**
 * Rows of contacts: head image and nickname, with a "删除" swipe menu where it is enabled.
 */
public abstract class ContactAdapter<T extends ContactBean> extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private final Context mContext;
    private List<T> mDatas;
    /**
     * Off by default, so no row shows the delete button until setmEnableMenu(true).
     */
    private boolean mEnableMenu;
    private boolean mFirstItemHasMenu = true;

    public ContactAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Only swaps the reference; rows update after the caller notifies the adapter.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void setmEnableMenu(boolean enableMenu) {
        mEnableMenu = enableMenu;
    }

    public void setmFirstItemHasMenu(boolean firstItemHasMenu) {
        mFirstItemHasMenu = firstItemHasMenu;
    }

    protected abstract void onItemClick(T item, int position);

    protected abstract void onMenuClick(T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches the row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final T item = mDatas.get(position);
        holder.name.setText(item.getNick());
        Glide.with(mContext).load(item.getHeadUrl())
                .apply(new RequestOptions().placeholder(R.drawable.cm_ic_launcher).error(R.drawable.cm_ic_launcher).dontAnimate())
                .into(holder.head);
        // A recycled row may come back with its menu open; closing it here keeps a newly bound
        // item from appearing swiped.
        holder.swipe.quickClose();
        // With the menu enabled and mFirstItemHasMenu false, only position 0 hides the button;
        // with the menu disabled every row hides it.
        holder.delete.setVisibility(mEnableMenu && (position > 0 || mFirstItemHasMenu) ? View.VISIBLE : View.GONE);
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding, while
                // the item is the one captured when bound.
                onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipe.quickClose();
                // Closed before the subclass runs, so the row is shut if it stays in the list.
                onMenuClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SwipeMenuLayout swipe;
        final View content;
        final ImageView head;
        final TextView name;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a SwipeMenuLayout or this cast fails.
            swipe = (SwipeMenuLayout) itemView;
            content = itemView.findViewById(R.id.content);
            head = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name_txt);
            delete = itemView.findViewById(R.id.delete_btn);
        }
    }
}
