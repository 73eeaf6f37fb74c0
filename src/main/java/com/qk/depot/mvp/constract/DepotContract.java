/*
 * Pairs a model role with no methods of its own and a view role for the depot list screen; the
 * view toggles a loading state and receives the fetched depot list.
 */
package com.qk.depot.mvp.constract;

import android.content.Context;

import com.qk.common.mvp.IModel;
import com.qk.common.mvp.IView;
import com.qk.depot.http.GetDepotListRep;

import java.util.List;

public interface DepotContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        Context getContext();

        void showLoading();

        void closeLoading();

        /**
         * Called only with a list that has at least one entry, so a view can treat an empty screen
         * as "nothing received yet".
         */
        void notifyDataChanged(List<GetDepotListRep> data);
    }
}
