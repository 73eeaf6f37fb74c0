/*
 * Drives the personal center screen: it binds the layout's rows and checkboxes, shows the cached
 * user's name, code and avatar from SysPar.userInfo, and sends each row to another screen, or to
 * the login screen first when no user is held. Network work runs on plain threads and returns to
 * the main thread through mHanlder messages or runOnUiThread; this covers sign-in, the avatar
 * upload and profile update, and downloading the share image. The share flow downloads an image,
 * draws the invite text on it, saves it to external storage and opens a share chooser. Avatar
 * changes go through TakePictureManager, whose activity results and permission answers are
 * forwarded from this activity.
 */
package com.evlevia.sos.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evlevia.sos.R;
import com.evlevia.sos.common.IOUtil;
import com.evlevia.sosjj.common.LongClickUtils;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.TakePictureManager;
import com.evlevia.sosjj.common.Upload2Util;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.mvp.mvp.PersonalCenterPresenter;
import com.evlevia.sosjj.mvp.mvp.PersonalCenterView;
import com.evlevia.sosjj.mvp.other.MvpActivity;
import com.evlevia.sosjj.util.WeiboDialogUtils;
import com.loveplusplus.update.UpdateChecker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class Activity_PersonalCenter extends MvpActivity<PersonalCenterPresenter> implements PersonalCenterView {
    private static final String TAG="个人中心";
    private RelativeLayout rly_signOut;//安全退出
    private RelativeLayout rly_updateuserinfo;//修改个人信息
    private RelativeLayout rly_updateuserpwd;//修改个人密码
    private RelativeLayout rly_bjhr;//被监护人
    private RelativeLayout rly_ecp;//紧急联系人
    private RelativeLayout rly_ckupdate;//检测更新
    private RelativeLayout rly_feedback;//意见反馈
    private RelativeLayout rly_alarmrecord;//报警记录
    private RelativeLayout rly_share;//分享
    private RelativeLayout rly_ewm;//二维码
    private TextView user_name;
    private TextView user_code;
    private TextView tvsignin;
    private CheckBox ck_zuobiao;
    private CheckBox ck_luyin;
    private CircleImageView h_head;
    private ImageView h_back;
    private TextView tv_currentversion;
    private ImageView user_line;

    private StringBuilder response;
    private TakePictureManager takePictureManager;
    private Dialog mWeiboDialog;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it handles messages on that thread. Worker threads send 200 to mark the label as signed in,
     * and 2 carrying the watermarked share bitmap.
     */
    private Handler mHanlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    String currentTime = sdf.format(curDate);
                    break;
                case 200:
                        tvsignin.setText("已签到");
                        tvsignin.setTextColor(Color.parseColor("#7CCD7C"));
                    break;
                case 2:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // The save uses the filename field that getImageFromNet set on the worker
                    // thread before this message was sent; a null path means the write threw.
                    String fpath = SavaImage(bitmap);
                    if (fpath == null) {
                        toastShow("图片保存失败");
                        break;
                    }
                    File file = new File(fpath);
                    // Empty package and class names make shareImg skip both targeting branches, so
                    // the chooser lists every app that accepts images.
                    shareImg("", "", file);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalcenter);
        // InitView must run first, because it assigns every view field that setCheckBox,
        // processExtraData and getAPPLocalVersion then touch.
        InitView();
        setCheckBox();
        processExtraData();
        mvpPresenter.selectSystemResource();
        getAPPLocalVersion(this);
    }

    @Override
    protected PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, so changes that other screens make to SysPar.userInfo show
        // up on return; on first start it runs once in onCreate and again here.
        processExtraData();
    }

    private void processExtraData() {
        // Without a cached user, the name, code and avatar keep their layout values and no sign-in
        // query is sent.
        if (SysPar.userInfo!=null){
            Glide.with(this).load(SysPar.userInfo.getSm_ui_HeadImage()).into(h_head);
            user_name.setText(SysPar.userInfo.getSm_ui_Name());
            user_code.setText(SysPar.userInfo.getSm_ui_UserCode());
        }
        Glide.with(this).load("http://media.example/header/header_bg.png").into(h_back);
        // ImageView.setAlpha(int) takes 0 to 255, so 102 draws the background at 40 percent
        // opacity.
        h_back.setAlpha(102);
        if (SysPar.userInfo!=null){
            // The presenter's answer arrives in showIsSignInToDay, which sets the sign-in label
            // text and color.
            mvpPresenter.selectIsSignInToDay();
        }
    }
    // 获取当前应用apk版本号
    private void getAPPLocalVersion(Context ctx) {
        // A NameNotFoundException is only printed and leaves the version label as the layout set
        // it.
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // append keeps the text the view already holds and adds the versionName after it.
            tv_currentversion.append(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the two persisted switches into SysPar.zbsc and SysPar.lysc and mirrors them on the
     * checkboxes; it needs InitView to have bound ck_zuobiao and ck_luyin.
     */
    private void setCheckBox() {
        try {
            // Both flag files are created before they are read; an IOException here is only
            // printed and the reads still run.
            IOUtil.CreateFile(SysPar.fzbsc);
            IOUtil.CreateFile(SysPar.flysc);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //设置是否打开坐标上传状态
        SysPar.zbsc = IOUtil.readFileData(this, SysPar.fzbsc);
           // Only the exact text false unchecks the box, and any other stored value leaves it
           // checked. Because InitView already attached the listeners, a setChecked that changes
           // the state writes the value back to the same file.
           if (SysPar.zbsc.equals("false")){
               ck_zuobiao.setChecked(false);
           }else {
               ck_zuobiao.setChecked(true);
           }
        //设置是否打开录音监听状态
        SysPar.lysc = IOUtil.readFileData(this, SysPar.flysc);
        // Same rule as the coordinate flag: only the exact text false unchecks the recording box.
        if (SysPar.lysc.equals("false")){
            ck_luyin.setChecked(false);
        }else {
            ck_luyin.setChecked(true);
        }
    }
    private void  InitView(){
        tvsignin= findViewById(R.id.tvsignin);
        tvsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is this screen's only record of today's sign-in, set by
                // showIsSignInToDay or by message 200; matching the signed-in text blocks a second
                // request.
                if (tvsignin.getText().equals("已签到")){
                    toastShow("你已签到");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The network call runs on this worker thread, and the raw reply is
                            // stored in the shared SysPar.webStr before it is parsed.
                            SysPar.webStr = WebApi.insertSignIn(SysPar.userInfo.getSm_ui_ID());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(SysPar.webStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A reply that is not JSON ends the thread quietly and leaves the label as
                        // it was.
                        if (jsonObject == null) {
                            return;
                        }
                        String resultcode = jsonObject.optString("resultcode");
                        // Views can't be changed from this worker thread, so success is handed to
                        // mHanlder as message 200.
                        if (resultcode.equals("200")) {
                            mHanlder.sendEmptyMessage(200);
                        }
                    }
                }).start();
            }
        });
        rly_updateuserinfo= findViewById(R.id.rly_updateuserinfo);
        rly_updateuserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row, the password row and the avatar tap test SysPar.userInfo, while the
                // alarm, guardian and contact rows test SysPar.sm_ui_ID. Each of them opens the
                // login screen instead of its target when no user is held.
                if (SysPar.userInfo==null){
                    toastShow("请先登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UpdateUserInFo.class));
            }
        });
        rly_updateuserpwd= findViewById(R.id.rly_updateuserpwd);
        rly_updateuserpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysPar.userInfo==null){
                    toastShow("请先登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UpdateUserPwd.class));
            }
        });
        rly_alarmrecord= findViewById(R.id.rly_alarmrecord);
        rly_alarmrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysPar.sm_ui_ID.isEmpty()){
                    toastShow("请登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                Intent intent=new Intent(Activity_PersonalCenter.this , Activity_AlarmList.class);
                // Only the alarm list receives the user ID, as the sm_ui_ID extra; the other rows
                // start their screens with no extras.
                intent.putExtra("sm_ui_ID",SysPar.sm_ui_ID);
                startActivity(intent);
            }
        });
        rly_bjhr= findViewById(R.id.rly_bjhr);
        rly_bjhr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysPar.sm_ui_ID.isEmpty()){
                    toastShow("请登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_MyGuardList.class));
            }
        });
        rly_ecp= findViewById(R.id.rly_ecp);
        rly_ecp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysPar.sm_ui_ID.isEmpty()){
                    toastShow("请登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_MyECPAcceptList.class));
            }
        });
        ck_zuobiao= findViewById(R.id.ck_zuobiao);
        ck_zuobiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is persisted as the text true or false in the flag file that
                // setCheckBox reads on the next start.
                if (isChecked){
                    IOUtil.writeFileData(Activity_PersonalCenter.this,SysPar.fzbsc,"true");
                }else if (!isChecked){
                    IOUtil.writeFileData(Activity_PersonalCenter.this,SysPar.fzbsc,"false");
                }
            }
        });
        ck_luyin= findViewById(R.id.ck_luyin);
        ck_luyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Same persistence as the coordinate box, using the recording flag file.
                    IOUtil.writeFileData(Activity_PersonalCenter.this,SysPar.flysc,"true");
                }else if (!isChecked){
                    IOUtil.writeFileData(Activity_PersonalCenter.this,SysPar.flysc,"false");
                }
            }
        });
        rly_ckupdate= findViewById(R.id.rly_ckupdate);
        rly_ckupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测更新
                UpdateChecker.checkForDialog(Activity_PersonalCenter.this,true,true);
            }
        });
        rly_feedback= findViewById(R.id.rly_feedback);
        rly_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_CustomerFeedBack.class));
            }
        });

        rly_share= findViewById(R.id.rly_share);
        rly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is closed only when message 2 arrives. The download runs on
                // its own thread because it opens a network connection.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(Activity_PersonalCenter.this, "努力加载中...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = getImageFromNet(SysPar.apkewm);
                        // If the download or decoding fails, getImageFromNet returns null and no
                        // message is sent.
                        if (bitmap != null) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = bitmap;
                            mHanlder.sendMessage(message);
                        }
                    }
                }).start();
            }
        });
        rly_ewm= findViewById(R.id.rly_ewm);
        rly_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_QrCodeShare.class));
            }
        });
        rly_signOut= findViewById(R.id.rly_signOut);
        rly_signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen after the login screen is started, so going back from
                // login doesn't return to the signed-out center.
                SysPar.signOut(Activity_PersonalCenter.this);
                startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                finish();
            }
        });
        tv_currentversion= findViewById(R.id.tv_currentversion);
        user_line= findViewById(R.id.user_line);
        h_head= findViewById(R.id.h_head);
        h_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SysPar.userInfo==null){
                    toastShow("请先登录再试");
                    startActivity(new Intent().setClass(Activity_PersonalCenter.this, Activity_UserLogin.class));
                    return;
                }
                // A tap shows the current avatar URL full screen; changing the avatar needs the
                // long press set up below.
                smallImgClick(v,SysPar.userInfo.getSm_ui_HeadImage());
            }
        });
        LongClickUtils.setLongClick(new Handler(), h_head, 1000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The three items map to which values 0, 1 and 2 in DialogShowpic.onClick; index
                // 2, the cancel item, only dismisses the dialog.
                DialogShowpic pickListener = new DialogShowpic(Activity_PersonalCenter.this);
                final AlertDialog.Builder builder = new AlertDialog.Builder(Activity_PersonalCenter.this).setTitle("修改个人头像");
                final CharSequence[] cs= {"本地相册","相机拍照"," 取 消 "};
                AlertDialog dialog = builder.setItems(cs, pickListener).create();
                dialog.show();
                return true;
            }
        });
        h_back= findViewById(R.id.h_back);
        user_name= findViewById(R.id.user_name);
        user_code= findViewById(R.id.user_cord);
    }
    public void smallImgClick(View v,String url){

        // Opens a full-screen dialog with no title that holds only the image; a tap on the image
        // dismisses it.
        final Dialog dialog = new Dialog(Activity_PersonalCenter.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView = new ImageView(Activity_PersonalCenter.this);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        imgView.setLayoutParams(params);
        Glide.with(Activity_PersonalCenter.this).load(url).into(imgView);//这里使用Picasso，Glide等图片加载控件即可
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Written by getImageFromNet on a worker thread and read by SavaImage on the main thread. The
     * save picks up the right name because message 2 is sent only after this field is set.
     */
    public String filename = "";

    public Bitmap getImageFromNet(String imageurl) {
        Bitmap bitmap = null;
        // The name is the text after the last slash, so a URL ending in /img/code.png gives
        // code.png; a URL with no slash gives the whole string.
        filename = imageurl.substring(imageurl.lastIndexOf("/") + 1);
        try {
            URL url = new URL(imageurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);// 设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);// 不缓存
            InputStream is = conn.getInputStream();
            Bitmap downloaded = BitmapFactory.decodeStream(is);
            // The decoded image gets the invite text with the current user ID drawn across its
            // center. Any exception, such as a connect timeout after 6000 ms or a stream that
            // can't be decoded, is caught and yields null.
            bitmap=drawTextToBitmap(this,downloaded,"邀请码："+SysPar.sm_ui_ID);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    //在图片上添加水印文字
    public static Bitmap drawTextToBitmap(Context gContext,   Bitmap bit, String gText) {
        // The text is drawn at a fixed 40 pixels in dark gray with a one-pixel white shadow below
        // it.
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;

        Bitmap bitmap = bit;
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        // Drawing happens on the mutable copy, so the bitmap passed in is left unchanged and the
        // copy is what gets returned.
        Canvas canvas = new Canvas(bitmap);
        // new antialiased Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - #3D3D3D
        paint.setColor(Color.rgb(61, 61, 61));
        // text size in pixels
        paint.setTextSize(40);
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        // draw text to the Canvas center
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // The text is centered using its measured bounds. For a 400 by 300 image and text 200 wide
        // and 30 high, x is (400 - 200) / 2 = 100 and the baseline y is (300 + 30) / 2 = 165.
        int x = (bitmap.getWidth() - bounds.width())/2;
        int y = (bitmap.getHeight() + bounds.height())/2;
        canvas.drawText(gText, x, y, paint);
        return bitmap;
    }
    public String SavaImage(Bitmap bitmap) {
        // The file goes in the external storage root under the name taken from the last download
        // URL, so sharing the same image again overwrites the earlier file.
        String path = Environment.getExternalStorageDirectory().getPath()+"/"+filename;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            // Saved as JPEG at quality 100. The path is returned only after the stream closes, and
            // any exception gives null, which the handler reports as a failed save.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream);
            fileOutputStream.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public void shareImg(String packageName, String className, File file) {
        // A missing file only shows a toast, and no chooser is opened.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            // With both names set, the intent targets one exact component; with only a package,
            // the chooser is limited to that app; with neither, every image handler stays
            // available.
            if (stringCheck(packageName) && stringCheck(className)) {
                intent.setComponent(new ComponentName(packageName, className));
            } else if (stringCheck(packageName)) {
                intent.setPackage(packageName);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent chooser = Intent.createChooser(intent, "分享到:");
            this.startActivity(chooser);
        } else {
            toastShow("文件不存在");
        }
    }
    public static boolean stringCheck(String s) {
        return s != null && !TextUtils.isEmpty(s);
    }
    /**
     * Listener for the avatar menu. Each photo choice builds a fresh TakePictureManager in the
     * activity field, so the forwarded results and permission answers reach whichever source was
     * picked last.
     */
    public class DialogShowpic implements DialogInterface.OnClickListener{
        Context mContext;
        DialogShowpic(Context context){
            mContext = context;
        }
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == 0) {
                takePictureManager = new TakePictureManager(Activity_PersonalCenter.this);
                // The album and camera paths pass the same setTailor arguments, so both end with
                // the same crop setup before updateHeadimage receives the output file.
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByAlbum();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        // outFile is the image handed to the upload; the Uri argument is not used.
                        updateHeadimage( outFile);

                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }
            else if (which == 1) {
                takePictureManager = new TakePictureManager(Activity_PersonalCenter.this);
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByCarema();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        updateHeadimage( outFile);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                        // Only the camera path logs the denied permissions; the album path does
                        // nothing on failure.
                        Log.e("==w", deniedPermissions.toString());

                    }
                });
            }
        }
        /**
         * This uploads the file first, then resends every current profile field with only the head
         * image URL replaced, on a worker thread. The cached userInfo and the on-screen avatar
         * change on the main thread only when the server answers resultcode "200". Any exception
         * leaves both unchanged.
         */
        private void updateHeadimage(final File outFile) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String imgUrl = Upload2Util.uploadFile( outFile);
                    try {
                        SysPar.webStr = WebApi.updateUser(SysPar.userInfo.getSm_ui_ID(), SysPar.userInfo.getSm_ui_Name(),
                                imgUrl, SysPar.userInfo.getSm_ui_Phone(), SysPar.userInfo.getSm_ui_Birthday(),
                                SysPar.userInfo.getSm_ui_Sex(), SysPar.userInfo.getSm_ui_Email(), SysPar.userInfo.getSm_ui_CertNo());
                        JSONObject jsonObject = new JSONObject(SysPar.webStr);
                        if (jsonObject.optString("resultcode").equals("200")){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Updating the cache matters because processExtraData reloads
                                    // the avatar from getSm_ui_HeadImage on every resume; without
                                    // it the old picture would come back.
                                    SysPar.userInfo.setSm_ui_HeadImage(imgUrl);
                                    Activity_PersonalCenter.this.toastShow("头像修改成功");
                                    // The new avatar is shown from the local file rather than the
                                    // uploaded URL, so no download is needed; the launcher icon is
                                    // shown if that load fails.
                                    Picasso.with(Activity_PersonalCenter.this).load(outFile)
                                            .error(R.mipmap.ic_launcher)
                                            .into(h_head);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards album and camera results to the manager created in DialogShowpic, which then
        // calls its successful or failed listener.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the same manager, so the album or camera step can go on once
        // access is granted.
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showIsSignInToDay(CommonResult model) {
        // The label shows the server's resultcontent word for word. Only the two known texts
        // recolor it; any other text keeps the previous color.
        tvsignin.setText(model.getResultcontent());
        if (model.getResultcontent().equals("签到")){
            tvsignin.setTextColor(Color.parseColor("#EE9A00"));
        }
        if (model.getResultcontent().equals("已签到")){
            tvsignin.setTextColor(Color.parseColor("#7CCD7C"));
        }
    }

    @Override
    public void showInsertSignIn(CommonResult commonResult) {
        // Uses the same handler path as the click thread, so both routes set the same text and
        // color.
        mHanlder.sendEmptyMessage(200);
    }

    /** The profile and avatar are changed through WebApi on this screen, not through the presenter. */
    @Override
    public void showUpdateUser(CommonResult result) {
    }

    @Override
    public void showSosUpdateHeadImage(CommonResult result) {
    }

    @Override
    public void toastShow(String text) {
        // Every call shown here is made on the main thread, from view callbacks, mHanlder or
        // runOnUiThread.
        Toast.makeText(Activity_PersonalCenter.this, text, Toast.LENGTH_SHORT).show();
    }
}
