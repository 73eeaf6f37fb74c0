package com.qk.chat.action;

import com.qk.chat.R;

/**
 * onClick opens the camera; the photo is compressed, uploaded and sent.
 */
public class TakePhotoAction extends ImgAction {
    /**
     * Icon selector and label string for this action's button.
     */
    public TakePhotoAction() {
        super(R.drawable.message_plus_photo_selector, R.string.msg_take_photo);
    }

    @Override
    public void onClick() {
        takePhoto();
    }
}
