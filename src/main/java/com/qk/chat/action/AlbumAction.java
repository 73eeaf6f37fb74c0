package com.qk.chat.action;

import com.qk.chat.R;

/**
 * onClick opens the album; the picked images are compressed, uploaded and sent.
 */
public class AlbumAction extends ImgAction {
    /**
     * Icon selector and label string for this action's button.
     */
    public AlbumAction() {
        super(R.drawable.message_plus_image_selector, R.string.msg_album);
    }

    @Override
    public void onClick() {
        choicePhotoWrapper();
    }
}
