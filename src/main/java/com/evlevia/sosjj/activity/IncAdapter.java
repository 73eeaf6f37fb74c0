/*
 * Lists internal notices, one item_inc_content row each with the notice's title and creation time.
 * A ViewHolder kept in each row's tag means the two TextViews are looked up once per inflated row
 * and reused when the list recycles that row.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.InternalCirculation;

import java.util.List;

/**
 * @description:内部通告Adapter
 */
public class IncAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Kept as given, not copied, so the adapter shows whatever the caller's list holds at bind
     * time.
     */
    List<InternalCirculation.sos_InternalCirculation> modellist;

    IncAdapter(Context context, List<InternalCirculation.sos_InternalCirculation> modellist) {
        this.mContext = context;
        this.modellist = modellist;
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't follow a notice when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InternalCirculation.sos_InternalCirculation model = modellist.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and given a holder as its tag. Every row this adapter inflates
        // gets that tag, so the cast on a recycled row finds a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_inc_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous notice's
        // text.
        viewHolder.sos_ic_Title.setText(model.getSos_ic_Title());
        viewHolder.sos_ic_CreateTime.setText(model.getSos_ic_CreateTime());

        return convertView;
    }

    public class ViewHolder {
        TextView sos_ic_Title;
        TextView sos_ic_CreateTime;

        ViewHolder(View view) {
            this.sos_ic_Title = view.findViewById(R.id.sos_ic_Title);
            this.sos_ic_CreateTime = view.findViewById(R.id.sos_ic_CreateTime);
        }
    }
}
