/*
 * Shows one chat conversation: the "presenter" argument picks an alarm, system or peer-to-peer
 * presenter, and that presenter loads messages and calls back into this view. showChatMessage
 * either prepends an older page or replaces the whole list. It converts each ChatMessage into a
 * MessageInfo and repaints the adapter. cmList and messageInfos are kept parallel, and item clicks
 * index messageInfos by adapter position. LiveDataBus channels tie in call acknowledgements,
 * inserted records and new-message notices. onActivityCreated attaches the NIM message list and
 * input panels, which must exist before back presses, activity results or permission results are
 * forwarded.
 */
package com.qk.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.sos.adapter.ChatAdapter;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sos.model.AVStatusMsgRep;
import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.mvp.ChatView;
import com.evlevia.sos.mvp.contract.ChatContract;
import com.evlevia.sos.mvp.presenter.AlarmChatPresenter;
import com.evlevia.sos.mvp.presenter.P2pChatPresenter;
import com.evlevia.sos.mvp.presenter.SysChatPresenter;
import com.evlevia.sos.util.MediaManager;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.enity.FullImageInfo;
import com.evlevia.sosjj.enity.MessageInfo;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.qk.chat.action.AlbumAction;
import com.qk.chat.action.ShootingAction;
import com.qk.chat.action.TakePhotoAction;
import com.qk.chat.action.VideoCallAction;
import com.qk.chat.http.SendMessage;
import com.qk.common.base.BaseFragment;
import com.qk.common.constant.Constant;
import com.qk.common.http.BaseRep;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.utils.Utils;
import com.qk.contact.FriendInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ChatFragment extends BaseFragment implements ModuleProxy, ChatView {
    /**
     * Bubble sides. convertMessage sets LEFT when sos_cm_Type is "0" and RIGHT otherwise, and
     * onVoiceClick switches on these values to choose its drawables.
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;
    /**
     * Channel name watched by inserMsgWithNotice; each MessageInfo posted on it has its content
     * inserted as a resource record.
     */
    public static final String INSER_NEW_MSG = "INSER_NEW_MSG";
    /**
     * The whole array is requested whenever any one of storage write, camera or audio permission
     * is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO};
    /**
     * Results for this request reach onRequestPermissionsResult, which forwards them to
     * inputPanel.
     */
    private static int REQUEST_PERMISSION_CODE = 2;
    /**
     * Voice icon that is currently animating. It is reset to the static drawable in res when
     * another voice item is tapped or when playback completes.
     */
    private ImageView animView;
    private ChatAdapter chatAdapter;
    /**
     * Assigned in onCreateView from the "presenter" argument. It stays null when arguments are
     * absent or the value matches no case, and then initial is skipped.
     */
    ChatContract.IChatPresenter chatPresenter;
    private RecyclerView chat_list;
    private SessionCustomization customization;
    private InputPanel inputPanel;
    private LinearLayoutManager layoutManager;
    private String mChatType;
    private FriendInfo mFriendInfo;
    private MessageListPanelEx messageListPanel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View rootView;
    /**
     * Raw messages in display order, oldest first; older pages are prepended. messageInfos holds
     * the converted list whose indices match adapter positions.
     */
    private List<ChatMessage> cmList = new ArrayList();
    private List<MessageInfo> messageInfos = new ArrayList();
    /**
     * animationRes is the animated drawable and res the resting drawable for the last tapped voice
     * item; onVoiceClick and its completion callback share them.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    @SuppressLint({"HandlerLeak"})
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
        }
    };
    /**
     * Polling loop. Offline it toasts; online it refreshes once when SysPar.isNeedGetChatMessage
     * is set, clearing the flag first so the next run does not refresh again. It always reposts
     * itself 2000 ms later, until onDestroy removes it.
     */
    private Runnable task = new Runnable() {

        public void run() {
            if (!SysPar.isOnNet) {
                ChatFragment.this.toast(ChatFragment.this.getString(R.string.msg_network_unavailable));
            } else if (SysPar.isNeedGetChatMessage) {
                SysPar.isNeedGetChatMessage = false;
                ChatFragment.this.chatPresenter.refresh();
            }
            ChatFragment.this.mHandler.postDelayed(this, 2000);
        }
    };
    /**
     * Positions passed in index messageInfos, so that list must match what the adapter currently
     * shows.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {

        @Override
        public void onImageClick(View view, int position) {
            // The tapped view's screen position and size travel in FullImageInfo together with the
            // image URL.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(ChatFragment.this.messageInfos.get(position).getImageUrl());
            ARouter.getInstance().build("/sosjj/FullImageActivity").withParcelable("data", fullImageInfo).navigation();
        }

        // Same as onImageClick, but opens the sender's avatar URL instead of the message image.
        @Override
        public void onHeaderClick(View view, int position) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(ChatFragment.this.messageInfos.get(position).getHeader());
            ARouter.getInstance().build("/sosjj/FullImageActivity").withParcelable("data", fullImageInfo).navigation();
        }

        @Override
        public void onVoiceClick(ImageView voiceIcon, int position) {
            // Restores the previous icon's resting drawable so only one voice item animates at a
            // time.
            if (ChatFragment.this.animView != null) {
                ChatFragment.this.animView.setImageResource(ChatFragment.this.res);
                ChatFragment.this.animView = null;
            }
            // A type other than 1 or 2 leaves animationRes and res at their previous values.
            switch (ChatFragment.this.messageInfos.get(position).getType()) {
                case CHAT_ITEM_TYPE_LEFT:
                    ChatFragment.this.animationRes = R.drawable.msg_voice_left;
                    ChatFragment.this.res = R.drawable.icon_voice_left3;
                    break;
                case CHAT_ITEM_TYPE_RIGHT:
                    ChatFragment.this.animationRes = R.drawable.msg_voice_right;
                    ChatFragment.this.res = R.drawable.icon_voice_right3;
                    break;
            }
            ChatFragment.this.animView = voiceIcon;
            ChatFragment.this.animView.setImageResource(ChatFragment.this.animationRes);
            // The drawable is cast to AnimationDrawable, so msg_voice_left and msg_voice_right
            // must be animation drawables or a ClassCastException follows.
            ChatFragment.this.animationDrawable = (AnimationDrawable) voiceIcon.getDrawable();
            ChatFragment.this.animationDrawable.start();
            // The completion listener resets whatever animView holds when playback ends, which may
            // be a later-tapped icon.
            MediaManager.playSound(ChatFragment.this.messageInfos.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ChatFragment.this.animView.setImageResource(ChatFragment.this.res);
                }
            });
        }

        @Override
        public void onVideoClick(View view, int position) {
            // The video URL is handed over through the static SysPar.videoUrl rather than as a
            // route extra.
            SysPar.videoUrl = ChatFragment.this.messageInfos.get(position).getVideoUrl();
            ARouter.getInstance().build("/sosjj/VideoViewActivity").navigation();
        }
    };
    /**
     * newtime is the create time of the last message in the latest full load. A full load whose
     * last time equals oldtime is ignored, which avoids a redraw and a second mark-read. The
     * initial values "1" and "" always differ.
     */
    private volatile String newtime = "1";
    private volatile String oldtime = "";
    /**
     * Filled from the "chat_account" argument; returned to the presenter and used as the P2P
     * session account for the NIM Container.
     */
    String mAccount = "";

    /**
     * Views must be found before initWidget attaches the adapter, and chatPresenter must already
     * be set. Then the first load and mark-read run, and the LiveDataBus observers are registered
     * with this fragment as lifecycle owner.
     */
    private void initial() {
        requestPermission();
        initView();
        initWidget();
        this.chatPresenter.refresh();
        this.chatPresenter.updateToRead();
        // Removes any pending copy of task so at most one polling loop can be queued.
        this.mHandler.removeCallbacks(this.task);
        this.mHandler.sendEmptyMessage(291);
        sendSysMsgWithAVStatus();
        refreshNewMsgWithNotice();
        inserMsgWithNotice();
    }

    /**
     * For each non-null method value on "callAckObserver", asks the presenter for status messages.
     * It inserts the tip content of the first one only when the result code is "200" and the list
     * is non-empty; failures are only logged.
     */
    private void sendSysMsgWithAVStatus() {
        LiveDataBus.get().getChannel("callAckObserver", Integer.class).observe(this, new Observer<Integer>() {

            public void onChanged(Integer method) {
                if (method != null) {
                    ChatFragment.this.chatPresenter.getSysMsgWithAVStatus(method.intValue(), new ApiCallback<BaseRep<List<AVStatusMsgRep>>>() {

                        public void onSuccess(BaseRep<List<AVStatusMsgRep>> t) {
                            if (t != null && "200".equals(t.getResultcode())) {
                                List<AVStatusMsgRep> avStatusMsgReps = t.getData();
                                if (avStatusMsgReps != null && avStatusMsgReps.size() > 0) {
                                    ChatFragment.this.chatPresenter.insertResourceRecord(avStatusMsgReps.get(0).getSos_st_TipContent());
                                }
                            }
                        }

                        public void onFailure(String msg) {
                            Timber.i(msg);
                        }

                        public void onFinish() {
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * A pull-down gesture loads an older page through loadMore. Auto load-more at the list end is
     * turned off, and finishReresh ends whichever indicator is showing.
     */
    private void initView() {
        this.chat_list = this.rootView.findViewById(R.id.messageListView);
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ChatFragment.this.chatPresenter.loadMore();
            }
        });
    }

    private void initWidget() {
        this.chatAdapter = new ChatAdapter(this.mActivity);
        this.layoutManager = new LinearLayoutManager(this.mActivity);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.chat_list.setLayoutManager(this.layoutManager);
        this.chat_list.setAdapter(this.chatAdapter);
        // Going idle drops pending adapter handler callbacks and rebinds every row; starting a
        // drag only drops the callbacks.
        this.chat_list.setOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ChatFragment.this.chatAdapter.handler.removeCallbacksAndMessages(null);
                        ChatFragment.this.chatAdapter.notifyDataSetChanged();
                        return;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ChatFragment.this.chatAdapter.handler.removeCallbacksAndMessages(null);
                        return;
                    default:
                        return;
                }
            }
        });
        this.chatAdapter.addItemClickListener(this.itemClickListener);
    }

    /**
     * Formats the current time with the pattern "yyyy-MM-dd HH:mm:ss" in the default locale and
     * time zone.
     */
    private String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void inserMsgWithNotice() {
        LiveDataBus.get().getChannel(INSER_NEW_MSG, MessageInfo.class).observe(this, new Observer<MessageInfo>() {

            public void onChanged(MessageInfo messageInfo) {
                ChatFragment.this.chatPresenter.insertResourceRecord(messageInfo.getContent());
            }
        }, false);
    }

    /**
     * Any value on "HAVE_NEW_MSG" triggers a full refresh. showInsertResourceRecord posts true
     * here, so each insert ends in a reload.
     */
    private void refreshNewMsgWithNotice() {
        LiveDataBus.get().getChannel("HAVE_NEW_MSG", Boolean.class).observe(this, new Observer<Boolean>() {

            public void onChanged(Boolean aBoolean) {
                ChatFragment.this.chatPresenter.refresh();
            }
        }, false);
    }

    /**
     * Removing task here ends the polling loop so it cannot run against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mHandler.removeCallbacks(this.task);
    }

    /**
     * Runs only above API 21. Each of the three checks may fire its own request with the full
     * array, so up to three requests go out when all are missing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this.mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.mActivity, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
            if (ActivityCompat.checkSelfPermission(this.mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.mActivity, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
            if (ActivityCompat.checkSelfPermission(this.mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.mActivity, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        toast(msg);
    }

    @Override
    public synchronized void showChatMessage(boolean isUp, List<ChatMessage> cmLst) {
        if (isUp) {
            // Older page: prepend, reconvert everything and repaint. The scroll target is the last
            // item of the new page; for example, 10 older messages over 5 shown gives 15 rows,
            // scrolled to position 9.
            this.cmList.addAll(0, cmLst);
            this.messageInfos.clear();
            this.messageInfos.addAll(convertMessage(this.cmList));
            updateList();
            int itemCount = cmLst.size() - 1;
            // An empty page gives -1, which is clamped to 0.
            if (itemCount < 0) {
                itemCount = 0;
            }
            this.chat_list.scrollToPosition(itemCount);
        } else if (cmLst == null || cmLst.size() <= 0) {
            // An empty full load clears the adapter only; cmList and messageInfos keep their
            // contents.
            this.chatAdapter.clear();
            this.chatAdapter.notifyDataSetChanged();
        } else {
            this.cmList = cmLst;
            this.newtime = this.cmList.get(this.cmList.size() - 1).getSos_cm_CreateTime();
            if (!this.newtime.equals(this.oldtime)) {
                this.oldtime = this.newtime;
                // Posts the friend and the newest message on "chat_make_msg_read" before asking
                // the presenter to mark the chat read.
                LiveDataBus.get().getChannel("chat_make_msg_read", Pair.class).setValue(new Pair<>(this.mFriendInfo, this.cmList.get(this.cmList.size() - 1)));
                this.chatPresenter.updateToRead();
                this.messageInfos.clear();
                this.messageInfos.addAll(convertMessage(this.cmList));
                updateList();
                // Scrolls to the newest row after the repaint.
                this.chat_list.scrollToPosition(this.chatAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Rebuilds the adapter from messageInfos; the clear is needed because addAll appends.
     */
    private void updateList() {
        this.chatAdapter.clear();
        this.chatAdapter.addAll(this.messageInfos);
        this.chatAdapter.notifyDataSetChanged();
    }

    /**
     * Maps by sos_cm_RdType: "1" is video URL, "2" image URL, "3" text, and "4" voice path plus
     * duration. Other types get only time, avatar and side. Characters 5 to 15 of the create time,
     * with 'T' replaced by a space, give a month-day hour:minute label. Shorter strings, a null
     * type or non-numeric voice times throw.
     */
    private List<MessageInfo> convertMessage(List<ChatMessage> chatMessages) {
        List<MessageInfo> messageInfoList = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setActualTime(chatMessage.getTime());
            messageInfo.setTvTime(chatMessage.getSos_cm_CreateTime().substring(5, 16).replace("T", " "));
            messageInfo.setHeader(chatMessage.getSos_cm_HeadImage());
            switch (chatMessage.getSos_cm_RdType()) {
                case "1":
                    messageInfo.setVideoUrl(chatMessage.getSos_cm_Content());
                    break;
                case "2":
                    messageInfo.setImageUrl(chatMessage.getSos_cm_Content());
                    break;
                case "3":
                    messageInfo.setContent(chatMessage.getSos_cm_Content());
                    break;
                case "4":
                    messageInfo.setFilepath(chatMessage.getSos_cm_Content());
                    messageInfo.setVoiceTime(Long.parseLong(chatMessage.getSos_cm_Times()));
                    break;
            }
            if ("0".equals(chatMessage.getSos_cm_Type())) {
                messageInfo.setType(CHAT_ITEM_TYPE_LEFT);
            } else {
                messageInfo.setType(CHAT_ITEM_TYPE_RIGHT);
            }
            messageInfoList.add(messageInfo);
        }
        return messageInfoList;
    }

    /**
     * Signals the "HAVE_NEW_MSG" channel, so refreshNewMsgWithNotice reloads the conversation.
     */
    @Override
    public void showInsertResourceRecord() {
        LiveDataBus.get().getChannel("HAVE_NEW_MSG").setValue(true);
    }

    @Override
    public String getAcccountForQueryWangyiAccount() {
        return this.mAccount;
    }

    @Override
    public FriendInfo getmFriendInfo() {
        return this.mFriendInfo;
    }

    /**
     * The cached rootView is returned on later calls without rebinding, so initial and its
     * observers run once per fragment. When arguments exist, "presenter" must be non-null or the
     * string switch throws.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView != null) {
            return this.rootView;
        }
        this.rootView = inflater.inflate(R.layout.chat_main_fragment, null);
        ButterKnife.bind(this, this.rootView);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return this.rootView;
        }
        this.mChatType = arguments.getString("presenter");
        this.mAccount = arguments.getString("chat_account");
        this.mFriendInfo = arguments.getParcelable("chat_friend_info");
        switch (this.mChatType) {
            case "0":
                this.chatPresenter = new AlarmChatPresenter(this);
                // The alarm chat also posts a read marker with SOS_POLICE_INFO and no message, and
                // resets the alarm unread count to "0".
                LiveDataBus.get().getChannel("chat_make_msg_read", Pair.class).setValue(new Pair(Constant.SOS_POLICE_INFO, null));
                LiveDataBus.get().getChannel("update_alarm_unread_num", String.class).setValue("0");
                break;
            case "1":
                this.chatPresenter = new SysChatPresenter(this);
                break;
            case "2":
                this.chatPresenter = new P2pChatPresenter(this);
                break;
        }
        if (this.chatPresenter == null) {
            return this.rootView;
        }
        initial();
        // System parameters are fetched only when SysPar.filesvurl is empty.
        if (TextUtils.isEmpty(SysPar.filesvurl)) {
            this.chatPresenter.querySysParam();
        }
        return this.rootView;
    }

    /**
     * Logs in to NIM. Only on success does it set the AVChatKit account and go on to create a
     * team; failures and exceptions are only logged.
     */
    private void loginWangyi() {
        LoginInfo loginInfo = new LoginInfo("YOUR_NIM_ACCOUNT", "YOUR_NIM_TOKEN");
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

            public void onSuccess(LoginInfo param) {
                AVChatKit.setAccount(param.getAccount());
                ChatFragment.this.third163CreateChatTeam();
            }

            public void onFailed(int code) {
                Timber.e("登陆失败，错误码：" + code);
            }

            public void onException(Throwable exception) {
                Timber.e("登陆异常，" + exception.toString());
            }
        };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Creates an Advanced team whose fields are a name and the Free verify type; every outcome is
     * only logged.
     */
    private void third163CreateChatTeam() {
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "ceshi");
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", null).setCallback(new RequestCallback<CreateTeamResult>() {

            public void onSuccess(CreateTeamResult param) {
                Log.d("创建群组", "onSuccess: 成功");
            }

            public void onFailed(int code) {
                Log.d("创建群组", "onFailed: " + code);
            }

            public void onException(Throwable exception) {
                Log.d("创建群组", "onException: " + exception.toString());
            }
        });
    }

    /**
     * The message list panel is consulted only when the input panel did not collapse. Both panels
     * come from onActivityCreated, so this must not run before it.
     */
    public boolean onBackPressed() {
        return this.inputPanel.collapse(true) || this.messageListPanel.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Container container = new Container(getActivity(), this.mAccount, SessionTypeEnum.P2P, this, true);
        if (this.messageListPanel == null) {
            this.messageListPanel = new MessageListPanelEx(container, this.rootView, this.chatAdapter);
        } else {
            this.messageListPanel.reload(container, null);
        }
        if (this.inputPanel == null) {
            this.inputPanel = new InputPanel(container, this.rootView, "2".equals(this.mChatType) ? new ArrayList<>() : getActionList());
            this.inputPanel.setCustomization(this.customization);
            return;
        }
        this.inputPanel.reload(container, this.customization);
    }

    /**
     * Sends on the shared thread pool so the UI thread is not blocked. Exceptions are logged, and
     * true is returned at once whatever the outcome.
     */
    public boolean sendMessage(final SendMessage msg) {
        Utils.getThreadPool().execute(new Runnable() {

            public void run() {
                try {
                    ChatFragment.this.chatPresenter.sendMessage(msg);
                } catch (Exception e) {
                    Timber.i(e);
                }
            }
        });
        return true;
    }

    @Override
    public ChatContract.IChatPresenter getPresenter() {
        return this.chatPresenter;
    }

    public void onInputPanelExpand() {
        this.messageListPanel.scrollToBottom();
    }

    public void shouldCollapseInputPanel() {
        this.inputPanel.collapse(false);
    }

    public boolean isLongClickEnabled() {
        return true;
    }

    public void onItemFooterClick(SendMessage message) {
    }

    /**
     * Forwards results to both panels, which therefore must already exist.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.inputPanel.onActivityResult(requestCode, resultCode, data);
        this.messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.inputPanel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Built-in actions in order: album, take photo, shooting, video call, followed by any
     * customization actions.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new AlbumAction());
        actions.add(new TakePhotoAction());
        actions.add(new ShootingAction());
        actions.add(new VideoCallAction());
        if (!(this.customization == null || this.customization.actions == null)) {
            actions.addAll(this.customization.actions);
        }
        return actions;
    }

    @Override
    public void finishReresh() {
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }
}
