/*
 * Runs a face liveness check by getting one or two comparison order ids, polling the server for
 * each order's similarity score, and reporting the higher score. realNameReq resets the shared
 * result fields and starts the ID-number request and, when asked, the two-image request. Each
 * request gets a callback from callback4Similarity that, once an order id arrives, waits a second
 * and polls through getSimilarityMultiTimes and queryAgain. Every final outcome is posted to the
 * main-thread handler, which stores successful scores. Once both branches are marked completed and
 * none of their messages are still queued, the handler closes loading and either toasts an error
 * or passes the maximum to the constructor's callback.
 */
package com.qk.auth.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.http.AuthRetrofitUtil;
import com.qk.auth.http.GetSimilarityReq;
import com.qk.auth.http.OrderResult;
import com.qk.auth.http.UploadCompareUtil;
import com.qk.common.base.AbCallback;
import com.qk.common.base.InfoCallback;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.common.mvp.IModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import timber.log.Timber;

public class LiveDetectPresenter extends BasePresenter<IModel, DetectContract.View> {

    /**
     * Message codes for the handler; the two branches use separate success and failure codes so
     * the handler knows which score field to fill.
     */
    private static final int IMG_REQ_FAILED_WHAT = 292;
    private static final int IMG_REQ_SUCCESS_WHAT = 294;
    private static final int NUM_REQ_FAILED_WHAT = 290;
    private static final int NUM_REQ_SUCCESS_WHAT = 291;
    /**
     * Minimum spacing between the starts of two similarity polls, in milliseconds; queryAgain
     * waits only for the part of it the last request did not use.
     */
    private int SIMILARTY_QUERY_INTERVAL = 5 * 1000;//相似度查询间隔
    /**
     * Codes handed to AbCallback.onError; the handler reacts only to the message text, never to
     * these codes.
     */
    private int OTHER_ERROR_CODE = 18;
    private int REQ_FAILED_CODE = 19;

    /**
     * Score from the ID-number branch, left empty if that branch fails; realNameReq resets it and
     * the handler fills it from NUM_REQ_SUCCESS_WHAT messages.
     */
    private String similarityByNum = "";
    private String similarityByImg = "";
    /**
     * Set true when a branch reaches a final success or failure, or for the image branch when it
     * is skipped; the handler only finishes once both are true.
     */
    private boolean similarityByNumCompleted = false;
    private boolean similarityByImgCompleted = false;
    private AuthView authView;
    private Context mContext;
    List<String> faceImgUrls;
    @SuppressLint("HandlerLeak")
    private Handler handler = null;

    public LiveDetectPresenter(Context mContext, DetectContract.View mRootView, AuthView authView, List<String> faceImgUrls, final AbCallback<String> abCallback) {
        this.mRootView = mRootView;
        this.authView = authView;
        this.mContext = mContext;
        this.faceImgUrls = faceImgUrls;
        // The handler uses the main looper, so result handling and the score fields are touched on
        // the UI thread in the order messages were posted.
        handler = new Handler(mContext.getMainLooper()) {
            @SuppressLint("DefaultLocale")
            @Override
            public void handleMessage(Message msg) {
                // ended once both queries are completed and no result of theirs waits in the queue
                boolean isEnd = similarityByImgCompleted && similarityByNumCompleted
                        && !hasMessages(IMG_REQ_SUCCESS_WHAT) && !hasMessages(IMG_REQ_FAILED_WHAT)
                        && !hasMessages(NUM_REQ_SUCCESS_WHAT) && !hasMessages(NUM_REQ_FAILED_WHAT);
                // isEnd is computed before this message's score is stored, but the score is stored
                // before it is read below, so the last message's value still counts.
                if (isEnd) {
                    mRootView.closeLoading();
                }
                switch (msg.what) {
                    case IMG_REQ_SUCCESS_WHAT:
                        similarityByImg = (String) msg.obj;
                        break;
                    case NUM_REQ_SUCCESS_WHAT:
                        similarityByNum = (String) msg.obj;
                        break;
                    default:
                        break;
                }
                if (isEnd) {
                    // Both scores empty means no branch produced a score; the current message's
                    // text, which is the last failure reason, is shown, else a generic one.
                    if (TextUtils.isEmpty(similarityByNum) && TextUtils.isEmpty(similarityByImg)) {
                        String errorMsg = msg.obj == null || TextUtils.isEmpty(msg.obj.toString()) ? "多次尝试后,检测仍然失败" : msg.obj.toString();
                        mRootView.toast(errorMsg);
                        return;
                    }
                    // For example "82.5" and "90" give "90.0", while "82.5" with the other score
                    // empty gives "82.5".
                    String maxNum = getMaxNum(similarityByNum, similarityByImg);
                    abCallback.onSuccess(maxNum);
                }
            }
        };
    }

