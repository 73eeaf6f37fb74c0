/*
 * Roles for the out-depot check screen: an empty model, and a view that toggles loading, receives
 * the check list and can close itself after a submit succeeds.
 */
package com.qk.depot.mvp.constract;

import android.content.Context;

import com.qk.common.mvp.IModel;
import com.qk.common.mvp.IView;
import com.qk.depot.http.GetCheckListRep;

import java.util.List;

public interface OutDepotCheckContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        Context getContext();

        void showLoading();

        void closeLoading();

        void notifyDataChanged(List<GetCheckListRep> data);

        void closeUI();
    }
}
