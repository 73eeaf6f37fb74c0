/*
 * Shows DepotItemData entries as image-and-title tiles and turns a tap into that entry's action.
 * onCreateViewHolder inflates depot_item into a DepotViewHolder, and onBindViewHolder fills it
 * from the entry at the same position. onBindViewHolder also installs a click listener that keeps
 * its own debounce time, and getItemCount follows the list size.
 */
package com.qk.depot.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.depot.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DepotRecyclerAdapter extends RecyclerView.Adapter {

    Activity mActivity;
    List<DepotItemData> mDataList = new ArrayList<>();
    private static final long CLICK_INTERVAL = 1000;

    /**
     * Keeps the caller's list itself in place of the empty default, so later changes to that list
     * show only after the adapter is notified.
     */
    public DepotRecyclerAdapter(Activity activity, List<DepotItemData> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mActivity, R.layout.depot_item, null);
        return new DepotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DepotViewHolder holder = (DepotViewHolder) viewHolder;
        final DepotItemData itemData = mDataList.get(position);
        holder.itemImg.setImageResource(itemData.imgResId);
        holder.itemTitle.setText(itemData.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Time of the last tap seen by this listener. Because it starts at 0, the first
            // interval is the full current time, so the first tap always passes.
            long clickStart = 0;

            @Override
            public void onClick(View v) {
                // clickStart is updated before the check, so ignored taps also restart the window.
                // With taps at 5000, 5600 and 6400 ms, the intervals are 600 and 800 ms, so only
                // the first tap acts.
                long currentInterval = System.currentTimeMillis() - clickStart;
                clickStart = System.currentTimeMillis();
                if (CLICK_INTERVAL > currentInterval) {
                    return;
                }

                try {
                    // Order of choice: doIt first, then postcard after setParams, then
                    // defaultOnClick.
                    if (itemData.doIt != null) {
                        itemData.doIt.doSth();
                    } else {
                        if (itemData.postcard != null) {
                            itemData.setParams();
                            itemData.postcard.navigation();
                        } else {
                            itemData.defaultOnClick();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown by the chosen action is logged here instead of escaping
                    // the click handler.
                    Timber.e(e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


}
