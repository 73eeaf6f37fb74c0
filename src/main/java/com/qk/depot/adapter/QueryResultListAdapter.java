/*
 * Shows a list of check items, each row with its name and a checkbox, and writes checkbox changes
 * back into the items. The constructor copies the given items into the adapter's own list, and
 * onBindViewHolder fills each row from that list and wires its checkbox. setAllCheckedAndRefresh
 * sets every item at once, and getData hands the list back so the caller can read the results.
 */
package com.qk.depot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.depot.R;
import com.qk.depot.http.GetCheckListRep;

import java.util.ArrayList;
import java.util.List;

public class QueryResultListAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.depot_list_item, viewGroup, false);
        return new QueryResultViewHolder(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final QueryResultViewHolder holder = (QueryResultViewHolder) viewHolder;
        final GetCheckListRep.CheckItem checkItem = mQueryResultListDatas.get(position);
        holder.contentTxt.setText(checkItem.getCheckItemName());
        // The checkbox is set from the item on every bind, because recycled rows would otherwise
        // keep the previous item's state.
        holder.itemCb.setChecked(checkItem.isPassed);
        holder.itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box, so the item stores the
                // new state.
                checkItem.setPassed(holder.itemCb.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQueryResultListDatas.size();
    }

    Context mContext;
    private List<GetCheckListRep.CheckItem> mQueryResultListDatas = new ArrayList<>();

    public QueryResultListAdapter(Context context, List<GetCheckListRep.CheckItem> checkItems) {
        mContext = context;
        // Only the list is copied. The CheckItem objects are shared with the caller, so setPassed
        // changes also show through the caller's references, and a null argument makes addAll
        // throw.
        mQueryResultListDatas.clear();
        mQueryResultListDatas.addAll(checkItems);
    }

    public void setAllCheckedAndRefresh(boolean isCheck) {
        for (GetCheckListRep.CheckItem itemData : mQueryResultListDatas) {
            itemData.setPassed(isCheck);
        }
        // Redraws every row so the checkboxes pick up the new passed values.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<GetCheckListRep.CheckItem> getData() {
        return mQueryResultListDatas;
    }

}
