/*
 * Initializes the NIM messaging SDK and, in the main process only, the AVChatKit audio and video
 * call component when the component framework calls onCreate(BaseApplication). The context comes
 * from Utils.getContext() and is stored in mContext, which getAppCacheDir and initAVChatKit both
 * read, so onCreate must set it before either runs. SDK files are stored under an "nim" folder
 * inside the directory that getAppCacheDir picks. The call kit gets user names from
 * AVUserinfoProvider, while team names fall back to the raw account id.
 */
package com.qk.auth;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.evlevia.sosjj.ui.fragment.AVUserinfoProvider;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qk.common.base.BaseApplication;
import com.qk.common.router.IComponentApplication;
import com.qk.common.utils.Utils;

import java.io.IOException;

public class AuthApplication extends MultiDexApplication implements IComponentApplication {

    private Context mContext;

    /*** 组件初始化 **/
    @Override
    public void onCreate(BaseApplication app) {
        mContext = Utils.getContext();
        // SDK初始化
        SDKOptions options = new SDKOptions();

        // For example, a cache path of "<cache>" becomes "<cache>/nim" as the SDK storage root.
        String downdir = getAppCacheDir(mContext) + "/nim";
        options.sdkStorageRootPath = downdir;

        // Runs in every process that creates this component; only the AVChatKit setup below is
        // limited to the main process.
        NIMClient.init(mContext, null, options);
        // 初始化AVChatKit（仅主进程）
        if (NIMUtil.isMainProcess(mContext)) {
            initAVChatKit();
        }
    }

    // 初始化音视频通话组件
    private void initAVChatKit() {
        AVChatKit.setContext(mContext);
        // The logout callback is overridden with an empty body, so the kit's logout request does
        // nothing here.
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };

        // The launcher icon is used as the small icon of call notifications.
        int iconId = R.drawable.cm_ic_launcher;
        avChatOptions.notificationIconRes = iconId;
        AVChatKit.init(avChatOptions);

        // 设置用户资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return AVUserinfoProvider.getInstance().getUserinfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                UserInfo userinfo = AVUserinfoProvider.getInstance().getUserinfo(account);
                // When the provider has no record for the account, a fixed "unknown user" label is
                // shown instead of a null name.
                if(userinfo==null){
                    return "未知用户";
                }
                return userinfo.getName();
            }
        });
        // 设置群组数据提供者，直接返回账号
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            // Both team callbacks return the account id unchanged, so team calls show account ids
            // rather than nicknames.
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return account;
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return account;
            }
        });
    }

    /**
     * Returns the canonical path of the external cache dir. If that dir is null, getCanonicalPath
     * throws (the IOException is only printed), or the path is empty, it falls back to the
     * external storage root plus "/" plus the package name of mContext.
     */
    private String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展缓存目录，没有时退回到外部存储下以包名命名的目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (TextUtils.isEmpty(storageRootPath)) ? (Environment.getExternalStorageDirectory() + "/" +mContext.getPackageName()) : storageRootPath;
    }


    /**
     * Hands this Application instance to the component framework.
     */
    @Override
    public Application getAppliaction() {
        return AuthApplication.this;
    }
}
