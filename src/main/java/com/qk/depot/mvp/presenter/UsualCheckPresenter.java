/*
 * Runs the usual check screen with two server calls: getCheckList fills the view with check items,
 * and postUsualCheckData submits the results and closes the screen once the server accepts them.
 * Each call shows loading, performs the request on an I/O thread, delivers on the Android main
 * thread, and dismisses loading when the stream ends. The view used by every callback is the
 * mRootView kept by BasePresenter from the constructor.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.depot.http.DepotRetrofitUtil;
import com.qk.depot.http.GetCheckListRep;
import com.qk.depot.http.GetCheckListReq;
import com.qk.depot.http.UsualCheckDataReq;
import com.qk.depot.mvp.constract.UsualCheckContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class UsualCheckPresenter extends BasePresenter<UsualCheckContract.Model, UsualCheckContract.View> {


    @Inject
    public UsualCheckPresenter(UsualCheckContract.Model model, UsualCheckContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Schedulers.io() takes the network call off the caller's thread, and observeOn returns
     * results to the main thread because the view methods update UI.
     */
    public void getCheckList(GetCheckListReq req) {
        mRootView.showLoading();
        DepotRetrofitUtil.getService().getCheckList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribe(new SimpleObserver<BaseRep<List<GetCheckListRep>>>() {

                    @Override
                    public void call(BaseRep<List<GetCheckListRep>> rep) {
                        // Only the result code string "200" counts as success, and an empty or
                        // null list is dropped. Example: "200" with 2 items calls
                        // notifyDataChanged with both; "200" with 0 items, any other code, or a
                        // null rep leaves the view untouched.
                        if (rep != null && "200".equals(rep.getResultcode())) {
                            if (rep.getData() != null && rep.getData().size() > 0) {
                                mRootView.notifyDataChanged(rep.getData());
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * Sends the usual check data; only a "200" result makes the view close, so any other code or a
     * null rep keeps the screen open after loading is dismissed.
     */
    public void postUsualCheckData(UsualCheckDataReq req) {
        mRootView.showLoading();
        DepotRetrofitUtil.getService().postUsualCheckData(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribe(new SimpleObserver<BaseRep>() {

                    @Override
                    public void call(BaseRep rep) {
                        if (rep != null && "200".equals(rep.getResultcode())) {
                            mRootView.closeUI();
                        }
                    }
                });
    }

}
