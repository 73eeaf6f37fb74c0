/*
 * Drives identity-verification submissions for a detection screen: it uploads ID-card or face
 * images as multipart files, packs the returned URLs into an AddIdentifyPhotoReq and posts it, or
 * sends live-detection results and a multipart real-name request. Each Retrofit call is subscribed
 * on the io scheduler, delivered on the Android main thread, and closes the view's loading
 * indicator in doFinally. Results go back through AbCallback instances or straight to the view's
 * toast and httpCommitSuccess. The two public flags record which photo commit has succeeded.
 */
package com.qk.auth.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.http.AddIdentifyPhotoRep;
import com.qk.auth.http.AddIdentifyPhotoReq;
import com.qk.auth.http.AddLiveDetectDataReq;
import com.qk.auth.http.AuthRetrofitUtil;
import com.qk.auth.http.RealNameAuthReq;
import com.qk.auth.http.RealNameRep;
import com.qk.auth.util.DataFileUtil;
import com.qk.common.base.AbCallback;
import com.qk.common.base.InfoCallback;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.common.mvp.IModel;
import com.qk.common.utils.UploadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class DetectPresenter extends BasePresenter<IModel, DetectContract.View> {

    /**
     * Becomes true only after an ID-card commit succeeds, with or without uploaded photos; nothing
     * in this class resets it.
     */
    public boolean isIdCardCompleted = false;
    /**
     * Becomes true only after a face-image upload and its identify-photo commit both succeed.
     */
    public boolean isFaceImgCompleted = false;

    public DetectPresenter(DetectContract.View rootView) {
        super(rootView);
    }

    /**
     * With at least one file it uploads first and sends the returned URLs; with a null or empty
     * array it posts the card number, name and background image alone. Either success marks the ID
     * card complete and notifies the view, while failures surface only as toasts from the called
     * methods.
     */
    public void commitIDCardData(File[] files, String num_at_card, String name_at_card, String alarmBgImg) {
        if (files != null && files.length > 0) {
            uploadAndCommitData(files, num_at_card, name_at_card, true, alarmBgImg);
        } else {
            addIdentifyPhoto(getRequest(null, num_at_card, name_at_card, true, alarmBgImg), new AbCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Unlike the upload path, this branch leaves the ID-card-picture flag on
                    // SysPar.userInfo unchanged.
                    isIdCardCompleted = true;
                    mRootView.httpCommitSuccess();
                }
            });
        }
    }

    /**
     * Chains two requests: upload returns one AddIdentifyPhotoRep per stored file, the private
     * getRequest packs them according to isIdCard, and only then is addIdentifyPhoto called. When
     * the upload fails, upload itself toasts and closes loading, so the commit never starts.
     */
    private void uploadAndCommitData(File[] files, String num_at_card, String name_at_card, final boolean isIdCard, final String alarmBgImg) {
        upload(files, new AbCallback<List<AddIdentifyPhotoRep>>() {
            @Override
            public void onSuccess(List<AddIdentifyPhotoRep> data) {
                // The upload's success branch leaves the loading indicator open; addIdentifyPhoto
                // shows it again and its doFinally closes it.
                final AddIdentifyPhotoReq request = getRequest(data, num_at_card, name_at_card, isIdCard, alarmBgImg);
                addIdentifyPhoto(request, new AbCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // isIdCard picks which completion flag to set; only the ID-card path also
                        // updates the shared picture flag on SysPar.userInfo.
                        if (isIdCard) {
                            isIdCardCompleted = true;
                            SysPar.userInfo.setHasIDCardPicture(true);
                        } else {
                            isFaceImgCompleted = true;
                        }
                        mRootView.httpCommitSuccess();
                    }
                });
            }
        });
    }

    /**
     * Builds one request holding both ID-card and live-detection URLs. Card URLs are set only when
     * data has at least two entries, entry 0 as front and entry 1 as back, so a one-element list
     * sets neither. Live-detection URLs and the background image are set only when non-empty.
     */
    public AddIdentifyPhotoReq getRequest(List<AddIdentifyPhotoRep> data, List<String> htjc_photoUrls, String num_at_card, String name_at_card, String alarmBgImg) {
        AddIdentifyPhotoReq addIdentifyPhotoReq = new AddIdentifyPhotoReq();
        AddIdentifyPhotoReq.DataBean dataBean = new AddIdentifyPhotoReq.DataBean();
        dataBean.setSos_up_UserID(SysPar.sm_ui_ID);
        dataBean.setSos_up_CertNo(num_at_card);
        dataBean.setSos_up_UserName(name_at_card);
        if (null != data && 1 < data.size()) {
            dataBean.setSfz_Head_PhotoUrl(data.get(0).getUrl());
            dataBean.setSfz_Back_PhotoUrl(data.get(1).getUrl());
        }
        if (htjc_photoUrls != null && htjc_photoUrls.size() > 0) {
            dataBean.setHtjc_PhotoUrls(htjc_photoUrls);
        }
        if (!TextUtils.isEmpty(alarmBgImg)) {
            dataBean.setAlarmBgImg(alarmBgImg);
        }
        addIdentifyPhotoReq.setData(dataBean);
        return addIdentifyPhotoReq;
    }

    /**
     * For an ID card, entry 0 fills the front URL and entry 1 the back URL, each checked on its
     * own, so a one-element list still sets the front. For face images, every returned URL is
     * copied in order into the live-detection list and card number and name stay unset; two face
     * files give a two-URL list.
     */
    private AddIdentifyPhotoReq getRequest(List<AddIdentifyPhotoRep> data, String num_at_card, String name_at_card, boolean isIdCard, String alarmBgImg) {
        AddIdentifyPhotoReq addIdentifyPhotoReq = new AddIdentifyPhotoReq();
        AddIdentifyPhotoReq.DataBean dataBean = new AddIdentifyPhotoReq.DataBean();
        dataBean.setSos_up_UserID(SysPar.sm_ui_ID);
        if (isIdCard) {
            dataBean.setSos_up_CertNo(num_at_card);
            dataBean.setSos_up_UserName(name_at_card);
            if (null != data && 0 < data.size()) {
                dataBean.setSfz_Head_PhotoUrl(data.get(0).getUrl());
            }
            if (null != data && 1 < data.size()) {
                dataBean.setSfz_Back_PhotoUrl(data.get(1).getUrl());
            }
        } else {
            if (null != data && 0 < data.size()) {
                List<String> urlList = new ArrayList<String>();
                for (AddIdentifyPhotoRep photoRep : data) {
                    String url = photoRep.getUrl();
                    urlList.add(url);
                }
                dataBean.setHtjc_PhotoUrls(urlList);
            }
        }
        if (!TextUtils.isEmpty(alarmBgImg)) {
            dataBean.setAlarmBgImg(alarmBgImg);
        }
        addIdentifyPhotoReq.setData(dataBean);
        return addIdentifyPhotoReq;
    }

    /**
     * Posts the files to the upload endpoint and parses the body as
     * BaseRep<List<AddIdentifyPhotoRep>>. Only result code "200" reaches the callback, with the
     * URL list, and then loading stays open for the caller's next request. A null parse, any other
     * code, a caught exception or a transport error each toast and close loading without calling
     * the callback.
     */
    public void upload(File[] files, final AbCallback callback) {
        mRootView.showLoading();
        String url = "https://files.example:11137/PostImage/PostFiles";
        UploadUtil.uploadFile(mRootView.getActivity(), files, url, new InfoCallback() {
            @Override
            public void onSuccess(Object data) {
                String json = "";
                try {
                    // the response arrives as ISO-8859-1 and is re-decoded as UTF-8
                    json = new String(data.toString().getBytes("ISO-8859-1"), "utf-8");
                    Gson gson = new Gson();

                    Type type = new TypeToken<BaseRep<List<AddIdentifyPhotoRep>>>() {
                    }.getType();
                    BaseRep<List<AddIdentifyPhotoRep>> rep = gson.fromJson(json, type);
                    // Gson yields null for an empty or blank body, which is reported here as a
                    // server error.
                    if (null == rep) {
                        mRootView.toast("上传时,服务器异常");
                        mRootView.closeLoading();
                        return;
                    } else if ("200".equals(rep.getResultcode())) {
                        callback.onSuccess(rep.getData());
                        return;
                    } else {
                        String message = rep.getResultcontent();
                        if (TextUtils.isEmpty(message)) {
                            message = "上传时,服务器异常";
                        }
                        mRootView.toast(message);
                        mRootView.closeLoading();
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Timber.i(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.i(e);
                }
                // Reached only after a caught exception, since every branch of the try returns.
                mRootView.closeLoading();
                mRootView.toast("上传时,服务器异常");
                Timber.i(json);
            }

            @Override
            public void onError(int code, String message) {
                mRootView.toast("上传时,服务器异常");
                Timber.i(message);
                mRootView.closeLoading();
            }
        });


    }

    /**
     * Code "200" calls onSuccess with null; a null reply, any other code or a stream error toasts
     * and calls onError with -1 and an empty message, so the toast carries the user-facing text.
     * Loading is shown here and closed in doFinally on every outcome.
     */
    public void addIdentifyPhoto(AddIdentifyPhotoReq addIdentifyPhotoReq, AbCallback callback) {
        mRootView.showLoading();
        AuthRetrofitUtil.getService()
                .addIdentifyPhoto(addIdentifyPhotoReq)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {
                    @Override
                    public void call(BaseRep baseRep) {
                        if (null == baseRep) {
                            mRootView.toast("提交认证信息失败，请重试");
                            callback.onError(-1, "");
                            return;
                        } else if ("200".equals(baseRep.getResultcode())) {
                            callback.onSuccess(null);
                        } else {
                            String message = baseRep.getResultcontent();
                            if (TextUtils.isEmpty(message)) {
                                message = "提交认证信息失败，请重试";
                            }
                            mRootView.toast(message);
                            callback.onError(-1, "");
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.toast("提交认证信息失败，请重试");
                        callback.onError(-1, "");
                    }
                });
    }

    /**
     * Decodes each Base64 map value into a .jpg-named file built from SysPar.sm_ui_ID and the map
     * key, then uploads the files and hands the URL list to callback without committing it. A null
     * or empty map does nothing, so the callback is not called. Keys "1" and "2" give names ending
     * "_face_1.jpg" and "_face_2.jpg", in the map's iteration order.
     */
    public void commitFaceImgData
            (Map<String, String> faceImgMap,final AbCallback<List<AddIdentifyPhotoRep>> callback) {
        if (faceImgMap != null && faceImgMap.size() > 0) {

            List<File> faceImgFiles = new ArrayList<>();
            for (Map.Entry<String, String> entry : faceImgMap.entrySet()) {
                File saveFile = DataFileUtil.getSaveFile(mRootView.getActivity(),
                        SysPar.sm_ui_ID + "_face_" + entry.getKey() + ".jpg");
                DataFileUtil.decoderBase64File(entry.getValue(), saveFile);
                faceImgFiles.add(saveFile);
            }
            File[] files = faceImgFiles.toArray(new File[faceImgFiles.size()]);
            upload(files,callback);
        }
    }


    /**
     * Same decoding as the callback overload, but the files go to uploadAndCommitData as face
     * images, so the URLs are committed as live-detection photos with alarmBgImg and
     * isFaceImgCompleted is set on success; the null card number and name are ignored by the face
     * branch.
     */
    public void commitFaceImgData
            (Map<String, String> faceImgMap, final String alarmBgImg) {
        if (faceImgMap != null && faceImgMap.size() > 0) {

            List<File> faceImgFiles = new ArrayList<>();
            for (Map.Entry<String, String> entry : faceImgMap.entrySet()) {
                File saveFile = DataFileUtil.getSaveFile(mRootView.getActivity(),
                        SysPar.sm_ui_ID + "_face_" + entry.getKey() + ".jpg");
                DataFileUtil.decoderBase64File(entry.getValue(), saveFile);
                faceImgFiles.add(saveFile);
            }
            File[] files = faceImgFiles.toArray(new File[faceImgFiles.size()]);
            uploadAndCommitData(files, null, null, false, alarmBgImg);
        }
    }

    /**
     * Sends Base64 strings straight to the upload service instead of writing files. Only code
     * "200" calls the callback; every other outcome toasts and returns without calling it.
     */
    private void upload64Img(ArrayList<String> base64ImgList, final AbCallback callback) {
        mRootView.showLoading();
        AuthRetrofitUtil.getUploadService()
                .post64Img(base64ImgList)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<AddIdentifyPhotoRep>>>() {
                    @Override
                    public void call(BaseRep<List<AddIdentifyPhotoRep>> listBaseRep) {
                        if (null == listBaseRep) {
                            mRootView.toast("上传失败，请重试");
                            return;
                        } else if ("200".equals(listBaseRep.getResultcode())) {
                            callback.onSuccess(listBaseRep.getData());
                        } else {
                            String message = listBaseRep.getResultcontent();
                            if (TextUtils.isEmpty(message)) {
                                message = "上传失败，请重试";
                            }
                            mRootView.toast(message);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.toast("上传失败，请重试");
                    }
                });
    }

    /**
     * Reports a similarity and picture list together with the user's ID, name and certificate
     * number from SysPar.userInfo. Code "200" calls onSuccess with an empty string; any other
     * reply calls onError with the server message or a default mismatch text, and transport errors
     * pass a fixed server-error text. Loading is closed at the end but not shown here.
     */
    public void judgeSimilarity(String similarity, List<String> recordPic, final AbCallback<String> abCallback) {
        AddLiveDetectDataReq addLiveDetectDataReq = new AddLiveDetectDataReq();
        AddLiveDetectDataReq.DataBean dataBean = new AddLiveDetectDataReq.DataBean(
                SysPar.userInfo.getSm_ui_ID(),
                SysPar.userInfo.getSm_ui_Name(),
                SysPar.userInfo.getSm_ui_CertNo(),
                similarity,
                recordPic
        );
        addLiveDetectDataReq.setData(dataBean);
        AuthRetrofitUtil.getService()
                .addLiveDetectData(addLiveDetectDataReq)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {
                    @Override
                    public void call(BaseRep baseRep) {
                        if (null != baseRep && "200".equals(baseRep.getResultcode())) {
                            abCallback.onSuccess("");
                        } else {
                            String message = "您现在的样子和身份证相差加到,没有通过检测";
                            if (baseRep != null && !TextUtils.isEmpty(baseRep.getResultcontent())) {
                                message = baseRep.getResultcontent();
                            }
                            abCallback.onError(-1, message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        abCallback.onError(-1, "服务器异常,请联系管理员(510)");
                    }
                });
    }

    //认证
    public void realNameReq(
            String idCardNum,
            String idCardName,
            File idCardFrontImgFile,
            File bgAvatarImgFile,
            List<File> liveDetectImgFiles,
            final AbCallback<RealNameRep> abCallback) {
        // Builds a multipart map: convert turns the RealNameAuthReq fields into text parts, then
        // each non-null image becomes a file part. All live-detection files share the key
        // "liveDetectImgFiles" and stay separate only because addParameter appends the file name
        // to the key, so two files with the same name collapse into one part.
        mRootView.showLoading();
        Map<String, RequestBody> map = new HashMap<>();
        RealNameAuthReq realNameAuthReq = new RealNameAuthReq(idCardNum, SysPar.userInfo.getSm_ui_ID(), idCardName);
        convert(map, realNameAuthReq);
        /*idCardFrontImgFile:身份证正面图片
        bgAvatarImgFile:要绑定的用户头像
        liveDetectImgFiles:活体检测图片*/
        if (idCardFrontImgFile != null) {
            addParameter(map, "idCardFrontImgFile", idCardFrontImgFile);
        }
        if (bgAvatarImgFile != null) {
            addParameter(map, "bgAvatarImgFile", bgAvatarImgFile);
        }
        if (liveDetectImgFiles != null && liveDetectImgFiles.size() > 0) {
            for (File liveDetectImgFile : liveDetectImgFiles) {
                addParameter(map, "liveDetectImgFiles", liveDetectImgFile);
            }
        }
        AuthRetrofitUtil.getService()
                .realNameAuth(map)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // OkHttp's string() reads and consumes the body, so it can be read
                            // only once; a read or JSON failure lands in the catch and reports a
                            // generic return error.
                            String json = responseBody.string();
                            Timber.i(json);
                            BaseRep<RealNameRep> rep = new Gson().fromJson(json, new TypeToken<BaseRep<RealNameRep>>() {
                            }.getType());
                            // Only "200" delivers the RealNameRep; a null parse or other code
                            // passes the server message, or a fixed failure text when that is
                            // empty.
                            if (rep != null && "200".equals(rep.getResultcode())) {
                                abCallback.onSuccess(rep.getData());
                            } else {
                                String errorMsg = "服务器处理失败";
                                if (rep != null && !TextUtils.isEmpty(rep.getResultcontent())) {
                                    errorMsg = rep.getResultcontent();
                                }
                                abCallback.onError(-1, errorMsg);
                            }
                        } catch (Exception e) {
                            abCallback.onError(-1, "服务器返回错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other observers, this override does not call super.onError
                        // and reports only through the callback.
                        abCallback.onError(-1, "服务器异常(511)");
                    }
                });
    }

    /**
     * Gson turns the bean into a JSON object and each top-level value is added as a text part.
     * Gson omits null fields by default, so a null name or number sends no part; a nested object
     * value would make getAsString throw, and the catch then logs and stops adding any remaining
     * keys.
     */
    private void convert(Map<String, RequestBody> map, RealNameAuthReq realNameAuthReq) {
        try {
            JsonObject jsonObject = new Gson().toJsonTree(realNameAuthReq).getAsJsonObject();
            Set<String> keySet = jsonObject.keySet();
            if (keySet != null && keySet.size() > 0) {
                for (String key : keySet) {
                    JsonElement jsonElement = jsonObject.get(key);
                    String value = jsonElement.getAsString();
                    addParameter(map, key, value);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * A String becomes a UTF-8 text part and a File a file part; any other type, including null,
     * adds nothing to the map.
     */
    public void addParameter(Map<String, RequestBody> map, String key, Object value) {
        if (value instanceof String) {
            RequestBody body = RequestBody
                    .create(MediaType.parse("text/plain;charset=UTF-8"), (String) value);
            map.put(key, body);
        } else if (value instanceof File) {
            MediaType mediaType = MediaType.parse("multipart/form-data;charset=UTF-8");
            File file = (File) value;
            RequestBody body = RequestBody
                    .create(mediaType, file);
            // the key carries the filename so the part is sent as a file
            map.put(key + "\"; filename=\"" + file.getName(), body);
        }
    }
}
