/*
 * Component application for the chat module: its onCreate(BaseApplication) stores the shared
 * context and installs a Glide-backed image loader for the BGA photo picker. It also holds the
 * AVChatKit setup, where user names come from AVUserinfoProvider and team names fall back to the
 * raw account, plus a helper that chooses a cache directory. Both display and download in the
 * loader pass the path through getPath, load it with Glide and report to the picker's delegate.
 */
package com.qk.chat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qk.chat.util.AVUserinfoProvider;
import com.qk.common.base.BaseApplication;
import com.qk.common.router.IComponentApplication;
import com.qk.common.utils.Utils;

import java.io.File;
import java.io.IOException;

public class MsgApplication extends MultiDexApplication implements IComponentApplication {
    /**
     * Set in onCreate(BaseApplication); initAVChatKit and getAppCacheDir's fallback read it, so
     * they depend on that call having run first.
     */
    private Context mContext;


    /**
     * This is the IComponentApplication hook that receives the host application, not
     * Application.onCreate(), and the context comes from Utils rather than from this instance.
     */
    @Override
    public void onCreate(BaseApplication app) {
        mContext = Utils.getContext();
        //图片选择初始化
        BGAImage.setImageLoader(new BGAGlideImageLoader4());
    }

    /**
     * **************************************** AVChatKit *********************************************
     */
    private void initAVChatKit() {
        // Sets the context, builds options whose logout override has an empty body, initializes
        // AVChatKit with them and then registers the user and team providers.
        AVChatKit.setContext(mContext);
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {

            }
        };
        avChatOptions.notificationIconRes = com.qk.chat.R.drawable.cm_ic_launcher;
        AVChatKit.init(avChatOptions);
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Returns whatever AVUserinfoProvider holds for the account, which may be null.
                return AVUserinfoProvider.getInstance().getUserinfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                UserInfo info = AVUserinfoProvider.getInstance().getUserinfo(account);
                // A missing profile yields "未知用户"; a found profile returns its name exactly as
                // stored.
                if (info == null) {
                    return "未知用户";
                } else {
                    return info.getName();
                }
            }
        });

        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                // Both team lookups return the account unchanged, so team members are shown by
                // account.
                return account;
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return account;
            }
        });
    }
    /**
     * Prefers the canonical path of the external cache directory. If that directory is null, or
     * canonicalization throws, it falls back to the external storage root plus "/" plus the
     * package name, taken from mContext rather than the argument; for example, package p gives
     * root + "/p".
     */
    private String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户数据迁移时无法迁移这里的内容)
            File cacheFile = context.getExternalCacheDir();
            // SDCard/Android/data/你的应用包名/cache/目录/cache
            if (cacheFile != null) {
                storageRootPath = cacheFile.getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also catches an empty canonical path, not only null.
        if (TextUtils.isEmpty(storageRootPath)) {
            // SDCard/你的应用的包名
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName();
        }
        return storageRootPath;
    }
    @Override
    public Application getAppliaction() {
        return this;
    }
    /**
     * Adapts Glide to the BGA picker's loader interface.
     */
    class BGAGlideImageLoader4 extends BGAImageLoader {
        @Override
        public void display(ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, DisplayDelegate delegate) {
            // The path goes through the base class's getPath first, and the same result is
            // reported to the delegate.
            path = getPath(path);
            final String finalPath = path;

            // Requests use Utils.getContext(), while pause and resume act on the activity they are
            // given.
            RequestBuilder<Drawable> builder = Glide.with(Utils.getContext()).load(finalPath);
            // Uses the placeholder and error drawables, resizes to the requested width and height,
            // and disables animation.
            builder.placeholder(loadingResId)
                    .error(failResId)
                    .override(width, height)
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still show the error drawable; the
                            // delegate is not told about failures.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (delegate != null) {
                                delegate.onSuccess(imageView, finalPath);
                            }
                            // Returning false lets Glide set the drawable into the view after the
                            // delegate has been notified.
                            return false;
                        }
                    })
                    .into(imageView);
        }

        @Override
        public void download(String path, DownloadDelegate delegate) {
            path = getPath(path);
            final String finalPath = path;

            // Decodes to a Bitmap; the delegate receives either the path and bitmap on success or
            // the path alone on failure.
            Glide.with(Utils.getContext()).asBitmap().load(finalPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (delegate != null) {
                        delegate.onSuccess(finalPath, resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (delegate != null) {
                        delegate.onFailed(finalPath);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // A cleared or recycled request is no failure; the bitmap was handed on.
                }
            });
        }

        @Override
        public void pause(Activity activity) {
            // Pausing and resuming apply to the given activity's requests, and
            // resumeRequestsRecursive also covers its child fragments.
            Glide.with(activity).pauseRequests();
        }

        @Override
        public void resume(Activity activity) {
            Glide.with(activity).resumeRequestsRecursive();
        }
    }
}
