/*
 * Splash screen that hides the header and runs a CounterView bound to timeTxt for 3000 ms. When
 * the counter finishes, it routes to the main activity and closes itself.
 */
package com.qk.splash;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.common.base.BaseActivity;
import com.qk.common.widget.CounterView;
import com.qk.common.widget.HeaderView;

public class SplashMainActivity extends BaseActivity{

    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main_activity);
        // Must follow setContentView so the bound views exist, and precede the headerView call
        // below.
        ButterKnife.bind(this);

        headerView.setHeaderLayoutVisibible(false);

        new CounterView(timeTxt, "%d", "0", 3000, new CounterView.CounterCallback() {
            @Override
            public void onFinish() {
                // Opens whichever screen is registered under the router path "/main/MainActivity".
                ARouter.getInstance().build("/main/MainActivity").navigation();
                // Finishing removes the splash from the back stack, so pressing Back on the main
                // screen does not return here.
                SplashMainActivity.this.finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }).start();
    }
}
