/*
 * Displays the last known location from SysPar.location as four label-and-value rows:
 * longitude/latitude, country to district, city and area codes, and the address. The first
 * onCreateView inflates and binds the layout, draws the rows and starts taskwz on the shared
 * application handler, which redraws every 5 seconds until onDestroy removes it. Later
 * onCreateView calls return the cached view without rebinding or reposting.
 */
package com.evlevia.sosjj.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.base.BaseFragment;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.widget.HeaderView;
import com.qk.sosjj.SosJJApplication;

import timber.log.Timber;

public class MyLocationFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.content)
    LinearLayout viewGroup;

    @BindView(R.id.headerView)
    HeaderView headerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first creation is timed; a cached return leaves before the log line.
        long tick = System.currentTimeMillis();
        if (rootView != null)
            return rootView;
        // Inflating with a null parent drops the layout_* attributes on the layout's root element.
        rootView = inflater.inflate(R.layout.my_location_fragment, null);
        ButterKnife.bind(this, rootView);
        showLocation();
        // Removing the task before posting it keeps a single pending copy, so the first redraw
        // comes once, 5000 ms later.
        SosJJApplication.mHandler.removeCallbacks(taskwz);
        SosJJApplication.mHandler.postDelayed(taskwz, 5000);
        Timber.i("--耗时--" + getClass().getSimpleName() + " " + (System.currentTimeMillis() - tick));

        headerView.setActivity(mActivity);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SosJJApplication.mHandler.removeCallbacks(taskwz);
    }

    /**
     * Reschedules itself every 5 seconds until onDestroy removes it; the cached view is kept
     * up to date while it is detached, as onCreateView returns it again without reposting.
     */
    private Runnable taskwz = new Runnable() {
        public void run() {
            showLocation();
            SosJJApplication.mHandler.postDelayed(this, 5000);
        }
    };

    private void showLocation() {
        // With no location yet, any rows already shown stay as they are. Otherwise all rows are
        // removed and rebuilt, so the list never grows past four.
        if (SysPar.location == null) return;
        viewGroup.removeAllViews();
        // Longitude comes before latitude; for example, 116.4 and 39.9 show as "116.4/39.9".
        viewGroup.addView(getItemView("经纬度", SysPar.location.getLongitude() + "/" + SysPar.location.getLatitude()));
        viewGroup.addView(getItemView("地区", SysPar.location.getCountry() + "/" + SysPar.location.getProvince() + "/" + SysPar.location.getCity()+"/"+SysPar.location.getDistrict()));
        viewGroup.addView(getItemView("编码及区域编码", SysPar.location.getCityCode() + "/" + SysPar.location.getAdCode()));
        viewGroup.addView(getItemView("地址", SysPar.location.getAddress()));
    }

    private View getItemView(String name, String value) {
        // Each row is a new inflation of jj_location_bg_item_view with no parent, and addView in
        // showLocation attaches it.
        @SuppressLint("InflateParams") View view = View.inflate(mActivity, R.layout.jj_location_bg_item_view, null);
        ((TextView) view.findViewById(R.id.name_txt)).setText(name);
        ((TextView) view.findViewById(R.id.value_txt)).setText(value);
        return view;
    }
}
