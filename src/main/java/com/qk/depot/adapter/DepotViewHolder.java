/*
 * Holds the image and title views of one depot_item tile. ButterKnife.bind looks them up once in
 * the constructor, so binding a row only has to set them.
 */
package com.qk.depot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qk.depot.R2;

public class DepotViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.item_img)
    public ImageView itemImg;
    @BindView(R2.id.item_title)
    public TextView itemTitle;

    public DepotViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
