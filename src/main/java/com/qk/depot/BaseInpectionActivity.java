/*
 * Base screen that photographs a licence plate with the OCR camera activity, sends the saved image
 * to the OCR plate recognizer, and passes the recognised number to the subclass through
 * handleOCRResult. The OCR instance is initialised and its token requested on each onResume, and
 * it is released in onDestroy. The image path is kept in a field between carPlateOCR and
 * onActivityResult. It also builds collapsible check-item sections, each with its own adapter,
 * which subclasses collect in a list they own.
 */
package com.qk.depot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseActivity;
import com.qk.common.constant.Constant;
import com.qk.common.mvp.IPresenter;
import com.qk.common.widget.CommItemDecoration;
import com.qk.common.widget.CustomRecyclerView;
import com.qk.depot.adapter.QueryResultListAdapter;
import com.qk.depot.entity.CarPlateResult;
import com.qk.depot.http.GetCheckListRep;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public abstract class BaseInpectionActivity<T extends IPresenter> extends BaseActivity<T> {

    /**
     * Time in milliseconds of the last carPlateOCR call, used to drop taps that come too quickly
     * after it.
     */
    long lastTime;
    private static final int REQUEST_CODE_LICENSE_PLATE = 102;
    private String mFrontImgPath;


    public void carPlateOCR() {
        long time = System.currentTimeMillis();
        // A tap within 1000 ms of the previous one is dropped but still moves lastTime, so a run
        // of fast taps keeps being ignored. For taps at t, t+800 and t+1600, only the tap at t
        // opens the camera.
        if (1000L > time - lastTime) {
            lastTime = time;
            return;
        }
        lastTime = time;
        // The photo goes into the app's private files directory under a name prefixed with
        // SysPar.sm_ui_ID. onActivityResult reads this same field back.
        mFrontImgPath = getSaveFile(this, SysPar.sm_ui_ID + "id_card_front.png").getAbsolutePath();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                mFrontImgPath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_LICENSE_PLATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so OCR init and the token request repeat each time the screen
        // returns to the foreground.
        initAccessTokenWithAkSk();
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance().init(mContext.getApplicationContext());
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.d("MainActivity", "onResult: " + result.toString());
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("MainActivity", "onError: " + error.getMessage());
                // Goes through toast2, which posts the message to the UI thread.
                toast2("初始化失败,请重试");
            }
        }, mContext.getApplicationContext(), Constant.OCR_AK, Constant.OCR_SK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        if (OCR.getInstance() != null) {
            try {
                // A failure here is only logged, so the rest of teardown is unaffected.
                OCR.getInstance().release();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the plate request that returns RESULT_OK goes on; a cancelled camera or any other
        // request code is ignored.
        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(type)) {
                    try {
                        if (CameraActivity.CONTENT_TYPE_GENERAL.equals(type)) {
                            // Uses the path stored by carPlateOCR rather than a path from the
                            // returned intent.
                            recLicensePlate(mFrontImgPath);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }

    private void recLicensePlate(String licensePlatePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(licensePlatePath));
        OCR.getInstance().recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Success needs a non-empty JSON reply whose words_result has a non-empty number.
                // Every other case falls through to the log line and the failure toast.
                if (null != result && !TextUtils.isEmpty(result.getJsonRes())) {
                    CarPlateResult.WordsResultBean words_result = new Gson()
                            .fromJson(result.getJsonRes(), CarPlateResult.class).getWords_result();
                    if (null != words_result && !TextUtils.isEmpty(words_result.getNumber())) {
                        handleOCRResult(words_result.getNumber());
                        return;
                    }
                }
                Timber.i(result != null ? result.getJsonRes() : null);
                toast2("车牌识别失败");
            }

            @Override
            public void onError(OCRError error) {
                toast2("车牌识别出错,请重试");
                Timber.i("识别出错,请查看log错误代码 onError: " + error.getMessage());
            }
        });
    }

    /**
     * Receives the recognised plate text from the OCR callback; the subclass decides what to do
     * with it.
     */
    public abstract void handleOCRResult(String plateNumber);

    /**
     * Wraps toast in runOnUiThread so OCR callbacks can call it; any exception while posting is
     * only logged.
     */
    private void toast2(final String msg) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds a path in the app's internal files directory; this method does not create the file.
     */
    public static  File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * Inflates one check section titled with checkItemRep's name and gives it a header button that
     * toggles the item list. It then registers the section's adapter in checkAdapterList and
     * places the section in checkListContainer.
     */
    public void addCarCheckView(List<QueryResultListAdapter> checkAdapterList, ViewGroup checkListContainer, GetCheckListRep checkItemRep) {
        View checkView = View.inflate(this, R.layout.depot_check_layout, null);
        TextView switchBtn = checkView.findViewById(R.id.switch_btn);
        final View carCheckRvLayout = checkView.findViewById(R.id.car_check_rv_layout);
        CustomRecyclerView carCheckRv = checkView.findViewById(R.id.car_check_rv);
        // 初始化单项navi
        switchBtn.setText(checkItemRep.getCheckName());
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDismissed = false;
                // A visible list means this tap collapses it: the arrow turns down and the layout
                // becomes GONE. Otherwise the list is shown again with an up arrow.
                if (carCheckRvLayout.getVisibility() == View.VISIBLE) {
                    isDismissed = true;
                }
                switchBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, isDismissed ? getResources().getDrawable(android.R.drawable.arrow_down_float) : getResources().getDrawable(android.R.drawable.arrow_up_float), null);
                carCheckRvLayout.setVisibility(isDismissed ? View.GONE: View.VISIBLE);
            }
        });
        QueryResultListAdapter queryResultListAdapter = new QueryResultListAdapter(this, checkItemRep.getItems());
        carCheckRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        carCheckRv.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#CCCCCC"), 1, true));
        carCheckRv.setAdapter(queryResultListAdapter);
        checkAdapterList.add(queryResultListAdapter);
        // Index 0 puts each new section above the earlier ones, so sections appear in reverse
        // order of adding while checkAdapterList keeps the order they were added.
        checkListContainer.addView(checkView, 0);
    }
}
