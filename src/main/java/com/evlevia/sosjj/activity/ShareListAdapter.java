/*
 * Adapts a list of user records to ListView rows built from item_share_content. getCount and
 * getItem read straight from the list passed to the constructor, and getItemId is just the
 * position. getView reuses recycled rows through a ViewHolder stored as the view tag, fills name,
 * user code, the first ten characters of the creation time and the head image, and clears the
 * image's background when a head image URL is present.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.UserInfoL;

import java.util.List;

/**
 * @description:分享列表Adapter
 */
public class ShareListAdapter extends BaseAdapter {
    Context mContext;
    List<UserInfoL.sm_UserInfo> modellist;

    /**
     * Package-private, so it is built from this package, as ShareListActivity does; the list
     * reference is kept as given, so later changes to it appear on the next getView.
     */
    ShareListAdapter(Context context, List<UserInfoL.sm_UserInfo> modellist) {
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
        // The position doubles as the ID, so an ID follows the row slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoL.sm_UserInfo model = modellist.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.sm_ui_Name.setText(model.getSm_ui_Name());
        viewHolder.sm_ui_UserCode.setText(model.getSm_ui_UserCode());
        viewHolder.sm_ui_CreateTime.setText(model.getSm_ui_CreateTime().substring(0, 10));

        Glide.with(mContext).load(model.getSm_ui_HeadImage()).into(viewHolder.sm_ui_HeadImage);

        // Resource 0 removes the background drawable, and this only happens for a non-null,
        // non-empty URL.
        if (model.getSm_ui_HeadImage() != null && !model.getSm_ui_HeadImage().isEmpty()) {
            //有头像时去掉HeadImage的背景
            viewHolder.sm_ui_HeadImage.setBackgroundResource(0);
        }

        return convertView;
    }

    /**
     * Holds the row's four child views so getView looks them up once per inflated row.
     */
    public class ViewHolder {
        ImageView sm_ui_HeadImage;
        TextView sm_ui_Name;
        TextView sm_ui_UserCode;
        TextView sm_ui_CreateTime;

        ViewHolder(View view) {
            this.sm_ui_HeadImage = view.findViewById(R.id.sm_ui_HeadImage);
            this.sm_ui_Name = view.findViewById(R.id.sm_ui_Name);
            this.sm_ui_UserCode = view.findViewById(R.id.sm_ui_UserCode);
            this.sm_ui_CreateTime = view.findViewById(R.id.sm_ui_CreateTime);
        }
    }
}
