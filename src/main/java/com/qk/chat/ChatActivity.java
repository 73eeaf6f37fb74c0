/*
 * Chat screen whose kind comes from the "presenter" intent extra: "0" alarm chat, "1" system
 * notices, "2" one-to-one chat with a friend. onCreate picks the account, the presenter and the
 * title from that value, sets up the toolbar, then hosts a ChatFragment that receives the same
 * type, account and friend info as arguments. Menu items either call the presenter or navigate to
 * other routes through ARouter. Back presses and activity results go to the fragment first. As the
 * ChatView, it hands the presenter the chosen account and friend info and shows its errors as
 * toasts.
 */
package com.qk.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sos.mvp.ChatView;
import com.evlevia.sos.mvp.contract.ChatContract;
import com.evlevia.sos.mvp.presenter.AlarmChatPresenter;
import com.evlevia.sos.mvp.presenter.P2pChatPresenter;
import com.evlevia.sos.mvp.presenter.SysChatPresenter;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.base.BaseActivity;
import com.qk.contact.FriendInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@Route(path = "/chat/ChatActivity")
public class ChatActivity extends BaseActivity implements ChatView{
    private String account;
    private String mTitle;
    private FriendInfo friendInfo;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.appbar)
    AppBarLayout appBarLayout;

    private ChatFragment messageFragment;
    /**
     * Stays null when the type is not recognized; onCreate then stops before the toolbar and
     * fragment are set up.
     */
    private ChatContract.IChatPresenter chatPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.cm_colorPrimary);
        setContentView(R.layout.chat_main_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The switch below needs this extra; switching on a null string throws
        // NullPointerException.
        String type = intent.getStringExtra("presenter");

        switch (type){
            case "0":
                // Alarm and system chats use the signed-in user's own id as the account.
                account= SysPar.sm_ui_ID;
                chatPresenter = new AlarmChatPresenter(this);
                mTitle = "警员";
                break;
            case "1":
                account = SysPar.sm_ui_ID;
                chatPresenter = new SysChatPresenter(this);
                mTitle = "系统通知";
                break;
            case "2":
                // One-to-one chat takes the partner's account and optional friend info from the
                // intent.
                account = intent.getStringExtra("chat_account");
                friendInfo = intent.getParcelableExtra("chat_friend_info");
                chatPresenter = new P2pChatPresenter(this);
                // Falls back to the raw account when no friend info was passed.
                mTitle = friendInfo != null ? friendInfo.getNick() : account;
                break;
        }

        if(chatPresenter == null){
            return;
        }

        initToolBar();

        //添加fragment
        messageFragment = new ChatFragment();
        // Argument keys mirror the intent extras so the fragment can rebuild the same chat kind.
        Bundle bundle = new Bundle();
        bundle.putString("presenter",type);
        bundle.putString("chat_account",account);
        bundle.putParcelable("chat_friend_info",friendInfo);
        messageFragment.setArguments(bundle);
        // replace rather than add leaves one chat fragment in the content container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,messageFragment).commit();
    }

    private FriendInfo convert2FriendInfo(Parcelable parcelable) {
        if (parcelable == null)
            return null;
        String nick = null, headUrl = null;
        try {
            Class<?> clazz = Class.forName("com.qk.contact.http.GetFriendsRep");
            Method getNick = clazz.getMethod("getNick");
            Method getHeadUrl = clazz.getMethod("getHeadUrl");
            nick = (String) getNick.invoke(parcelable);
            headUrl = (String) getHeadUrl.invoke(parcelable);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return new FriendInfo(nick, headUrl, account);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(TextUtils.isEmpty(mTitle));
            toolbar.setTitle(mTitle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu entries are handled in onOptionsItemSelected below.
        getMenuInflater().inflate(R.menu.chat_menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; every item is reported as handled.
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();

        if(itemId == R.id.itemyjqc){
            // Deletes the whole conversation through the presenter chosen in onCreate.
            chatPresenter.deleteChatAll();
        }else if(itemId == R.id.itembjjl){
            // Opens the alarm list for the signed-in user's id.
            ARouter.getInstance().build("/sosjj/AlarmListActivity").withString("sm_ui_ID",SysPar.sm_ui_ID).navigation();
        }else if(itemId == R.id.itemwdwz){
            ARouter.getInstance().build("/sosjj/LocationBackGroundActivity").navigation();
        }else if (item.getItemId() == android.R.id.home) {
            finish();
        }


        return true;
    }


    @Override
    public void onBackPressed() {
        // The fragment may consume back, for example to close its own panels; default handling
        // runs only if it returns false or no fragment exists.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so requests started for the chat content reach the fragment.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Presenter errors are shown as a toast.
        toast(msg);
    }

    @Override
    public String getAcccountForQueryWangyiAccount() {
        // Account chosen in onCreate: the user's own id for types 0 and 1, the partner's for type
        // 2.
        return account;
    }

    @Override
    public FriendInfo getmFriendInfo() {
        // Null unless a type-2 intent carried friend info.
        return friendInfo;
    }

    @Override
    public void finishReresh() {

    }

    @Override
    public void showChatMessage(boolean isReloadData, List<ChatMessage> messageList) {

    }

    @Override
    public void showInsertResourceRecord() {

    }
}
