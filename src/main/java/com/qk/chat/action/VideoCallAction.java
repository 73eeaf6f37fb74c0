/*
 * Panel action whose click resolves the partner's account and starts a type 2 video call.
 */
package com.qk.chat.action;

import com.qk.chat.R;

public class VideoCallAction extends CallAction {
    public VideoCallAction() {
        super(R.drawable.message_plus_video_chat_selector,R.string.msg_video_call);
    }

    @Override
    public void onClick() {
        // 2 为视频通话
        selectJieAccid(2);
    }
}
