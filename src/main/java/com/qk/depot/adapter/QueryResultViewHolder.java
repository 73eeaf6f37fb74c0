/*
 * Holds the name text and checkbox of one depot_list_item row, which ButterKnife.bind finds once
 * in the constructor. The fields are package-private so the adapter and the binding class in this
 * package can reach them.
 */
package com.qk.depot.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qk.depot.R2;

public class QueryResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.content_txt)
    TextView contentTxt;

    @BindView(R2.id.item_cb)
    CheckBox itemCb;

    public QueryResultViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
