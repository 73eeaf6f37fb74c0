package com.qk.chat.action;

import android.content.Intent;

import com.evlevia.sosjj.wechatcamera.WechatCameraActivity;
import com.qk.chat.R;

/**
 * onClick opens the recording screen, which uploads and sends the video.
 */
public class ShootingAction extends ImgAction {
    /**
     * Only starts WechatCameraActivity, so getActivity must return a live activity when this is
     * clicked.
     */
    public ShootingAction() {
        super(R.drawable.message_plus_shooting_selector, R.string.msg_shooting);
    }

    @Override
    public void onClick() {
        getActivity().startActivity(new Intent(getActivity(), WechatCameraActivity.class));
    }
}