    /**
     * Precondition: the ID card number from authView must be non-empty, or the check stops with a
     * toast. The face image is always compared against the ID number, and also against
     * realNameImgFile only when isCompare4RealName is true and that file is non-null.
     */
    public void realNameReq(File realNameImgFile, File faceImgFile, boolean isCompare4RealName) {
        mRootView.showLoading();
        String idcard = authView.getIDCardNum();
        if (TextUtils.isEmpty(idcard)) {
            mRootView.toast("请确认是否没有通过身份证认证,您的身份证号码为空");
            mRootView.closeLoading();
            return;
        }
        // Resetting before either request starts keeps results from an earlier run from being
        // combined with this one.
        similarityByNum = "";
        similarityByImg = "";
        similarityByNumCompleted = false;
        similarityByImgCompleted = false;
        getLiveDetectOrderId(idcard, faceImgFile, callback4Similarity(true));
        if (isCompare4RealName && realNameImgFile != null) {//判断是否需要和真实姓名图片比较
            getLiveDetectOrderId(realNameImgFile, faceImgFile, callback4Similarity(false));
        } else {
            // Marking the skipped image branch complete lets the handler finish on the number
            // branch's messages alone.
            similarityByImgCompleted = true;
        }
    }

    /**
     * Uploads the face image bytes with the ID number to create a comparison order. A result code
     * of "200" with a non-empty orderId succeeds; "200" without an id, any other code, a parse
     * error or a network error go to onError, using the server's resultcontent when present.
     */
    private void getLiveDetectOrderId(String idcard, File file, final AbCallback<String> abCallback) {
        byte[] bytes = readAllBytes(file);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);

