/*
 * Shows one alarm record passed in through the "alarm" extra: onCreate writes its fields into a
 * scrolling text view and puts a marker at its position on an AMap map. The stored latitude and
 * longitude strings are first turned into an address in the shared SysPar.Address, which becomes
 * the marker title. They are then converted from GPS coordinates before the camera moves there.
 * The activity's own lifecycle callbacks drive the map view.
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.evlevia.sos.R;
import com.evlevia.sos.common.LocationUtils;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.Alarm;

import java.util.ArrayList;

public class Activity_AlarmDetail  extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "报警信息详情页";
    private TextView tvshow2;
    private MapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmdetail);
        // InitView must run first so tvshow2 is bound before it is sized and filled.
        InitView();
        tvshow2.setTextSize(16);
        Intent myintent = getIntent();
        // The extra must be present and hold an Alarm.sm_Alarm, because the title and every line
        // below read from it.
        Alarm.sm_Alarm alarm = (Alarm.sm_Alarm) myintent.getSerializableExtra("alarm");
        setTitle("信息编号：" + alarm.getSm_al_ID());
        // A null user name, ID card number or contact number prints as empty text, while other
        // null fields print as "null" through string concatenation. A fixed legend follows the
        // status code, so status 1 reads "1（0未处理1处理中2处理完毕）".
        tvshow2.append("用户ID：" + alarm.getSm_al_UserID() +
                "        用户名称：" + (alarm.getSm_al_UserName() == null? "":alarm.getSm_al_UserName()) +
                "\n联系电话：" + alarm.getSm_al_UserPhone() +
                "\n报警类型：" + alarm.getSm_al_Type() + alarm.getSm_al_TypeName() +
                "\n报警时间：" + alarm.getSm_al_CreateTime() +
                "\n报警经度：" + alarm.getSm_al_Longitude() +
                "\n报警纬度：" + alarm.getSm_al_Latitude() +
                "\n身份证号码：" + (alarm.getSm_al_CertNo() == null? "":alarm.getSm_al_CertNo()) +
                "\n联系人号码：" + (alarm.getSm_al_ConnectTelePhone() == null? "":alarm.getSm_al_ConnectTelePhone()) +
                "\n接警状态：" + alarm.getSm_al_Status() + "（0未处理1处理中2处理完毕）" +
                "\n备注：" + alarm.getSm_al_Remark());
        LatLng latlng = null;
        // SysPar.Address is shared static state and is overwritten each time this screen opens. If
        // parsing or the lookup throws, it becomes empty and the marker title shows only the
        // prefix.
        try {
            SysPar.Address =  LocationUtils.address(this,Double.parseDouble(alarm.getSm_al_Latitude()),Double.parseDouble(alarm.getSm_al_Longitude()));
        } catch (Exception e)
        {
            SysPar.Address = "";
        }
        latlng= new LatLng(Double.parseDouble(alarm.getSm_al_Latitude()),Double.parseDouble(alarm.getSm_al_Longitude()));
        // The stored coordinates are raw GPS values, and AMap draws in its own coordinate system,
        // so without this conversion the marker and camera would sit offset from the real spot.
        CoordinateConverter converter  = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// 待转换坐标点 LatLng类型
        converter.coord(latlng);
// 执行转换操作
        latlng = converter.convert();
        mapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used. Resume,
        // pause and destroy are forwarded below.
        mapView.onCreate(savedInstanceState);
        // The marker cycles through these three default markers in blue, red and hue 60, and
        // period(20) sets how often it switches icon.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();//设置移动过程中标记图标
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));//设置移动过程中标记图标
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));//设置移动过程中标记图标
        giflist.add(BitmapDescriptorFactory.defaultMarker(60f));//设置移动过程中标记图标
        AMap aMap = mapView.getMap();
        aMap.setMinZoomLevel(4f);//最小地图索放等级为4
        // newLatLng recentres on the converted point without changing the zoom level.
        aMap.moveCamera( CameraUpdateFactory.newLatLng(latlng));
        aMap.addMarker(new MarkerOptions()
                .position(latlng)
                .title("我在这里！\n"+SysPar.Address)
                .icons(giflist)
                .draggable(true)
                .period(20));
    }

    private void InitView() {
        tvshow2 = findViewById(R.id.tvshow2);
        // 让textview有滚动条
        tvshow2.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvshow2.setOnClickListener(this);
        tvshow2.setBackgroundColor(SysPar.backColor);
        tvshow2.setTextColor(SysPar.textColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
