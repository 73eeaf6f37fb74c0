/*
 * Drives the chat function panel. The album, photo and shooting buttons first check write-storage
 * permission; the shooting button then opens WechatCameraActivity. Photos picked with request code
 * 1 are compressed and uploaded on a worker thread, recorded through WebApi, and announced by
 * posting true on the HAVE_NEW_MSG channel. The voice and video buttons ask ChatFunctionPresenter
 * for the call-access record in mode 1 or 2. The presenter answers through showSelectJieAccid, and
 * call() then resolves the IM user, from the local lookup or from the server, and starts an
 * outgoing AVChatKit call.
 */
package com.evlevia.sosjj.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.Upload2Util;
import com.evlevia.sosjj.common.WebApi;
import com.evlevia.sosjj.mvp.other.MvpFragment;
import com.evlevia.sosjj.wechatcamera.WechatCameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.qk.common.utils.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatFunctionFragment extends MvpFragment<ChatFunctionPresenter> implements ChatFunctionView {

    private TextView chat_function_photo;
    private TextView chat_function_photograph;
    private TextView chat_function_paishe;
    private View chat_function_yuyin;
    private View chat_function_shipin;
    /**
     * Set from getActivity() on each onCreateView and read by the permission checks, the
     * Luban-free SDK callbacks and the fetch callback toasts.
     */
    private Context mContext;
    /**
     * Held across onCreateView calls, so the layout is inflated and the listeners are bound only
     * the first time for this fragment instance.
     */
    private View rootView;
    /**
     * onActivityResult matches request code 1 to start an upload of the BGAPhotoPicker selection.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * Filled from PictureSelector results; its paths are only logged and never uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList();
    /**
     * Replaced on each code-1 result and read later by the upload thread.
     */
    private ArrayList<String> pickedPhotoPaths = new ArrayList();

    /**
     * Its value matches RC_CHOOSE_PHOTO, but it is a permission request code and never meets
     * activity result codes.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContext = getActivity();


        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // Later calls skip this block and return the view that already exists, listeners included.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);

            chat_function_photo = rootView.findViewById(R.id.chat_function_photo);
            chat_function_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int permission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // A missing permission is requested under code 7. onRequestPermissionsResult
                    // sends a grant for that code to choicePhotoWrapper.
                    if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限
                        // 去申请写文件的权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_ALBUM);
                    } else {
                        choicePhotoWrapper();
                    }
                }
            });

            chat_function_photograph = rootView.findViewById(R.id.chat_function_photograph);
            chat_function_photograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int permission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // This button also requests under code 7, so a grant here leads to
                    // choicePhotoWrapper, not takePhoto.
                    if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限
                        // 去申请写文件的权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_ALBUM);
                    } else {
                        takePhoto();
                    }
                }
            });

            chat_function_paishe = rootView.findViewById(R.id.chat_function_paishe);
            chat_function_paishe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int permission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限
                        // 去申请写文件的权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_ALBUM);
                    } else {
                        // Starts the camera screen with startActivity, so no result comes back to
                        // onActivityResult.
                        Intent newActivityIntent = new Intent();
                        newActivityIntent.setClass(getActivity().getApplicationContext(), WechatCameraActivity.class);
                        startActivity(newActivityIntent);
                    }
                }
            });

            chat_function_yuyin = rootView.findViewById(R.id.chat_function_yuyin);
            chat_function_yuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 is voice in the presenter's answeringMode. The same number returns as
                    // type in showSelectJieAccid.
                    mvpPresenter.selectJieAccid(1);
                }
            });

            chat_function_shipin = rootView.findViewById(R.id.chat_function_shipin);
            chat_function_shipin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 2 is video. It is passed through the presenter unchanged to the
                    // outgoing call.
                    mvpPresenter.selectJieAccid(2);
                }
            });

        }


        return rootView;
    }


    /**
     * 相册的封装
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Asks for storage and camera together under PRC_PHOTO_PICKER. EasyPermissions calls
        // methods annotated with that code once the results it receives grant every permission.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_ALBUM = 7;// 打开相册授权的返回码

    // 拍摄照片的返回码
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    // 拍摄照片的权限码
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {

        // Both permissions are requested together under code 2, the same code named in this
        // method's annotation.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }


    /**
     * 上传资源
     */
    private String picpath;
    /**
     * Compresses and uploads every path in pickedPhotoPaths on a background thread; an empty list makes
     * no requests.
     */
    private void uploadpiczy(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (pickedPhotoPaths.size() > 0){
                    for (int i = 0; i < pickedPhotoPaths.size(); i++) {
                        // 直接压缩保存
                        File file = new File(pickedPhotoPaths.get(i));

                        // Each path gets its own Luban job. launch() starts the compression, and
                        // the result arrives through the listener below.
                        Luban.with(ChatFunctionFragment.this.getActivity())
                                .load(file)
                                .setCompressListener(new OnCompressListener() {
                                    @Override

                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        picpath = Upload2Util.uploadFile(file);
                                        try {
                                            WebApi.insertResourceRecord("2", picpath, "1","0");
                                            // It shares a try block with the insert, so an
                                            // exception from insertResourceRecord skips the
                                            // HAVE_NEW_MSG notification for that photo.
                                            LiveDataBus.get().getChannel("HAVE_NEW_MSG").setValue(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                    }
                                }).launch();    //启动压缩
                    }
                }


            }
        }).start();




    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureSelector reports under its own CHOOSE_REQUEST code, which this branch only logs.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia selectImage : selectList) {
                Log.i("图片-----》", selectImage.getPath());
            }
        }
        // Only a result with code 1 starts an upload, and that upload reads pickedPhotoPaths, not
        // selectList.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // The new selection replaces the previous list rather than being appended to it.
            pickedPhotoPaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
            uploadpiczy();

        }
    }

    /**
     * 授权后-回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only the first grant result is checked, because each request made for codes 6 and 7
        // carries one permission. A denial shows the permission tip toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               takePhoto();
            } else {
                // Permission Denied
                toastShow(getString(R.string.jj_agree_right_request_tip));
            }
        }
        // Code 7 comes from the album and photo buttons, so a grant continues with
        // choicePhotoWrapper.
        if (requestCode == MY_PERMISSIONS_REQUEST_ALBUM){///相册
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choicePhotoWrapper();
            } else {
                toastShow(getString(R.string.jj_agree_right_request_tip));
            }
        }
        // The call to super comes after the local handling for codes 6 and 7.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected ChatFunctionPresenter createPresenter() {
        // The presenter attaches this fragment as its view in its constructor.
        return new ChatFunctionPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }




    @Override
    public void showSelectJieAccid(JieAccid.sos_JieAccid accid, int type) {
        // Only the IM account field of the record is used. type is the 1 or 2 sent by the voice or
        // video button.
        call(accid.getSos_pr_ImAccid(),type);
    }
    private void call(String account, int type) {
        // An empty account ends the call attempt silently, with no toast.
        if(!account.isEmpty()) {

            // The local lookup comes first. Only when it returns null is the profile fetched from
            // the server, as a one-element account list.
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (null == nimUserInfo) {//查询云端好友资料
                List<String> accounts = Arrays.asList(account);
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> userInfos) {
                        // The first fetched profile is used. An empty list means the server knows
                        // no such account, and a toast asks the user to check it.
                        if (!userInfos.isEmpty()) {
                            NimUserInfo nimUserInfo = userInfos.get(0);
                            Log.d("RTSActivity", "onSuccess: 获取到" + nimUserInfo.getAccount()+"的云端资料");
                            // The callback may arrive after the fragment is detached, when
                            // getActivity() is null, so the context kept in mContext is used.
                            AVChatKit.outgoingCall(mContext.getApplicationContext(), nimUserInfo.getAccount(), nimUserInfo.getName(), type, 1);
                        }else {
                            Toast.makeText(mContext.getApplicationContext(), "请检查对方账号是否存在！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failure is only logged with its code. onException does nothing, so in
                        // both cases the user sees no message and no call starts.
                        Log.e("RTSActivity", "onFailed: 获取云端好友资料失败,错误码：" + code);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            } else {
                // The local hit names the callee through getUserName, which falls back to the
                // account. The server path passes getName() as it is.
                AVChatKit.outgoingCall(getActivity().getApplicationContext(), nimUserInfo.getAccount(), getUserName(nimUserInfo), type, 1);
            }
        }
    }


    /**
     * 获取昵称：用于显示与查找
     */
    public static String getUserName(NimUserInfo nimUserInfo) {
        // Worked cases: null info gives "", a name of "Li" gives "Li", and an empty name with
        // account "u1" gives "u1".
        String name = "";
        if (nimUserInfo == null) {
            name = "";
        }else{
            if(nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getName())){
                name = nimUserInfo.getName();
            }else{
                name = nimUserInfo.getAccount();
            }
        }
        return name;
    }


}
