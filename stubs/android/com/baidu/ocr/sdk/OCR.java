// Stand-in for Baidu's OCR SDK (not served): the cloud recognition answers what a test or run
// sets as its reading (the card or plate the camera saw); unset, it fails as the SDK reports it.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.util.HashMap;
import java.util.Map;

public class OCR {
    /** The SDK's codes for an invalid access token and for nothing recognised in the picture. */
    public static final int ERROR_TOKEN = 110;
    public static final int ERROR_NOT_RECOGNISED = 282102;

    private static OCR instance;
    /** The token the cloud grants for the app's keys; unset, the keys are refused. */
    public static AccessToken grantedToken;
    private static final Map<String, IDCardResult> idCardReadings = new HashMap<>();
    private static OcrResponseResult plateReading;

    private AccessToken token;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** What the cloud reads from the card side ("front" or "back") the camera saw; null clears it. */
    public static void setIDCardReading(String idCardSide, IDCardResult result) {
        idCardReadings.put(idCardSide, result);
    }

    public static void setPlateReading(OcrResponseResult result) {
        plateReading = result;
    }

    public void init(Context context) {
    }

    /**
     * Answers at once on the caller's thread and ignores the keys; the SDK asks the cloud and
     * answers later.
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        token = grantedToken;
        if (token == null) {
            listener.onError(new OCRError(ERROR_TOKEN, "Access token invalid or no longer valid"));
        } else {
            listener.onResult(token);
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult reading = idCardReadings.get(params.getIdCardSide());
        deliver(params.getImageFile() != null && params.getImageFile().exists() ? reading : null, listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        deliver(params.getImageFile() != null && params.getImageFile().exists() ? plateReading : null, listener);
    }

    public void release() {
        token = null;
    }

    private <T> void deliver(T reading, OnResultListener<T> listener) {
        if (token == null) {
            listener.onError(new OCRError(ERROR_TOKEN, "Access token invalid or no longer valid"));
        } else if (reading == null) {
            listener.onError(new OCRError(ERROR_NOT_RECOGNISED, "target detect error"));
        } else {
            listener.onResult(reading);
        }
    }
}
