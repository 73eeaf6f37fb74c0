/*
 * Loads the depot list for a screen. getDepotList shows the loading state, sends the request on an
 * I/O thread, and hands a non-empty result list to the view on the Android main thread. The model
 * and view arrive through the constructor and are passed to BasePresenter, whose mRootView field
 * every callback here uses.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.depot.http.DepotRetrofitUtil;
import com.qk.depot.http.GetDepotListRep;
import com.qk.depot.http.GetDepotListReq;
import com.qk.depot.mvp.constract.DepotContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class DepotPresenter extends BasePresenter<DepotContract.Model, DepotContract.View> {


    @Inject
    public DepotPresenter(DepotContract.Model model, DepotContract.View rootView) {
        super(model, rootView);
    }

    /**
     * mRootView must already be set, since the first step calls it synchronously before any
     * request is made.
     */
    public void getDepotList(GetDepotListReq req) {
        mRootView.showLoading();
        // subscribeOn(Schedulers.io()) moves the network call off the caller's thread; observeOn
        // puts the callbacks back on the main thread because they update the UI.
        DepotRetrofitUtil.getService().getDepotList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribe(new SimpleObserver<BaseRep<List<GetDepotListRep>>>() {

                    @Override
                    public void call(BaseRep<List<GetDepotListRep>> rep) {
                        // Success means the result code equals the string "200"; putting the
                        // constant first keeps a null code from throwing. Example: "200" with 3
                        // depots calls notifyDataChanged with those 3; "200" with a null or empty
                        // list, any other code, or a null rep leaves the view as it was.
                        if (rep != null && "200".equals(rep.getResultcode())) {
                            if (rep.getData() != null && rep.getData().size() > 0) {
                                mRootView.notifyDataChanged(rep.getData());
                                return;
                            }
                        }
                    }
                });
    }

}
