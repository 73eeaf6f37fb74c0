/*
 * Shows recent conversations in a RecyclerView: each row has the friend's nickname and avatar, the
 * last message and its time, and an unread badge. The adapter keeps its own list, filled from the
 * constructor argument and replaced by setData or update; only update also redraws the list. Taps
 * on a row's content area and on its delete button are passed, with that row's RecentMsg, to the
 * contract view, which decides what to do.
 */
package com.qk.recent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qk.recent.R;
import com.qk.recent.R2;
import com.qk.recent.mvp.constract.RecentMsgContract;
import com.qk.recent.mvp.model.entity.RecentMsg;

import java.util.ArrayList;
import java.util.List;

public class RecentMsgListAdapter extends RecyclerView.Adapter{
    Context mContext;
    /**
     * Adapter-owned list; the constructor copies the caller's elements into it, and getData
     * returns this same list rather than a copy.
     */
    List<RecentMsg> recentMsgs = new ArrayList<>();
    /**
     * May be null, in which case row and delete taps do nothing.
     */
    private final RecentMsgContract.View mView;

    public RecentMsgListAdapter(RecentMsgContract.View view,Context context, List<RecentMsg> list ) {
        mContext = context;
        recentMsgs.clear();
        recentMsgs.addAll(list);
        mView = view;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int viewType) {
        // Passing false for attach leaves it to RecyclerView to add the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recent_msg_list_item, viewGroup, false);
        return new RecentMsgViewHolder(itemView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position stays within recentMsgs because getItemCount returns its size.
        final RecentMsg recentMsg = recentMsgs.get(position);
        RecentMsgViewHolder recentMsgViewHolder = (RecentMsgViewHolder) holder;
        recentMsgViewHolder.mChatTxt.setText(recentMsg.getChatMessage().getMsg());
        recentMsgViewHolder.mNameTxt.setText(recentMsg.getFriendInfo().getNick());
        recentMsgViewHolder.mTimeTxt.setText(recentMsg.getChatMessage().getTime());
        String unReadMsgCount = recentMsg.getUnReadMsgCount();
        // Only a positive count without leading zeros shows the badge: "3" and "150" pass, while
        // "0", "05", "" and null hide it.
        if(!TextUtils.isEmpty(unReadMsgCount) && unReadMsgCount.matches("[1-9][0-9]*")){
            recentMsgViewHolder.mMsgNumTxt.setVisibility(View.VISIBLE);
            int count = Integer.parseInt(unReadMsgCount);
            // The badge is capped at 99, so "150" shows 99 and "42" shows 42.
            recentMsgViewHolder.mMsgNumTxt.setText((99 < count ? 99 : count)+"");
        }else{
            recentMsgViewHolder.mMsgNumTxt.setVisibility(View.GONE);
        }

        // The same launcher icon is shown while loading and when the avatar fails to load;
        // dontAnimate skips the fade-in.
        Glide.with(mContext).load(recentMsg.getFriendInfo().getHeadUrl())
                .apply(new RequestOptions().placeholder(R.drawable.cm_ic_launcher).error(R.drawable.cm_ic_launcher)
                        .dontAnimate())
                .into(recentMsgViewHolder.mHeadImg);

        // Listeners are set again on each bind, so a recycled holder reports the RecentMsg of the
        // row it now shows.
        recentMsgViewHolder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mView != null){
                    mView.itemShortClick(view, recentMsg);
                }
            }
        });

        recentMsgViewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mView != null){
                    mView.removeChat(view, recentMsg);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return recentMsgs.size();
    }

    public List<RecentMsg> getData() {
        return recentMsgs;
    }

    /**
     * Replaces the contents without notifying RecyclerView; use update, or notify separately, to
     * refresh the rows.
     */
    public void setData(List<RecentMsg> datas){
        recentMsgs.clear();
        recentMsgs.addAll(datas);
    }

    public void update(List<RecentMsg> datas){
        setData(datas);
        notifyDataSetChanged();
    }


    public class RecentMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.head_img)
        ImageView mHeadImg;
        @BindView(R2.id.name_txt)
        TextView mNameTxt;
        @BindView(R2.id.time_txt)
        TextView mTimeTxt;
        @BindView(R2.id.chat_txt)
        TextView mChatTxt;
        @BindView(R2.id.msg_num_txt)
        TextView mMsgNumTxt;
        @BindView(R2.id.content)
        LinearLayout mContent;
        @BindView(R2.id.delete_btn)
        TextView mDeleteBtn;
        @BindView(R2.id.cm_menu)
        LinearLayout mCmMenu;

        RecentMsgViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the item view; they are null before this call.
            ButterKnife.bind(this, view);
        }
    }
}
