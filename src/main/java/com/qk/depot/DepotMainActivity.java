/*
 * Depot home screen that shows a three-column grid of service tiles under a header titled with the
 * selected depot. onCreate binds the views, injects the presenter through Dagger and asks it for
 * the depot list. The answer arrives through notifyDataChanged, which fills mDepotList and selects
 * the first depot. Tapping the title opens a single-choice dialog for switching depots, and the
 * two inspection tiles pass the selected depot's id to the screen they open.
 */
package com.qk.depot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.common.base.BaseActivity;
import com.qk.common.base.DoIt;
import com.qk.common.widget.CustomRecyclerView;
import com.qk.common.widget.HeaderView;
import com.qk.depot.adapter.DepotItemData;
import com.qk.depot.adapter.DepotRecyclerAdapter;
import com.qk.depot.http.GetDepotListRep;
import com.qk.depot.http.GetDepotListReq;
import com.qk.depot.mvp.DaggerDepotComponent;
import com.qk.depot.mvp.DepotModule;
import com.qk.depot.mvp.constract.DepotContract;
import com.qk.depot.mvp.presenter.DepotPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/depot/DepotMainActivity")
public class DepotMainActivity extends BaseActivity<DepotPresenter> implements DepotContract.View {

    @BindView(R2.id.headerView)
    HeaderView headerView;
    @BindView(R2.id.depot_service_rv)
    CustomRecyclerView mDepotServiceRv;

    /**
     * Holds the depots from the last notifyDataChanged and also supplies the items for the
     * selection dialog.
     */
    List<GetDepotListRep> mDepotList = new ArrayList<>();
    /**
     * Depot whose name is shown in the header. It stays null until a non-empty list arrives, and
     * until then the tiles send a null depotId.
     */
    GetDepotListRep mDisplayingDepot = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depot_main_activity);
        ButterKnife.bind(this);
        // mPresenter is set by this injection, so it has to run before the getDepotList call
        // below.
        DaggerDepotComponent.builder().depotModule(new DepotModule(this)).build().inject(this);
        initDepotServiceRv();
        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch dialog is offered only once at least one depot has loaded.
                if (mDepotList.size() > 0)
                showDepotChoseDialog();
            }
        });
        mPresenter.getDepotList(new GetDepotListReq());
    }

    private void showDepotChoseDialog () {
        new MaterialDialog.Builder(this)
                .title("选择车站")
                .items(mDepotList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The choice takes effect as soon as it is tapped: the selection and the
                        // header title change here, not on a confirm button.
                        mDisplayingDepot = mDepotList.get(which);
                        headerView.setTitle(mDisplayingDepot.getDepotName());
                        return false;
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * Tiles are laid out in the order they are added, three per row.
     */
    private void initDepotServiceRv() {
        List<DepotItemData> itemDataList = new ArrayList<>();
        itemDataList.add(new DepotItemData("例检", R.drawable.cm_ic_launcher, new DoIt() {
            @Override
            public void doSth() {
                // mDisplayingDepot is read at tap time, not when the tile is built, so the tile
                // follows later depot switches.
                startActivity(new Intent(mContext, UsuallyInspectionActivity.class)
                        .putExtra("depotId", mDisplayingDepot == null ? null : mDisplayingDepot.getDepotId()));
            }
        }));
        itemDataList.add(new DepotItemData("出站检查", R.drawable.cm_ic_launcher, new DoIt() {
            @Override
            public void doSth() {
                startActivity(new Intent(mContext, OutInspectionActivity.class)
                        .putExtra("depotId", mDisplayingDepot == null ? null : mDisplayingDepot.getDepotId()));
            }
        }));
        itemDataList.add(new DepotItemData("小件寄存", R.drawable.cm_ic_launcher, new DoIt() {
            @Override
            public void doSth() {

            }
        }));
        itemDataList.add(new DepotItemData("补检", R.drawable.cm_ic_launcher, new DoIt() {
            @Override
            public void doSth() {

            }
        }));
        itemDataList.add(new DepotItemData("路单打印", R.drawable.cm_ic_launcher, new DoIt() {
            @Override
            public void doSth() {

            }
        }));
        mDepotServiceRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDepotServiceRv.setAdapter(new DepotRecyclerAdapter(this, itemDataList));
    }

    @Override
    public void notifyDataChanged(List<GetDepotListRep> depotList) {
        // The list is replaced, not appended to. An empty result leaves the previous selection and
        // title as they were.
        mDepotList.clear();
        mDepotList.addAll(depotList);
        if (mDepotList.isEmpty()) {
            return;
        }
        // Each refresh resets the selection to the first depot, even if the user had picked
        // another.
        mDisplayingDepot = mDepotList.get(0);
        headerView.setTitle(mDisplayingDepot.getDepotName());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
