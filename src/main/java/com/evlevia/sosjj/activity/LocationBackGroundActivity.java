/*
 * Shows the device location held in the shared SysPar.location as name/value rows and refreshes
 * them every five seconds. onCreate requests location permission, draws the rows once, then
 * schedules taskwz on the application-wide handler. taskwz redraws and reposts itself until
 * onDestroy removes it. show formats a full text and a shorter SMS text from the same location.
 * initView wires buttons that open an SMS composer with that text or open a dialer.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.common.SysPermission;
import com.evlevia.sosjj.util.LocationUtils;
import com.qk.common.base.BaseActivity;
import com.qk.sosjj.SosJJApplication;

@Route(path = "/sosjj/LocationBackGroundActivity")
public class LocationBackGroundActivity extends BaseActivity {
    private TextView tvResult;
    private TextView tvResultsm;
    private Button btn_send;
    private Button btn_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_background2);

        SysPermission.getLocationPermision(this);

        initHeader();
        // Draws once right away, so a location that is already known appears without waiting five
        // seconds.
        showLocation();
        // The first refresh runs 5000 ms after creation, and taskwz then reposts itself.
        // removeCallbacks only drops posts of this same Runnable object, and the handler is
        // application-wide, so the loop runs until onDestroy removes it.
        SosJJApplication.mHandler.removeCallbacks(taskwz);
        SosJJApplication.mHandler.postDelayed(taskwz, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, taskwz would keep reposting itself on the shared handler and would
        // keep a reference to this activity after it closes.
        SosJJApplication.mHandler.removeCallbacks(taskwz);
    }

    private void initHeader(){
        findViewById(R.id.navigate_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.navigate_title)).setText("我的位置");
    }

    private void showLocation(){
        ViewGroup vg = findViewById(R.id.content);
        // With no location yet, the method returns before removeAllViews, so rows from an earlier
        // draw stay on screen.
        if(SysPar.location == null) return;
        // Clearing first keeps the five-second redraws from stacking duplicate rows.
        vg.removeAllViews();
        // Longitude comes first, so longitude 120.1 and latitude 30.2 show as 120.1/30.2.
        vg.addView(getItemView("经纬度", SysPar.location.getLongitude()+"/"+SysPar.location.getLatitude()));
        vg.addView(getItemView("地区", SysPar.location.getCountry()+"/"+SysPar.location.getProvince()+"/"+SysPar.location.getCity()+"/"+
                SysPar.location.getDistrict()));
        vg.addView(getItemView("编码及区域编码", SysPar.location.getCityCode()+"/"+SysPar.location.getAdCode()));
        vg.addView(getItemView("地址", SysPar.location.getAddress()));

    }

    private View getItemView(String name, String value){
        // Inflates a new row on each call, with no parent. The caller adds it to the content
        // group.
        View v = View.inflate(this, R.layout.jj_location_bg_item_view, null);
        ((TextView)v.findViewById(R.id.name_txt)).setText(name);
        ((TextView)v.findViewById(R.id.value_txt)).setText(value);
        return v;
    }

    /**
     * Each run redraws and then schedules the next run, so the 5000 ms gap is measured from the
     * end of each redraw, not at a fixed rate.
     */
    private Runnable taskwz = new Runnable() {
        @Override
        public void run() {
            showLocation();
            SosJJApplication.mHandler.postDelayed(this, 5000);
        }
    };

    private void show() {
            if (SysPar.location != null) {
                // sb collects every field for display on screen. smssb keeps only longitude,
                // latitude and address for the message body.
                StringBuffer sb = new StringBuffer();
                StringBuffer smssb = new StringBuffer();
                sb.append("定位成功\n");
                sb.append("经    度    : " +
                        SysPar.location.getLongitude() +"\n");
                smssb.append("经    度    : " +
                        SysPar.location.getLongitude() +"\n");
                sb.append("纬    度    : " +
                        SysPar.location.getLatitude() + "\n");
                smssb.append("纬    度    : " +
                        SysPar.location.getLatitude() + "\n");
                sb.append("国    家    : " +
                        SysPar.location.getCountry() + "\n");
                sb.append("省            : " +
                        SysPar.location.getProvince() +"\n");
                sb.append("市            : " +
                        SysPar.location.getCity() + "\n");
                sb.append("市编 码   : " +
                        SysPar.location.getCityCode()+"\n");
                sb.append("区            : " +
                        SysPar.location.getDistrict()+"\n");
                sb.append("区域 码   : " +
                        SysPar.location.getAdCode()+"\n");
                sb.append("地    址    : " +
                        SysPar.location.getAddress()+"\n");
                smssb.append("地    址    : " +
                        SysPar.location.getAddress()+"\n");
                sb.append("定位时间: " +
                        LocationUtils.formatUTC(SysPar.location.getTime(), "yyyy-MM-dd HH:mm:ss")+"\n");

                tvResult.setText(sb.toString());
                tvResultsm.setText(smssb.toString());
        }
    }

    private void initView(){
        tvResult = findViewById(R.id.tvResult);
        tvResultsm = findViewById(R.id.tvResultsm);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(tvResultsm.getText())) {
                    SysPermission.getLocationPermision(LocationBackGroundActivity.this);
                    toast(getString(R.string.jj_get_location_then_sms_alarm));
                }else {
                    // The checks run in order: a missing location or an address under 8
                    // characters, then a city code under 3 characters. The null test comes first,
                    // so no getter is reached without a location.
                    if (SysPar.location == null || SysPar.location.getAddress().length() < 8) {
                        toast(getString(R.string.jj_get_address_then_alarm));
                    }else if (SysPar.location == null || SysPar.location.getCityCode().length() < 3){
                        toast(getString(R.string.jj_get_city_code_then_alarm));
                    }else {
                        String cityCode = SysPar.location.getCityCode();
                        // Keeps the last three characters of the city code, so "0123" becomes
                        // "123", which is appended to the fixed prefix to form the recipient
                        // number.
                        cityCode = cityCode.substring(cityCode.length() - 3, cityCode.length());
                        sendSmsWithBody(LocationBackGroundActivity.this, "12110" + cityCode, LocationBackGroundActivity.this.tvResultsm.getText().toString());
                    }
                }
            }
        });
        btn_call = findViewById(R.id.btn_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user places the
                // call, so no call permission is used here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "110"));
                LocationBackGroundActivity.this.startActivity(intent);
            }
        });
    }

    //传入短信内容和号码发短信
    private void sendSmsWithBody(Context context, String phoneNumber, String smsBody) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number, and the
        // sms_body extra fills in the text. The message itself is sent from that app.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

}
