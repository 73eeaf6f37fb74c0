/*
 * Shows one manual page as a zoomable image. It takes the sos_UserManual passed under "model",
 * uses its title for the window, opens a loading dialog and has Glide load the manual's image URL
 * into the ScaleImageView. Both the failure and the success callback of the Glide listener close
 * the loading dialog.
 */
package com.evlevia.sos.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlevia.sos.R;
import com.evlevia.sosjj.model.UserManual;
import com.evlevia.sos.myview.ScaleImageView;
import com.evlevia.sosjj.util.WeiboDialogUtils;

public class Activity_UserManualDetail extends AppCompatActivity {
    private static final String TAG="用户手册详情";

    private ScaleImageView imageView;
    String url="";
    private Dialog mWeiboDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermanualdetail);

        imageView= findViewById(R.id.imageView);
        // Activity_UserManualList puts this object into the Intent under the same "model" key.
        UserManual.sos_UserManual model=(UserManual.sos_UserManual)getIntent().getSerializableExtra("model");
        setTitle(model.getSos_um_Title());
        url=model.getSos_um_ImgUrl();
        // The loading dialog is created before the Glide request starts, so it is already there
        // when either callback dismisses it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "努力加载中...");

        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the dialog is still closed, so the user is not left behind a spinner.
                mWeiboDialog.dismiss();//失败了隐藏加载框
                // Returning false lets Glide go on with its own handling of the result, including
                // showing any error image.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mWeiboDialog.dismiss();//成功了隐藏加载框
                // false here lets Glide put the loaded drawable into imageView as usual.
                return false;
            }
        }).into(imageView);
    }
}
