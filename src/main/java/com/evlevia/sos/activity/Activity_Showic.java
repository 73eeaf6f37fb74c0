/*
 * Displays one internal notice that the caller passes in the launching Intent. InitView finds
 * every view and paints it with the shared SysPar.backColor, and Show then copies the notice's
 * title, visible areas, body and creation time into those views. Show depends on InitView having
 * run first.
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.sos_InternalCirculation;

public class Activity_Showic extends AppCompatActivity {
    private static final String TAG = "显示内部通告内容";
    private TextView tvBody,tvTitle,tvAreaNmaes,tvCreateTime;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showic);
        InitView();
        Show();
    }

    //初始化控件
    private void InitView() {
        relativeLayout= findViewById(R.id.relativeLayout);
        // The same SysPar.backColor is applied to the layout and to each text view, so the whole
        // screen takes one color.
        relativeLayout.setBackgroundColor(SysPar.backColor);

        tvTitle= findViewById(R.id.tvTitle);
        tvTitle.setBackgroundColor(SysPar.backColor);
        tvAreaNmaes= findViewById(R.id.tvAreaNmaes);
        tvAreaNmaes.setBackgroundColor(SysPar.backColor);
        tvBody = findViewById(R.id.tvBody);
        tvBody.setBackgroundColor(SysPar.backColor);
        // Lets a long body scroll inside its own TextView.
        tvBody.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvCreateTime= findViewById(R.id.tvCreateTime);
        tvCreateTime.setBackgroundColor(SysPar.backColor);
    }

    //显示
    private void Show()
    {
        // The caller must store a sos_InternalCirculation under the key "model", and each field
        // shown below is read from it.
        sos_InternalCirculation model=(sos_InternalCirculation) getIntent().getSerializableExtra("model");

        tvTitle.setText(model.getSos_ic_Title());
        tvAreaNmaes.setText("可见区域："+model.getSos_ic_AreaNmaes());
        tvBody.setText(model.getSos_ic_body());
        tvCreateTime.setText(model.getSos_ic_CreateTime());
    }
}
