/*
 * Lists user records returned by ShareListPresenter: onCreate binds the ListView and asks for the
 * list, which arrives through showShareList or, on failure, as a message to getDataFail.
 * showShareList builds a ShareListAdapter for the given list and overrides its getView so each row
 * shows name, user code, creation date and head image.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.UserInfoL;
import com.evlevia.sosjj.mvp.mvp.ShareListPresenter;
import com.evlevia.sosjj.mvp.mvp.ShareListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

/**
 * @description: 分享列表
 */
@Route(path = "/sosjj/ShareListActivity")
public class ShareListActivity extends MvpActivity<ShareListPresenter> implements ShareListView {

    private static final String TAG = "分享列表";

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharelist);
        initView();
        // Must follow initView, since showShareList writes to listView.
        mvpPresenter.selectShareList();
    }

    @Override
    protected ShareListPresenter createPresenter() {
        return new ShareListPresenter(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        listView = findViewById(R.id.listView);
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    private ShareListAdapter adapter;

    @Override
    public void showShareList(final List<UserInfoL.sm_UserInfo> modellist) {
        // This override replaces ShareListAdapter.getView; it binds the same fields but does not
        // clear the head image background when an image URL is present.
        adapter = new ShareListAdapter(ShareListActivity.this, modellist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final UserInfoL.sm_UserInfo model = modellist.get(position);
                ShareListAdapter.ViewHolder viewHolder;
                // Reuses recycled rows and their tagged ViewHolder; a fresh view is inflated only
                // when none is offered.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_content, parent, false);
                    viewHolder = new ShareListAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ShareListAdapter.ViewHolder) convertView.getTag();
                }

                viewHolder.sm_ui_Name.setText(model.getSm_ui_Name());
                viewHolder.sm_ui_UserCode.setText(model.getSm_ui_UserCode());
                // Shows only the first ten characters of the creation time, so the value must be
                // non-null and at least that long.
                viewHolder.sm_ui_CreateTime.setText(model.getSm_ui_CreateTime().substring(0, 10));

                Glide.with(mContext).load(model.getSm_ui_HeadImage()).into(viewHolder.sm_ui_HeadImage);

                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }
}
