/*
 * Runs the outbound inspection screen. On creation it binds the views, injects the presenter and
 * asks it for the checklist. The presenter delivers items back through notifyDataChanged; they are
 * kept in mCheckList and rendered through the base class's addCarCheckView, which also receives
 * mAdapterList and the content layout. The "all passed" checkbox pushes its state to every adapter
 * in that list. The next button checks that plate, person count and child count are filled, then
 * posts one request built from them, the launching intent's depot id and the checklist; closeUI
 * ends the screen.
 */
package com.qk.depot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qk.common.widget.AwesomeView;
import com.qk.common.widget.HeaderView;
import com.qk.depot.adapter.QueryResultListAdapter;
import com.qk.depot.http.GetCheckListRep;
import com.qk.depot.http.GetCheckListReq;
import com.qk.depot.http.OutDepotCheckDataReq;
import com.qk.depot.mvp.DaggerDepotComponent;
import com.qk.depot.mvp.OutDepotCheckModule;
import com.qk.depot.mvp.constract.OutDepotCheckContract;
import com.qk.depot.mvp.presenter.OutDepotPresenter;

import java.util.ArrayList;
import java.util.List;

public class OutInspectionActivity extends BaseInpectionActivity<OutDepotPresenter> implements OutDepotCheckContract.View {
    @BindView(R2.id.headerView)
    HeaderView headerView;
    @BindView(R2.id.next_btn)
    TextView mNextBtn;
    @BindView(R2.id.content_layout)
    ViewGroup mContentLayout;
    @BindView(R2.id.camera_btn)
    AwesomeView mCameraBtn;
    @BindView(R2.id.car_plate_no_et)
    EditText mCarPlateNoEt;
    @BindView(R2.id.person_num_et)
    EditText mPersonNumEt;
    @BindView(R2.id.children_num_et)
    EditText mChildrenNumEt;
    @BindView(R2.id.all_passed_cb)
    CheckBox mAllPassedCb;

    /**
     * Adapters that the all-passed checkbox walks; this class only hands the list to
     * addCarCheckView, so toggling while it is empty changes nothing.
     */
    private List<QueryResultListAdapter> mAdapterList = new ArrayList<>();
    /**
     * Grows with every notifyDataChanged call and is the list handed to the request on submit.
     */
    private List<GetCheckListRep> mCheckList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depot_out_inspection_activity);
        ButterKnife.bind(this);
        // Must run before the next line, which dereferences mPresenter; the module is given this
        // activity as the contract view.
        DaggerDepotComponent.builder().outDepotCheckModule(new OutDepotCheckModule(this)).build().inject(this);
        mPresenter.getCheckList(new GetCheckListReq());
        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener acts only at the moment of toggling, so adapters added afterwards do not
        // pick up the current checkbox state.
        mAllPassedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (QueryResultListAdapter queryResultListAdapter : mAdapterList) {
                    queryResultListAdapter.setAllCheckedAndRefresh(isChecked);
                }
            }
        });
    }

    /**
     * Both buttons share this handler and are told apart by id.
     */
    @OnClick({R2.id.next_btn, R2.id.camera_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            String carPlateNo = mCarPlateNoEt.getText().toString();
            // Stops at the first empty field, in the order plate, person count, child count; a
            // field holding only spaces passes, since TextUtils.isEmpty tests length only.
            if (TextUtils.isEmpty(carPlateNo)) {
                toast("请填写车牌号");
                return;
            }
            String personNum = mPersonNumEt.getText().toString();
            if (TextUtils.isEmpty(personNum)) {
                toast("请填写人数");
                return;
            }
            String childrenNum = mChildrenNumEt.getText().toString();
            if (TextUtils.isEmpty(childrenNum)) {
                toast("请填写携童数");
                return;
            }
            // The counts are sent as the raw strings typed, with no numeric parsing on this side.
            OutDepotCheckDataReq req = new OutDepotCheckDataReq();
            // Null when the launching intent carried no "depotId" extra.
            req.setDepotId(getIntent().getStringExtra("depotId"));
            req.setCarPlate(carPlateNo);
            req.setPeopleNum(personNum);
            req.setChildrenNum(childrenNum);
            req.setData(mCheckList);
            mPresenter.postOutDepotCheckData(req);
        } else if (v.getId() == R.id.camera_btn) {
            carPlateOCR();
        }
    }


    @Override
    public void handleOCRResult(String result) {
        // The OCR text replaces whatever was typed, unchecked, and is still validated only for
        // emptiness on submit.
        mCarPlateNoEt.setText(result);
    }

    @Override
    public void notifyDataChanged(List<GetCheckListRep> dataList) {
        // Appends rather than replaces, so a second delivery of the same items would send them
        // twice and call addCarCheckView for them again.
        mCheckList.addAll(dataList);
        for (GetCheckListRep getCheckListRep : dataList) {
            addCarCheckView(mAdapterList, mContentLayout, getCheckListRep);
        }
    }


    @Override
    public void closeUI() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
