/*
 * Hosts a WebViewFragment inside this activity by copying the launching intent's extras into the
 * fragment's arguments. The "hasHeader" extra decides whether the native header is shown. Unless
 * "hasTopMargin" is given explicitly, the fragment's top-margin flag is the opposite of
 * "hasHeader". Both the header's left button and the back key close the activity.
 */
package com.qk.simple;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.common.base.BaseActivity;
import com.qk.common.widget.HeaderView;

@Route(path = "/simple/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.headerView)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_common_problems_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //hasHeader为true时显示原生标题栏
        boolean hasHeader = intent.getBooleanExtra("hasHeader", false);

        //设置webView
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("baseUrl", intent.getStringExtra("baseUrl"));
        args.putString("args", intent.getStringExtra("args"));
        // Default margin is the inverse of the header flag, e.g. hasHeader=false gives
        // hasTopMargin=true so the fragment shows its own spacing.
        args.putBoolean("hasTopMargin", !hasHeader);
        // An explicit "hasTopMargin" extra overrides the derived default above.
        if (intent.hasExtra("hasTopMargin")) {
            args.putBoolean("hasTopMargin", intent.getBooleanExtra("hasTopMargin", true));
        }
        args.putBoolean("refreshWhenLogin", intent.getBooleanExtra("refreshWhenLogin", false));
        webViewFragment.setArguments(args);
        // The fragment fills R.id.content; replace drops any fragment already placed there.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, webViewFragment).commit();
        headerView.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        headerView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = intent.getStringExtra("title");
        // The title is set only when non-empty, so otherwise the header keeps the title its layout
        // gives it.
        if (!TextUtils.isEmpty(title)) {
            headerView.setTitle(title);
        }
    }

    /**
     * Back finishes the activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
