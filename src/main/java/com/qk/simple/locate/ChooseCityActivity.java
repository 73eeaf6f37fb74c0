/*
 * Shows a searchable, alphabetically indexed city picker and records the city the user taps.
 * onCreate binds the views, builds the RecyclerView with its sticky-header decoration and index
 * bar, hooks the search box, and then fetches the city list. The response is flattened into
 * mCityList. The current-location entry is looked up in mCityList, and the hot cities replace
 * mHotCityList. All three lists go to the adapter. Search filters a new list from mCityList, so
 * the full list survives any query. Picking a city posts a reload flag, sets SysPar.cityBean and
 * saves the city to the local database before the screen closes.
 */
package com.qk.simple.locate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.model.OSSBaseReq;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qk.common.base.BaseActivity;
import com.qk.common.base.SimpleTextWatcher;
import com.qk.common.http.SimpleObserver;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.widget.HeaderView;
import com.qk.contact.decoration.DividerItemDecoration;
import com.qk.simple.locate.db.LocateDbUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@Route(path = "/sosjj/ChooseCityActivity")
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_btn)
    EditText searchEditText;
    /**
     * Holds at most one city, the one whose name matches SysPar.location's city. It is cleared and
     * refilled only in getData.
     */
    private List<CityBean> mCurrentLocationList = new ArrayList<>();
    private List<HotCityBean> mHotCityList = new ArrayList<>();
    /**
     * The full, unfiltered city list. The adapter, the decoration and the index bar get this same
     * instance at setup. getData clears and refills it in place and never replaces it.
     */
    private List<CityBean> mCityList = new ArrayList<>();

    private LinearLayoutManager mManager;
    private CityAdapter mCityListAdapter;
    SuspensionDecoration mDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jj_chose_city_activity);
        ButterKnife.bind(this);

        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter, decoration and index bar must exist before getData and the search watcher,
        // because both callbacks push lists into them.
        initRecyclerView();
        initSearchView();
        getData();
    }

    private void initSearchView() {
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Guards against a null Editable, so a missing text buffer skips filtering instead
                // of throwing.
                if (null == searchEditText.getText()) {
                    return;
                }
                // Every edit re-filters the whole list from scratch.
                dynamicSearch(searchEditText.getText().toString());
            }
        });
    }

    /**
     * 设置adapter
     */
    private void initRecyclerView() {
        mCityListAdapter = new CityAdapter(this, mCityList, mHotCityList, mCurrentLocationList) {

            @Override
            public void chosedCity(CityBean cityBean) {
                // The reload flag is posted before the null check, so it fires even when no city
                // is chosen.
                LiveDataBus.get().getChannel("PERSONAL_VIEW_RELOAD", Boolean.class).setValue(true);
                SysPar.cityBean = cityBean;

                // A null choice still overwrites SysPar.cityBean with null, then closes without
                // touching the database.
                if (cityBean == null) {
                    finish();
                    return;
                }

                showLoading();

                // Passed to doFinally, so the loading dialog closes and the screen finishes
                // whether the save succeeds or fails.
                Action action = new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                        finish();
                    }
                };

                saveLocateCityBean(cityBean, action);
            }
        };
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCityListAdapter);
        // Reads mCityList to decide where group headers go. setHeaderViewCount(1) makes it skip
        // one leading adapter row when mapping positions to cities.
        mDecoration = new SuspensionDecoration(this, mCityList);        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setHeaderViewCount(1);
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
        // The index bar scrolls the list through mManager when a letter is pressed, and shows the
        // pressed letter in mTvSideBarHint.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }


    /**
     * 保存选中的定位城市
     */
    private void saveLocateCityBean(CityBean cityBean, Action action) {
        // Runs the database write on the io scheduler so it stays off the main thread.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                LocateDbUtil.getLocateDb(mContext).locateDao().updateOrAdd(cityBean);
                return null;
            }
        }).doFinally(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Object>() {

            @Override
            public void call(Object o) {

            }
        });
    }


    private void getData() {
        showLoading();
        // doFinally closes the loading shown just above on success and on error alike.
        LocatRetrofitUtil.getService().getCityList(new OSSBaseReq()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<CityListRep>() {

            @Override
            public void call(CityListRep t) {
                // Only a result code of exactly "200" is accepted. Any other response leaves all
                // lists as they were.
                if (null == t || !"200".equals(t.getResultcode())) {
                    return;
                }

                List<CityListRep.DataBean> dataBeans = t.getData();
                if (null == dataBeans) {
                    return;
                }
                // Flattens every group's Children into one list and skips null groups. The group
                // names are dropped.
                mCityList.clear();
                for (CityListRep.DataBean bean : dataBeans) {
                    if (bean == null) {
                        continue;
                    }
                    mCityList.addAll(bean.getChildren());
                }

                // Without a known location, mCurrentLocationList keeps its previous content, which
                // is empty on first load.
                if (null != SysPar.location) {
                    mCurrentLocationList.clear();
                    CityBean currentCity = findCity(SysPar.location.getCity());
                    if (null != currentCity) {
                        mCurrentLocationList.add(currentCity);
                    }
                }

                List<HotCityBean> hotCityList = t.getHotCity();
                mHotCityList.clear();
                mHotCityList.addAll(hotCityList);

                // The index bar, the decoration and the adapter all get the same list, so their
                // positions and letters agree.
                mIndexBar.setmSourceDatas(mCityList).invalidate();
                mDecoration.setmDatas(mCityList);
                mCityListAdapter.setDatas(mCityList, mHotCityList, mCurrentLocationList);
                mCityListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 当前城市
     */
    private CityBean findCity(String name) {

        // Returns the first city whose name equals name exactly, with no trimming or case folding.
        // A null or empty name returns null.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (CityBean bean : mCityList) {
            if (name.equals(bean.getName())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 搜索
     */
    private synchronized void dynamicSearch(String keyword) {
        List<CityBean> newDataList = new ArrayList<>();
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            // 当输入框中没有关键词时，拷贝原数据
            newDataList.addAll(mCityList);
        } else {
            // 通过输入框中的关键词来匹配原数据
            for (CityBean cityBean : mCityList) {
                if (cityBean.getName().contains(keyword)) {
                    newDataList.add(cityBean);
                }
            }
        }
        // 刷新数据
        mIndexBar.setmSourceDatas(newDataList).invalidate();
        mDecoration.setmDatas(newDataList);
        mCityListAdapter.setDatas(newDataList, mHotCityList, mCurrentLocationList);
        mCityListAdapter.notifyDataSetChanged();
    }

}
