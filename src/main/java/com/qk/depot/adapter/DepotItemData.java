/*
 * Holds one menu tile: a title, an image resource and one of three click actions, which are a
 * route path, a prepared Postcard or a DoIt callback. DepotRecyclerAdapter reads the fields to
 * draw the tile and choose the action, and it falls back to defaultOnClick when neither doIt nor
 * postcard is set.
 */
package com.qk.depot.adapter;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.common.base.DoIt;

public class DepotItemData {

    public String title;
    public int imgResId;
    public String path;
    public Postcard postcard;
    public DoIt doIt;

    public DepotItemData() {
    }

    public DepotItemData(String title, int imgResId, String path) {
        this.title = title;
        this.imgResId = imgResId;
        this.path = path;
    }

    public DepotItemData(String title, int imgResId, Postcard postcard) {
        this.title = title;
        this.imgResId = imgResId;
        this.postcard = postcard;
    }

    public DepotItemData(String title, int imgResId) {
        this.title = title;
        this.imgResId = imgResId;
    }

    public DepotItemData(String title, int imgResId, DoIt doIt) {
        this.title = title;
        this.imgResId = imgResId;
        this.doIt = doIt;
    }


    /**
     * Returns without navigating only when path is empty and both postcard and doIt are null. In
     * every other case it builds a route from path alone and navigates to it.
     */
    public void defaultOnClick() {
        if (TextUtils.isEmpty(path) && postcard == null && doIt == null) {
            return;
        }
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Empty hook that the adapter calls just before it navigates with postcard.
     */
    public void setParams() {

    }

}
