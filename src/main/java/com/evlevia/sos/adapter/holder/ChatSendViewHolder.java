package com.evlevia.sos.adapter.holder;

import android.os.Handler;
import android.view.ViewGroup;

import com.evlevia.sos.R;
import com.evlevia.sos.adapter.ChatAdapter;

/**
 * A message sent by the user, on the right; shown as a received one is.
 */
public class ChatSendViewHolder extends ChatAcceptViewHolder {

    /**
     * Binding is the same as for a received message. Only the layout differs, and it must hold the
     * same view ids.
     */
    public ChatSendViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener, Handler handler) {
        super(parent, R.layout.item_chat_send, onItemClickListener, handler);
    }
}
