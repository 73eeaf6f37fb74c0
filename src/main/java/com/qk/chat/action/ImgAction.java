/*
 * Lets the user pick up to five photos or take one with the camera, compresses each image with
 * Luban, uploads it through the container's presenter and sends the returned path as a chat
 * message. choicePhotoWrapper and takePhoto check the storage and camera permissions and then
 * either start the picker or camera activity or request those permissions. Results come back
 * through onActivityResult, keyed by request code. setContainer must run before takePhoto or the
 * camera branch of onActivityResult, because it creates mPhotoHelper, which both use. The picked
 * paths, the last uploaded path and the PictureSelector results live in public fields shared
 * across these callbacks.
 */
package com.qk.chat.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.qk.chat.R;
import com.qk.chat.http.SendMessage;
import com.qk.common.base.AbCallback;
import com.qk.common.utils.ToastUtils;
import com.qk.common.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImgAction extends BaseAction {

    //图片选择
    public static final int PRC_PHOTO_PICKER = 1;
    //拍照与相册
    public String picpath;
    /**
     * Assigned only from PictureSelector results in onActivityResult.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Replaced by each picker result and read later from a pool thread in uploadpiczy.
     */
    public ArrayList<String> pickedPhotoPaths = new ArrayList<>();
    private static final int REQUEST_CODE_CROP = 3;
    public static final int REQUEST_CODE_TAKE_PHOTO = 12;
    /**
     * Created in setContainer; supplies the camera intent and output path, and deletes the camera
     * and crop files.
     */
    public BGAPhotoHelper mPhotoHelper;
    public static final int RC_PHOTO_PREVIEW = 2;
    public static final int RC_CHOOSE_PHOTO = 1;
    public static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    /**
     * Checked in onRequestPermissionsResult: a grant under 6 reruns takePhoto, and a grant under 7
     * reruns choicePhotoWrapper.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;


    protected ImgAction(int iconResId, int title) {
        super(iconResId, title);
    }

    @Override
    public void onClick() {
    }

    /**
     * Requires both storage write and camera, since the picker is given a camera directory for its
     * take-photo entry. Without both, the permissions are requested under RC_CHOOSE_PHOTO, the
     * code this method's annotation names.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    public void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(5) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            // Launched from the activity, and the picked paths are read back in onActivityResult
            // under RC_CHOOSE_PHOTO.
            getActivity().startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

        } else {
            EasyPermissions.requestPermissions(getActivity(), "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch handles only RESULT_OK, so a cancelled picker leaves selectList and
        // pickedPhotoPaths as they were.
        switch (resultCode) {
            case Activity.RESULT_OK:{
                // PictureSelector's results are only logged and kept in selectList, not uploaded.
                if(requestCode==PictureConfig.CHOOSE_REQUEST){
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.i("图片-----》", localMedia.getPath());
                    }

                }else if (requestCode==RC_CHOOSE_PHOTO){

                    // The list is replaced before uploadpiczy runs, so the upload reads this
                    // round's paths; for example, two picked paths start two compress-and-upload
                    // chains.
                    pickedPhotoPaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
                    uploadpiczy();
                }
            }
        }
        // This second check covers the camera flow: after a successful capture, the file at the
        // helper's camera path is compressed, uploaded and sent. Any non-OK result under
        // REQUEST_CODE_CROP deletes the leftover camera and crop files.
        if (resultCode == Activity.RESULT_OK) {
             if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    File file= new File(mPhotoHelper.getCameraFilePath());
                    Luban.with(getActivity())
                            .load(file)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }
                                @Override
                                public void onSuccess(File file) {
                                    getContainer().proxy.getPresenter().uploadFile(file, new AbCallback<String>() {
                                        @Override
                                        public void onSuccess(String  data) {
                                            picpath=data;
                                            // Uses the same message fields as uploadpiczy: the
                                            // constants "2", "1" and "0", with the uploaded path
                                            // in second place.
                                            SendMessage sendMessage=new SendMessage("2",picpath,"1", "0");
                                            getContainer().proxy.sendMessage(sendMessage);
                                        }
                                    });
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }
                            }).launch();    //启动压缩
                } catch (Exception e) {
                    // If building or launching the compression throws, both helper files are
                    // deleted and a not-supported toast is shown.
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // grantResults must hold at least one entry, and only the first one decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtils.showShortToast(R.string.msg_agree_right_request_tip );
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choicePhotoWrapper();
            } else {
                ToastUtils.showShortToast(R.string.msg_agree_right_request_tip );
            }
        }
        // Runs after the local checks, so codes not matched above still reach the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Runs on the shared thread pool. Each picked path gets its own compression, upload and
     * message, so messages follow upload completion order rather than pick order.
     */
    private void uploadpiczy(){
        Utils.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // An empty list does nothing and sends no message.
                if (pickedPhotoPaths.size() > 0) {
                    for (int i = 0; i < pickedPhotoPaths.size(); i++) {
                        File file=  new File(pickedPhotoPaths.get(i));
                        Luban.with(getActivity())
                                .load(file)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        getContainer().proxy.getPresenter().uploadFile(file, new AbCallback<String>() {
                                            @Override
                                            public void onSuccess(String  data) {
                                                // Overwritten by every finished upload, so picpath
                                                // holds whichever upload completed last.
                                                picpath=data;
                                                SendMessage sendMessage=new SendMessage("2",picpath,"1", "0");
                                                getContainer().proxy.sendMessage(sendMessage);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                    }
                                }).launch();    //启动压缩
                    }
                }
            }
        });

    }


    /**
     * 调用相机拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // With both permissions granted, the camera intent is started, and a failure to start it
        // shows a toast. Otherwise the permissions are requested under
        // REQUEST_CODE_PERMISSION_TAKE_PHOTO.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {

            // 用户已经同意过权限
            try {
                // The captured image is read back in onActivityResult from
                // mPhotoHelper.getCameraFilePath() under REQUEST_CODE_TAKE_PHOTO.
                getActivity().startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(getActivity(), "请开起存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    /**
     * Builds a new helper on every container change. Its directory, BGAPhotoPickerTakePhoto under
     * the external storage root, matches the picker's camera directory.
     */
    @Override
    public void setContainer(Container container) {
        super.setContainer(container);

        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }
}
