/*
 * Screen where the user sends feedback text and sees earlier feedback with its first reply. On
 * create it inflates the layout, finds the views and asks the presenter to load the list. The
 * presenter reports back through showCustomerFeedBack, which fills the list, or through
 * getDataFail. Sending goes through the presenter's insert; on success the input is cleared and
 * the list is loaded again.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.CustomerFeedBack;
import com.evlevia.sosjj.mvp.mvp.CustomerFeedBackPresenter;
import com.evlevia.sosjj.mvp.mvp.CustomerFeedBackView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

/*
用户反馈界面
 */
@Route(path = "/sosjj/CustomerFeedBackActivity")
public class CustomerFeedBackActivity extends MvpActivity<CustomerFeedBackPresenter>
        implements CustomerFeedBackView {
    private final static String TAG = "用户反馈";
    private EditText editContent;
    private Button btn_send;
    private ListView listView;
    private MyCfbAdapter adapter;
    List<CustomerFeedBack.sos_CustomerFeedBack> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerfeedback);
        initView();
        // initView must run first, because the presenter callbacks use editContent and listView,
        // which are found there.
        mvpPresenter.selectAppCustomerFeedBack();
    }
    @Override
    protected CustomerFeedBackPresenter createPresenter() {
        return new CustomerFeedBackPresenter(this);
    }

    /**
     * Time of the last send that was let through; it starts at 0, so the first click always goes
     * through.
     */
    private long lastSendTime = 0;//控制点击频率   防抖动
    private void initView() {
        editContent = findViewById(R.id.editContent);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                long t = System.currentTimeMillis();
                // The gap must be strictly over 5000 ms: after a send at 10000, a click at 15000
                // is ignored and one at 15001 sends.
                if (t - lastSendTime > 5000) {
                    mvpPresenter.insertCustomerFeedBack(editContent.getText().toString());
                    // Set when the request is made, not when it succeeds, so a failed send still
                    // blocks clicks for five seconds.
                    lastSendTime=t;
                }
            }
        });
        listView = findViewById(R.id.listView);
    }

    @Override
    public void getDataFail(String errorMsg) {
        toastShow(errorMsg);
    }

    @Override
    public void showInsertCustomerFeedBack(String data) {
        editContent.setText("");
        // Reloads after a successful insert so the new entry shows in the list.
        mvpPresenter.selectAppCustomerFeedBack();
    }

    @Override
    public void showCustomerFeedBack(CustomerFeedBack customerFeedBack) {
        // Other result codes leave the current list and adapter as they are.
        if (Constants.RESULT_200.equals(customerFeedBack.getResultcode())) {
            list = customerFeedBack.getData();
            // Each successful load builds a new adapter instead of updating the old one.
            adapter = new MyCfbAdapter(CustomerFeedBackActivity.this,list) {
                @Override
                public View getView(int position, View view, ViewGroup viewGroup) {
                    CustomerFeedBack.sos_CustomerFeedBack customerFeedBack = modelList.get(position);
                    ViewHolder vh;
                    // New rows are inflated and keep their ViewHolder in the tag; recycled rows
                    // take it back from the tag.
                    if (view == null) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_cfb_content, viewGroup, false);
                        vh = new ViewHolder(view);
                        view.setTag(vh);
                    } else {
                        vh = (ViewHolder) view.getTag();
                    }
                    vh.sos_cfb_CreateTime.setText(customerFeedBack.getSos_cfb_CreateTime());
                    vh.sos_cfb_Content.setText(customerFeedBack.getSos_cfb_Content());

                    // Only the first reply is shown; hiding the reply area otherwise stops a
                    // recycled row from keeping another item's reply.
                    if(customerFeedBack.getReplyList().size()>0){
                        vh.lly_replay.setVisibility(View.VISIBLE);
                        vh.sos_cr_CreateTime.setText(customerFeedBack.getReplyList().get(0).getSos_cr_CreateTime());//回复时间
                        vh.sos_cr_Content.setText(customerFeedBack.getReplyList().get(0).getSos_cr_Content());//回复内容
                    }
                    else{
                        vh.lly_replay.setVisibility(View.GONE);
                    }
                    return view;
                }
            };
            listView.setAdapter(adapter);
        }

    }
}
