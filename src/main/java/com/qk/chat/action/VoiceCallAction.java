/*
 * Panel action whose click resolves the partner's account and starts a type 1 voice call.
 */
package com.qk.chat.action;

import com.qk.chat.R;

public class VoiceCallAction extends CallAction {

    public VoiceCallAction() {
        super(R.drawable.message_plus_audio_chat_selector,R.string.msg_voice_call);
    }

    @Override
    public void onClick() {
        // 1 为语音通话
        selectJieAccid(1);

    }

}
