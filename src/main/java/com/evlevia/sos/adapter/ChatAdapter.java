/*
 * Shows a chat list in a RecyclerView. Each message's own type picks an incoming or outgoing
 * holder, and each holder receives the message plus a flag for showing its timestamp. The flag
 * compares a message's time with the one before it, so a time appears on the first row and again
 * after a gap of five minutes or more. Every holder gets the same click listener and Handler. The
 * listener is read when a holder is created, so addItemClickListener must be called before rows
 * are built.
 */
package com.evlevia.sos.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlevia.sos.adapter.holder.ChatAcceptViewHolder;
import com.evlevia.sos.adapter.holder.ChatSendViewHolder;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.enity.MessageInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * des:聊天适配器
 */

public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {

    private onItemClickListener onItemClickListener;

    public Handler handler = new Handler();
    private final SimpleDateFormat mWholeTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // viewType comes from getViewType, that is the message's type; any other value leaves the
        // holder null.
        switch (viewType) {

            case Constants.CHAT_ITEM_TYPE_LEFT:
                viewHolder = new ChatAcceptViewHolder(parent, onItemClickListener, handler);
                break;

            case Constants.CHAT_ITEM_TYPE_RIGHT:
                viewHolder = new ChatSendViewHolder(parent, onItemClickListener, handler);
                break;


        }
        return viewHolder;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        //是否显示时间
        boolean isVisible = isTimeVisible(position);
        if (holder instanceof ChatAcceptViewHolder) {
            ((ChatAcceptViewHolder) holder).setData(getItem(position), isVisible);
        } else if (holder instanceof ChatSendViewHolder) {
            ((ChatSendViewHolder) holder).setData(getItem(position), isVisible);
        }
    }

    private boolean isTimeVisible(int position) {
        MessageInfo previousInfo = null;
        // True only when position-1 is a valid index, so the first row always shows its time.
        boolean hasPrevious = position - 1 >= 0 && position - 1 <= getAllData().size() - 1;
        if (hasPrevious) {
            previousInfo = getItem(position - 1);
        }
        // 默认显示时间，只有与上一条间隔不足5分钟时隐藏
        boolean isVisible = true;

        try {
            MessageInfo info = getItem(position);
            if (previousInfo != null) {
                final String lastTime = previousInfo.getActualTime();
                final String currentTime = info.getActualTime();
                if (!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(currentTime)) {
                    final Date lastDate = getDate(lastTime);
                    final Date currentDate = getDate(currentTime);
                    if (currentDate != null && lastDate != null) {
                        long gap = currentDate.getTime() - lastDate.getTime();
                        // A zero or negative gap, as with equal or out-of-order times, keeps the
                        // time shown. Example: 10:00:00 then 10:04:59 gives 299000 ms, 4 whole
                        // minutes, hidden; 10:05:00 gives 5, shown.
                        if (0l < gap) {
                            isVisible = 5l <= gap / 60000l;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A parse or lookup failure is only logged, and the time stays shown.
            Timber.i(e);
        }
        return isVisible;
    }

    private Date getDate(String time) throws ParseException {
        // Text that does not fit the pattern, such as a time without seconds, gives null, so
        // isTimeVisible keeps the time shown.
        if (time.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}")) {
            return mWholeTimeDateFormat.parse(time);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        // The message's type doubles as the view type, so it must equal one of the two chat
        // constants to get a holder.
        MessageInfo info = getAllData().get(position);
        return info.getType();
    }

    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    /**
     * item点击事件回调接口
     */
    public interface onItemClickListener {

        /**
         * 点击图片的回调
         */
        void onImageClick(View imageView, int position);

        /**
         * 点击录音的回调
         */
        void onVoiceClick(ImageView voiceAnim, int position);

        /**
         * 点击视频的回调
         */
        void onVideoClick(View videoView, int position);

        /**
         * 头像点击回调
         */
        void onHeaderClick(View headerView, int position);


    }

    /**
     * Index of the last item by getCount, or -1 when the list is empty.
     */
    public int getBottomDataPosition() {
        return getCount() - 1;
    }

    public void clearData() {
        clear();
    }

}
