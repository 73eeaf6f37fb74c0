/*
 * Shows one professional's alarm assignments in a list and lets the user accept or reject an
 * assignment or navigate to its alarm location. onCreate reads the professional passed in the
 * intent, fetches that professional's assignments through WebApi as JSON and binds them with
 * proAlarmList2show, which builds a fresh adapter on each call. Tapping a row's state text opens
 * NormalDialogStyleTwo, whose buttons post the new state and then refetch and rebind the whole
 * list. Tapping the navigation icon fetches the alarm record, stores its coordinates in two static
 * fields and hands them to setUpGaodeAppByMine, which starts an external map app by URI.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evlevia.sos.R;
import com.evlevia.sosjj.common.BaseAnimatorSet;
import com.evlevia.sos.common.BounceTopEnter;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.OnBtnClickL;
import com.evlevia.sos.common.SlideBottomExit;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.T;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.sm_Alarm;
import com.evlevia.sos.model.sos_ProAlarm;
import com.evlevia.sos.model.sos_Professionals;

import java.io.File;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyProAlarmActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "我的警情列表";

    private ListView mylistView;

    /**
     * Professional read from the "proinfo" extra in onCreate and reused for every refetch of the
     * list.
     */
    private sos_Professionals proinfo = null;

    /**
     * Each fetch replaces this list, and the adapter is rebuilt around the new list rather than
     * told about changes.
     */
    private List<sos_ProAlarm> proAlarmlist = new ArrayList<>();

    private sos_ProAlarm proAlarm = null;

    private MyAdapter adapter;

    private List<String> strsSelect=new ArrayList<>();

    //项目标题栏
    private LinearLayout selectalarmlly;

    /**
     * The activity itself, used as the context for inflating rows, showing dialogs and showing
     * toasts.
     */
    private Context mContext = this;

    /**
     * Enter and exit animations for the accept/reject dialog; onCreate creates them before any row
     * can be tapped.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    //-----------------高德地图相关参数设置---------------------------
    List<sm_Alarm> alarmlist = new ArrayList<>();
    /**
     * Destination coordinates of the last navigated alarm. Because they are static, every instance
     * of this activity shares them; they are written just before setUpGaodeAppByMine reads them.
     */
    private static double LATITUDE_B ;
    private static double LONGTITUDE_B ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproalarm);
        InitView();
        // getSerializableExtra returns null when the extra is absent, so getSos_pr_ID below then
        // throws and the catch leaves the list unbound.
        proinfo = (sos_Professionals) getIntent().getSerializableExtra("proinfo");
        //获取当前专业人员的警情列表
        try {
            // The three empty strings leave the other query parameters blank, so only the
            // professional ID filters the result; any network or parse failure is only printed and
            // the list stays empty.
            proAlarmlist = JSONObject.parseArray(WebApi.selectProAlarm("",proinfo.getSos_pr_ID(),"", ""), sos_ProAlarm.class);
            proAlarmList2show(proAlarmlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
    }

    private void InitView() {
        selectalarmlly = findViewById(R.id.selectalarmlly);
        selectalarmlly.setBackgroundColor(SysPar.backColor);
        mylistView = findViewById(R.id.mylistView);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 弹出接受或拒绝任务的对话框
     */
    public void NormalDialogStyleTwo(String message, final sos_ProAlarm proAlarm) {
        // Shows a two-button dialog for the given assignment. The first listener sends state code
        // "2" and shows the rejection toast; the second sends "1" and shows the acceptance toast.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(message)//
                .style(1)//
                .titleTextSize(23)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        try {
                            // The assignment's own ID, professional ID and alarm ID are sent back
                            // unchanged; only the state code differs between the two buttons.
                            WebApi.updateProAlarm(proAlarm.getSos_pa_ID(),proAlarm.getSos_pa_ProID(),proAlarm.getSos_pa_AlarmID(),"2");
                            T.showShort(mContext, "你拒绝了这个任务");
                        } catch (Exception e) {
                            e.printStackTrace();
                            T.showShort(mContext, "操作失败");
                        }
                        // The dialog is dismissed whether or not the update succeeded, so a failed
                        // request only shows the failure toast.
                        dialog.dismiss();
                        //刷新列表
                        try {
                            // The list is refetched from the server instead of the local item
                            // being edited, so the row shows whatever state the server now
                            // reports.
                            proAlarmlist = JSONObject.parseArray(WebApi.selectProAlarm("",proinfo.getSos_pr_ID(),"", ""), sos_ProAlarm.class);
                            proAlarmList2show(proAlarmlist);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        try {
                            WebApi.updateProAlarm(proAlarm.getSos_pa_ID(),proAlarm.getSos_pa_ProID(),proAlarm.getSos_pa_AlarmID(),"1");
                            T.showShort(mContext, "你接受了这个任务");
                        } catch (Exception e) {
                            e.printStackTrace();
                            T.showShort(mContext, "操作失败");
                        }
                        dialog.dismiss();
                        //刷新列表
                        try {
                            proAlarmlist = JSONObject.parseArray(WebApi.selectProAlarm("",proinfo.getSos_pr_ID(),"", ""), sos_ProAlarm.class);
                            proAlarmList2show(proAlarmlist);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void proAlarmList2show(List<sos_ProAlarm> proAlarmlist) throws ParseException {

        // Builds a new adapter around the given list and overrides getView here, so the row
        // listeners can reach this activity's dialog and navigation methods.
        adapter  = new MyAdapter(this, proAlarmlist) {
            @Override
            public View getView(final int i, View convertView, ViewGroup viewGroup) {

                final sos_ProAlarm proAlarm = proAlarms.get(i);
                // Rows are recycled: a new item_simple_content view and its ViewHolder are made
                // only when no old view is offered; otherwise the tag set here is reused.
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_content, viewGroup, false);
                    MyAdapter.ViewHolder viewHolder = new MyAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                MyAdapter.ViewHolder viewHolder = (MyAdapter.ViewHolder) convertView.getTag();
                // Listeners are set on every bind, not only on inflation, because a recycled row
                // must act on the item now at position i, which the final proAlarm captures.
                viewHolder.sos_pa_ID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext,proAlarm.getSos_pa_ID(),Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder.sos_pa_AlarmID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext,proAlarm.getSos_pa_AlarmID(),Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder.sos_pa_StateName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NormalDialogStyleTwo("案件ID："+proAlarm.getSos_pa_AlarmID()+"   状态："+proAlarm.getSos_pa_StateName(),proAlarm);
                    }
                });
                viewHolder.navi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext,"调用高德地图导航到"+proAlarm.getSos_pa_AlarmID(),Toast.LENGTH_SHORT).show();
                        try {
                            // Looks the alarm up by its ID. Only the first record of the result is
                            // used, and an empty result leaves the stored coordinates unchanged
                            // and starts nothing.
                            alarmlist = JSONObject.parseArray(WebApi.selectAlarm(proAlarm.getSos_pa_AlarmID(),""), sm_Alarm.class);
                            if(alarmlist.size()>0){
                                // Coordinates arrive as strings; a value that is not a number
                                // throws NumberFormatException, which the catch below only prints.
                                LATITUDE_B = Double.parseDouble(alarmlist.get(0).getSm_al_Latitude());
                                LONGTITUDE_B = Double.parseDouble(alarmlist.get(0).getSm_al_Longitude());
                                Toast.makeText(mContext,"调用高德地图导航到"+"LATITUDE_B:"+LATITUDE_B+"LONGTITUDE_B:"+LONGTITUDE_B,Toast.LENGTH_SHORT).show();
                                setUpGaodeAppByMine();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                viewHolder.sos_pa_ID.setText(proAlarm.getSos_pa_ID());
                viewHolder.sos_pa_AlarmID.setText("案件ID："+proAlarm.getSos_pa_AlarmID());
                // Turns a timestamp shaped like "yyyy-MM-ddTHH:mm:ss.fff" into "yyyy-MM-dd
                // HH:mm:ss" by swapping the T for a space and keeping the first 19 characters; a
                // shorter string throws StringIndexOutOfBoundsException.
                viewHolder.sos_pa_CreateTime.setText("报案时间："+proAlarm.getSos_pa_CreateTime().replace("T"," ").substring(0,19));
                viewHolder.sos_pa_StateName.setText("状态："+proAlarm.getSos_pa_StateName());
                // State names are matched exactly. Each of the three known states gets its own
                // text color, and any other state name sets no color here.
                if(proAlarm.getSos_pa_StateName().equals("派单中")){
                    viewHolder.sos_pa_StateName.setTextColor(Color.parseColor("#f0be38"));
                }
                if(proAlarm.getSos_pa_StateName().equals("拒绝")){
                    viewHolder.sos_pa_StateName.setTextColor(Color.parseColor("#d93a49"));
                }
                if(proAlarm.getSos_pa_StateName().equals("接受")){
                    viewHolder.sos_pa_StateName.setTextColor(Color.parseColor("#3CB371"));
                }
                // The update time is cut the same way as the report time, so it is also assumed to
                // hold at least 19 characters.
                viewHolder.sos_pa_UpdateTime.setText("处理时间："+proAlarm.getSos_pa_UpdateTime().replace("T"," ").substring(0,19));
                viewHolder.navi.setImageResource(R.mipmap.navi);
                viewHolder.imgprogress.setImageResource(R.mipmap.progress);
                return convertView;
            }
        };
        mylistView.setAdapter(adapter);
    }

    //########################################### 调用高德地图 ##############################################
    void setUpGaodeAppByMine() {
        try {
            // Builds a route URI for the external map app with the stored destination as dlat and
            // dlon; Intent.getIntent parses the string and throws URISyntaxException if it is
            // malformed.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname="+"我的位置"+"&dlat="+LATITUDE_B+"&dlon="+LONGTITUDE_B+"&dname="+"示例大厦|B楼"+"&dev=0&m=0&t=1");
            // The app is started only when its package appears to be installed; otherwise the user
            // is asked to install it and nothing is launched.
            boolean isInstalled = isInstallByread("com.autonavi.minimap");
            if (isInstalled) {
                startActivity(intent);
                Log.e(TAG, "高德地图客户端已经安装");
            } else {
                Log.e(TAG, "没有安装高德地图客户端");
                Toast.makeText(mContext,"请先安装高德地图",Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
    /**
     * Treats a package as installed when a directory named after it exists under /data/data.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
//########################################### END ##############################################
}
