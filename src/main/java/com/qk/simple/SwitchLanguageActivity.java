/*
 * Lets the user pick an app language from radio buttons and save it. mLangMap links each button id
 * to a stored language code. onCreate checks the button whose code equals the saved selection.
 * Saving looks up the checked button's code. If it equals the saved one the screen just closes.
 * Otherwise the code is persisted, applied to the application locale, the main screen is launched
 * in a fresh task and the process is ended.
 */
package com.qk.simple;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.common.base.BaseActivity;
import com.qk.common.utils.LocaleManageUtil;
import com.qk.common.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/simple/SwitchLanguageActivity")
public class SwitchLanguageActivity extends BaseActivity {

    @BindView(R.id.navigate_back_btn)
    ImageView navigateBackBtn;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.right_txt)
    TextView rightTxt;
    @BindView(R.id.chinese_rb)
    RadioButton chineseRb;
    @BindView(R.id.englist_rb)
    RadioButton englistRb;
    @BindView(R.id.french_rb)
    RadioButton frenchRb;
    @BindView(R.id.thai_rb)
    RadioButton thaiRb;
    @BindView(R.id.auto_rb)
    RadioButton autoRb;
    @BindView(R.id.language_rg)
    RadioGroup languageRg;

    /**
     * Keys are radio button view ids and values are the language codes SPUtil stores, with the
     * auto button mapped to SPUtil.LANGUAGE_SYSTEM.
     */
    private Map<Integer, Integer> mLangMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_switch_language_activity);
        ButterKnife.bind(this);
        rightTxt.setText(getString(R.string.simple_save));
        navigateTitle.setText(getString(R.string.simple_switch_language));
        //选择语言
        mLangMap.put(R.id.chinese_rb,0);
        mLangMap.put(R.id.englist_rb,1);
        mLangMap.put(R.id.french_rb,2);
        mLangMap.put(R.id.thai_rb,3);
        mLangMap.put(R.id.auto_rb,SPUtil.LANGUAGE_SYSTEM);
        int selectLang = SPUtil.getInstance(this).getSelectLanguage();
        for (Integer key : mLangMap.keySet()) {
            // The Integer is unboxed for an int comparison by value; if no code matches the saved
            // one, no button is checked by this loop.
            if (mLangMap.get(key) == selectLang) {
                ((RadioButton)findViewById(key)).setChecked(true);
                break;
            }
        }
    }

    @OnClick({R.id.navigate_back_btn, R.id.right_txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.navigate_back_btn) {
            finish();
        } else if (id == R.id.right_txt) {
            int selectLang = SPUtil.getInstance(this).getSelectLanguage();
            // Code for the checked button, e.g. the French button gives 2.
            Integer languageInteger = mLangMap.get((languageRg.getCheckedRadioButtonId()));
            // An unchanged choice needs no restart, so the screen simply closes.
            if(selectLang==languageInteger){
                finish();
                return;
            }
            // Persist first so the locale update below and the restarted app read the new code.
            SPUtil.getInstance(this).saveLanguage(languageInteger);
            LocaleManageUtil.setApplicationLanguage(this);
            // The main screen is requested in a new task that clears existing activities, then the
            // process is ended so the app comes back up under the new language.
            ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }
}
