/*
 * Backs a RecyclerView city picker. Position 0 is a header with two tag-flow rows: the current
 * location list and the hot city list. Each later position shows one entry of the city list,
 * shifted by one for the header. Every tap, in the header or in a row, ends in choose. choose
 * stamps the CityBean with the signed-in user's id, or with DEFAULT_OWNER_ID when SysPar.userInfo
 * is null, and passes it to the subclass's chosedCity. Hot cities are first copied into a new
 * CityBean by toCityBean.
 */
package com.qk.simple.locate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 城市列表：第一行是当前定位城市和热门城市，其后是全部城市；选中的城市记在当前用户名下交给 chosedCity。
 */
public abstract class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CITY = 1;
    /**
     * Owner id given to a chosen city when no user is signed in.
     */
    private static final String DEFAULT_OWNER_ID = "locate_city_bean_default_id";

    private final Context mContext;
    private List<CityBean> mCityList;
    private List<HotCityBean> mHotCityList;
    private List<CityBean> mCurrentLocationList;

    public CityAdapter(Context context, List<CityBean> cityList, List<HotCityBean> hotCityList, List<CityBean> currentLocationList) {
        mContext = context;
        setDatas(cityList, hotCityList, currentLocationList);
    }

    /**
     * Swaps the three list references without copying them and without any notify call, so shown
     * rows change only once the caller notifies the adapter. None may be null: getItemCount reads
     * mCityList's size, and the header binds and indexes the other two.
     */
    public void setDatas(List<CityBean> cityList, List<HotCityBean> hotCityList, List<CityBean> currentLocationList) {
        mCityList = cityList;
        mHotCityList = hotCityList;
        mCurrentLocationList = currentLocationList;
    }

    public abstract void chosedCity(CityBean cityBean);

    private void choose(CityBean cityBean) {
        cityBean.setOwnerID(SysPar.userInfo != null ? SysPar.userInfo.getSm_ui_ID() : DEFAULT_OWNER_ID);
        chosedCity(cityBean);
    }

    /**
     * Copies only the area id, parent id, area name and province name; any other CityBean field
     * keeps its default.
     */
    private CityBean toCityBean(HotCityBean hotCity) {
        CityBean cityBean = new CityBean();
        cityBean.setSm_af_AreaID(hotCity.getSm_af_AreaID());
        cityBean.setSm_af_AreaPid(hotCity.getSm_af_AreaPid());
        cityBean.setSm_af_AreaName(hotCity.getSm_af_AreaName());
        cityBean.setSm_af_ProviceName(hotCity.getSm_af_ProviceName());
        return cityBean;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the header. An empty city list still gives 1, and 5 cities
        // give 6, with positions 1 to 5 showing indexes 0 to 4.
        return mCityList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.jj_city_header : R.layout.jj_city_item;
        // ViewHolder is abstract, hence the empty anonymous subclass; views are looked up again on
        // each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            TagFlowLayout currentFlow = holder.itemView.findViewById(R.id.current_city_flow);
            currentFlow.setAdapter(new LocationAdapter<>(mContext, mCurrentLocationList));
            currentFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int index, FlowLayout parent) {
                    choose(mCurrentLocationList.get(index));
                    return true;
                }
            });
            TagFlowLayout hotFlow = holder.itemView.findViewById(R.id.hot_city_flow);
            hotFlow.setAdapter(new LocationAdapter<>(mContext, mHotCityList));
            hotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int index, FlowLayout parent) {
                    // The conversion happens on each tap, so every tap hands chosedCity a fresh
                    // CityBean.
                    choose(toCityBean(mHotCityList.get(index)));
                    return true;
                }
            });
            return;
        }
        // Subtracting 1 skips the header: position 3 binds mCityList.get(2).
        final CityBean cityBean = mCityList.get(position - 1);
        TextView name = holder.itemView.findViewById(R.id.city_name);
        name.setText(cityBean.getName());
        // The listener is replaced on each bind and captures this row's bean, so a recycled view
        // reports the city it was bound to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(cityBean);
            }
        });
    }
}