        AuthRetrofitUtil.getLiveDetectApiService().createOrderId(requestBody, idcard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Timber.i(result);
                            JSONObject jsonObject = new JSONObject(result);
                            String retusltcode = jsonObject.optString("retusltcode");
                            if ("200".equals(retusltcode)) {
                                String orderId = jsonObject.optString("orderId");
                                if (!TextUtils.isEmpty(orderId)) {
                                    abCallback.onSuccess(orderId);
                                    return;
                                } else {
                                    abCallback.onError(REQ_FAILED_CODE, "获取订单失败(507)");
                                    return;
                                }
                            }
                            String resultcontent = jsonObject.optString("resultcontent");
                            if (TextUtils.isEmpty(resultcontent)) {
                                resultcontent = "获取订单失败(508)";
                            }
                            abCallback.onError(OTHER_ERROR_CODE, resultcontent);
                        } catch (Exception e) {
                            abCallback.onError(OTHER_ERROR_CODE, e.toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        abCallback.onError(OTHER_ERROR_CODE, e.toString());
                    }
                });
    }

    /**
     * Uploads both images together to the comparison endpoint; a "200" code passes the orderId on,
     * even if empty, and any other code passes the server's resultcontent. Parse and upload
     * failures report an empty message, so the handler falls back to its generic text.
     */
    private void getLiveDetectOrderId(File realNameImgFile, File faceImgFile, final AbCallback<String> abCallback) {
        File[] files = new File[]{realNameImgFile, faceImgFile};
        UploadCompareUtil.uploadFile(mContext, files, "https://compare.example:11135/Home/CompareTwoImageSimilarity", new InfoCallback<String>() {
            String errorTip = "";

            @Override
            public void onSuccess(String result) {
                try {
                    // Turns the characters back into ISO-8859-1 bytes and decodes those as UTF-8,
                    // recovering text whose UTF-8 bytes had been read as ISO-8859-1.
                    result = new String(result.getBytes("ISO-8859-1"), "utf-8");
                    JSONObject jsonObject = new JSONObject(result);
                    String retusltcode = jsonObject.optString("retusltcode");
                    if ("200".equals(retusltcode)) {
                        String orderId = jsonObject.optString("orderId");
                        abCallback.onSuccess(orderId);
                        return;
                    }
                    errorTip = jsonObject.optString("resultcontent");
                    abCallback.onError(OTHER_ERROR_CODE, errorTip);
                } catch (Exception e) {
                    abCallback.onError(OTHER_ERROR_CODE, "");
                    Timber.i(e);
                }
            }

            @Override
            public void onError(int code, String msg) {
                abCallback.onError(OTHER_ERROR_CODE, "");
                Timber.i(msg);
            }
        });
    }

    /**
     * Builds the callback for one branch; isByNum picks the message codes and completion flag it
     * uses. An order-id failure ends the branch at once, while an order id starts polling through
     * a nested callback that ends the branch with the score or the final error.
     */
    private AbCallback<String> callback4Similarity(boolean isByNum) {
        final int successCode = isByNum ? NUM_REQ_SUCCESS_WHAT : IMG_REQ_SUCCESS_WHAT;
        final int failedCode = isByNum ? NUM_REQ_FAILED_WHAT : IMG_REQ_FAILED_WHAT;
        AbCallback<String> abCallback = new AbCallback<String>() {
            @Override
            public void onSuccess(final String orderId) {
                final AbCallback<String> similarityCallback = new AbCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isByNum) {
                            similarityByNumCompleted = true;
                        } else {
                            similarityByImgCompleted = true;
                        }
                        // The completion flag is set before posting so the handler already sees
                        // this branch as done when it processes the message.
                        Message message = handler.obtainMessage();
                        message.what = successCode;
                        message.obj = result;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isByNum) {
                            similarityByNumCompleted = true;
                        } else {
                            similarityByImgCompleted = true;
                        }
                        Message message = handler.obtainMessage();
                        message.what = failedCode;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                };

                // Polling starts one second after the order is created, at attempt 0 with no saved
                // error text.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSimilarityMultiTimes(SysPar.realNameRetryTime, 0, orderId, similarityCallback, "");
                    }
                }, 1000);
            }

            @Override
            public void onError(int code, String msg) {
                Message message = handler.obtainMessage();
                message.what = failedCode;
                message.obj = msg;
                handler.sendMessage(message);
                if (isByNum) {
                    similarityByNumCompleted = true;
                } else {
                    similarityByImgCompleted = true;
                }
            }
        };
        return abCallback;

    }

    /**
     * Makes attempt executedNum of at most maxNum + 1 polls, numbered 0 through maxNum. With
     * maxNum 2, attempts 0, 1 and 2 run and the call with executedNum 3 reports the last error
     * text, or a generic one if tempMsg is empty. Only code "200" with body code "0" and a numeric
     * similarity succeeds; every other outcome becomes tempMsg for the next attempt.
     */
    private void getSimilarityMultiTimes(final int maxNum, final int executedNum, final String orderId, final AbCallback<String> abCallback, final String tempMsg) {
        if (executedNum > maxNum) {
            abCallback.onError(-1, TextUtils.isEmpty(tempMsg) ? "多次尝试获取相似度后失败" : tempMsg);
            return;
        }
        // Timing starts before the request so the query interval includes the request's own
        // duration.
        final long timeStart = System.currentTimeMillis();
        String json = new Gson().toJson(new GetSimilarityReq(orderId));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        AuthRetrofitUtil.getLiveDetectApiService().getSimilarityByOrderId(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        String msg = "";
                        try {
                            String result = responseBody == null ? "" : responseBody.string();
                            Timber.i(result);
                            //Gson().fromJson()方法中json字符串不能有转义字符,反斜杠只能有一个,否则解析失败
                            result = formatStr(result);
                            OrderResult orderResult = new Gson().fromJson(result, OrderResult.class);
                            if (orderResult != null && "200".equals(orderResult.getRetusltcode())) {
                                if (orderResult.getSendResult() == null ||
                                        orderResult.getSendResult().getContent() == null ||
                                        orderResult.getSendResult().getContent().getBody() == null) {
                                    msg = "服务器异常,返回错误结果";
                                } else {
                                    OrderResult.sendResult.Content.body body = orderResult.getSendResult().getContent().getBody();
                                    String similarity = body.getSimilarity();
                                    if ("0".equals(body.getCode())) {
                                        // The pattern accepts digits with an optional dotted
                                        // fraction, such as "85", "85.3" or "85.", which
                                        // Double.parseDouble in getMaxNum can read.
                                        if (!TextUtils.isEmpty(similarity) && similarity.matches("[0-9]+[\\.]*[0-9]*")) {
                                            abCallback.onSuccess(similarity);
                                            return;
                                        } else {
                                            msg = "相似度不是规则的数字:" + similarity;
                                            Timber.e(msg);
                                        }
                                    } else {
                                        msg = TextUtils.isEmpty(body.getMessage()) ? "" : body.getMessage();
                                    }
                                }
                            } else if (orderResult != null && "402".equals(orderResult.getRetusltcode())) {
                                // Code "402" is treated as a still-unfinished comparison and, like
                                // other failures, leads to another attempt.
                                msg = "长时间等待后,服务器仍然没有比对完成";
                            } else if (orderResult != null && !TextUtils.isEmpty(orderResult.getResultcontent())) {
                                msg = orderResult.getResultcontent();
                            } else {
                                msg = "请求服务器相似度失败";
                            }
                        } catch (Exception e) {
                            Timber.e(e, "在处理相似度结果时发生异常");
                            msg = "在处理相似度结果时发生异常";
                        }
                        queryAgain(timeStart, maxNum, executedNum, orderId, abCallback, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Timber.e(e, "获取相似度时.服务器异常");
                        queryAgain(timeStart, maxNum, executedNum, orderId, abCallback, "获取相似度时.服务器异常");
                    }
                });
    }

    /**
     * Schedules the next attempt so attempt starts are at least SIMILARTY_QUERY_INTERVAL apart: a
     * request that took 1200 ms waits another 3800 ms, while one that took 6000 ms gives a
     * negative duration and retries at once.
     */
    private void queryAgain(final long timeStart, final int maxNum, final int executedNum, final String orderId, final AbCallback<String> abCallback, final String tempMsg) {
        long duration = SIMILARTY_QUERY_INTERVAL - (System.currentTimeMillis() - timeStart);
        if (0 < duration) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSimilarityMultiTimes(maxNum, executedNum + 1, orderId, abCallback, tempMsg);
                }
            }, duration);
        } else {
            getSimilarityMultiTimes(maxNum, executedNum + 1, orderId, abCallback, tempMsg);
        }
    }

    /**
     * Turns the escaped response into plain JSON: every backslash ends up removed, full-width
     * commas become ASCII commas, quotes around embedded objects are dropped, and an empty Content
     * string becomes an empty object. For example "Content":"{\"Body\":{}}" becomes
     * "Content":{"Body":{}}.
     */
    private String formatStr(String string) {
        if (string == null || string.isEmpty()) {
            return "";
        }
        return string.replace("\\\\\\\\\\\\\\", "\\")
                .replace("\\\\\\", "\\")
                .replaceAll("\\\\", "")
                .replace("，", ",")
                .replace("}\"", "}")
                .replace("\"{", "{")
                .replace("\"Content\":\"\"", "\"Content\":{}");
    }

    private void getSimilaritySuccess(final AbCallback<String> abCallback) {
        boolean isEnd = similarityByImgCompleted && similarityByNumCompleted;
        if (!isEnd) {
            return;
        }
        if (TextUtils.isEmpty(similarityByNum) && TextUtils.isEmpty(similarityByImg)) {
            mRootView.closeLoading();
            mRootView.toast("多次尝试后,检测仍然失败");
            return;
        }
        String maxNum = getMaxNum(similarityByNum, similarityByImg);
        new DetectPresenter(mRootView).judgeSimilarity(maxNum, faceImgUrls, abCallback);
    }

    /**
     * Parses each non-empty score as a double and keeps the larger; starting from 0 means two
     * empty inputs give "0.0", and non-numeric text makes Double.parseDouble throw.
     */
    private String getMaxNum(String similarityNum, String similartyImg) {
        double maxNum = 0;
        if (!TextUtils.isEmpty(similarityNum)) {
            double d = Double.parseDouble(similarityNum);
            maxNum = Math.max(d, maxNum);
        }
        if (!TextUtils.isEmpty(similartyImg)) {
            double d = Double.parseDouble(similartyImg);
            maxNum = Math.max(d, maxNum);
        }
        return String.valueOf(maxNum);
    }

    /**
     * Sizes the buffer from available() and reads into it until end of stream; returns null when
     * the file cannot be opened or read.
     */
    public static byte[] readAllBytes(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] data = new byte[inputStream.available()];
            while (inputStream.read(data) != -1) {
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
