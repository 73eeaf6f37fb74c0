/*
 * Renders each LocationBean as a text tag in a FlowLayout and recolours the tag when it is
 * selected or deselected. Items are held as plain Objects by the raw TagAdapter.
 */
package com.qk.simple.locate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evlevia.sosjj.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LocationAdapter<T extends LocationBean> extends TagAdapter {

    Context mContext;

    /**
     * The bound on T keeps the cast in getView valid for items passed in here.
     */
    public LocationAdapter(Context mContext, List<T> datas) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A null item yields a null view.
        if (o == null) {
            return null;
        }
        // Inflated with no parent, so the root layout params of the item are not applied.
        View view = View.inflate(mContext, R.layout.jj_location_item,null);
        TextView textView = view.findViewById(R.id.location_item_text);
        textView.setText(((LocationBean) o).getName());
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        TextView textView = view.findViewById(R.id.location_item_text);
        // Selected tags show white text on green. unSelected brings back dark grey text on light
        // grey.
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundColor(Color.parseColor("#2dbb55"));
    }

    @Override
    public void unSelected(int position, View view) {
        TextView textView = view.findViewById(R.id.location_item_text);
        textView.setTextColor(Color.parseColor("#404040"));
        textView.setBackgroundColor(Color.parseColor("#f2f2f4"));
    }



}
