/*
 * Binds one MessageInfo to a chat row. setData sets the time and the avatar, hides every content
 * view, and then shows the first of text, image, voice or video that is present. Clicks on the
 * avatar and on the shown content go to the ChatAdapter listener with the row's data position. The
 * package-private constructor takes the layout, so a subclass can use a different layout with the
 * same ids.
 */
package com.evlevia.sos.adapter.holder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlevia.sos.R;
import com.evlevia.sos.adapter.ChatAdapter;
import com.evlevia.sosjj.enity.MessageInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * A received message, on the left: its time, header and text, image, voice or video.
 */
public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {
    TextView chatItemDate;
    ImageView chatItemHeader;
    TextView chatItemContentText;
    ImageView chatItemContentImage;
    ImageView chatItemVoice;
    TextView chatItemVoiceTime;
    TextView chatItemVideo;
    private final ChatAdapter.onItemClickListener onItemClickListener;
    private final Handler handler;

    public ChatAcceptViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener, Handler handler) {
        this(parent, R.layout.item_chat_accept, onItemClickListener, handler);
    }

    /**
     * Each view is looked up once here, so setData only sets values. The given layout needs all
     * seven ids.
     */
    ChatAcceptViewHolder(ViewGroup parent, int layout, ChatAdapter.onItemClickListener onItemClickListener, Handler handler) {
        super(parent, layout);
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        chatItemDate = $(R.id.chat_item_date);
        chatItemHeader = $(R.id.chat_item_header);
        chatItemContentText = $(R.id.chat_item_content_text);
        chatItemContentImage = $(R.id.chat_item_content_image);
        chatItemVoice = $(R.id.chat_item_voice);
        chatItemVoiceTime = $(R.id.chat_item_voice_time);
        chatItemVideo = $(R.id.chat_item_video);
    }

    public void setData(MessageInfo data, boolean isVisible) {
        chatItemDate.setText(data.getTvTime());
        // The caller decides whether the time shows. The text is set either way, so a recycled row
        // never keeps an older time.
        chatItemDate.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        Glide.with(getContext()).load(data.getHeader()).into(chatItemHeader);
        // The position is read when the click happens, not when the row is bound, so it stays
        // right after rows move.
        chatItemHeader.setOnClickListener(v -> onItemClickListener.onHeaderClick(v, getDataPosition()));
        // Rows are recycled, so every content view is hidden first. Otherwise a row that once held
        // an image could still show it beside new text.
        chatItemContentText.setVisibility(View.GONE);
        chatItemContentImage.setVisibility(View.GONE);
        chatItemVoice.setVisibility(View.GONE);
        chatItemVoiceTime.setVisibility(View.GONE);
        chatItemVideo.setVisibility(View.GONE);
        // Checked in this order: text, image, voice file path, video URL. The first non-null one
        // wins, so a message with both text and an image shows only the text. When all four are
        // null, no content shows.
        if (data.getContent() != null) {
            chatItemContentText.setText(data.getContent());
            chatItemContentText.setVisibility(View.VISIBLE);
        } else if (data.getImageUrl() != null) {
            chatItemContentImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getImageUrl()).into(chatItemContentImage);
            chatItemContentImage.setOnClickListener(v -> onItemClickListener.onImageClick(v, getDataPosition()));
        } else if (data.getFilepath() != null) {
            chatItemVoice.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.VISIBLE);
            // A voice time of 5 displays as 5".
            chatItemVoiceTime.setText(data.getVoiceTime() + "\"");
            chatItemVoice.setOnClickListener(v -> onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition()));
        } else if (data.getVideoUrl() != null) {
            chatItemVideo.setVisibility(View.VISIBLE);
            chatItemVideo.setOnClickListener(v -> onItemClickListener.onVideoClick(v, getDataPosition()));
        }
    }
}
