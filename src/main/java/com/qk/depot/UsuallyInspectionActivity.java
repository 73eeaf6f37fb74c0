/*
 * Runs the routine inspection screen. On creation it binds the views, injects the presenter and
 * requests the checklist. Items arriving through notifyDataChanged are stored in mCheckList and
 * rendered by the base class's addCarCheckView, which is given mAdapterList and the content
 * layout. The "all passed" checkbox forwards its state to every adapter there. Submitting requires
 * only a plate number, which can be typed or filled in by OCR, and posts it with the intent's
 * depot id and the checklist.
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
import com.qk.depot.http.UsualCheckDataReq;
import com.qk.depot.mvp.DaggerDepotComponent;
import com.qk.depot.mvp.UsualCheckModule;
import com.qk.depot.mvp.constract.UsualCheckContract;
import com.qk.depot.mvp.presenter.UsualCheckPresenter;

import java.util.ArrayList;
import java.util.List;

public class UsuallyInspectionActivity extends BaseInpectionActivity<UsualCheckPresenter> implements UsualCheckContract.View {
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
    @BindView(R2.id.all_passed_cb)
    CheckBox mAllPassedCb;

    /**
     * Filled only through addCarCheckView, the sole place this class passes it; the checkbox loop
     * over it does nothing while it is empty.
     */
    private List<QueryResultListAdapter> mAdapterList = new ArrayList<>();
    /**
     * Accumulates every delivered item and becomes the request's data on submit.
     */
    private List<GetCheckListRep> mCheckList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depot_usually_inspection_activity);
        ButterKnife.bind(this);
        // Injection has to precede the presenter call on the next line.
        DaggerDepotComponent.builder().usualCheckModule(new UsualCheckModule(this)).build().inject(this);
        mPresenter.getCheckList(new GetCheckListReq());
        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Applies only when toggled; adapters created later keep their own state.
        mAllPassedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (QueryResultListAdapter queryResultListAdapter : mAdapterList) {
                    queryResultListAdapter.setAllCheckedAndRefresh(isChecked);
                }
            }
        });
    }

    @OnClick({R2.id.next_btn, R2.id.camera_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            String carPlateNo = mCarPlateNoEt.getText().toString();
            // Only emptiness is checked, so a plate of spaces is accepted.
            if (TextUtils.isEmpty(carPlateNo)) {
                toast("请填写车牌号");
                return;
            }
            // Unlike the outbound screen, no person or child counts are collected here.
            UsualCheckDataReq req = new UsualCheckDataReq();
            // Null if the launching intent lacks the "depotId" extra.
            req.setDepotId(getIntent().getStringExtra("depotId"));
            req.setCarPlate(carPlateNo);
            req.setData(mCheckList);
            mPresenter.postUsualCheckData(req);
        } else if (v.getId() == R.id.camera_btn) {
            carPlateOCR();
        }
    }


    @Override
    public void handleOCRResult(String result) {
        // Overwrites any typed plate with the recognised text.
        mCarPlateNoEt.setText(result);
    }

    @Override
    public void notifyDataChanged(List<GetCheckListRep> dataList) {
        // Appends, so repeated deliveries would duplicate entries in the submitted data.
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
