/*
 * Binds a list of customer feedback records to ListView rows. Each row shows the feedback's user
 * name, time and content, plus a reply block filled from the first reply when the record has one.
 * getView inflates a row only when the ListView passes no recycled view. Otherwise it reuses the
 * ViewHolder stored in that view's tag, so each row's subviews are looked up only once.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.CustomerFeedBack.sos_CustomerFeedBack;
import com.evlevia.sosjj.model.CustomerFeedBack.sos_CustomerFeedBack.sos_CfbReply;

import java.util.List;

public class MyCfbAdapter extends BaseAdapter{
    /**
     * The caller's list object itself is stored, so getCount, getItem and getView always read
     * whatever that list holds at the time.
     */
    List<sos_CustomerFeedBack> modelList;
    Context mContext;

	/**
	 * Package-private, so only classes in this package can build the adapter.
	 */
	MyCfbAdapter(Context pContext, List<sos_CustomerFeedBack> list) {
        mContext = pContext;
        modelList = list;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, e.g. position 3 gives id 3, so ids shift if items are
        // inserted or removed.
        return position;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	sos_CustomerFeedBack model=modelList.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            // attachToRoot is false because the ListView adds the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cfb_content, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            // A recycled row carries the holder set when it was first inflated; the cast relies on
            // every convertView coming from this adapter's own layout.
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.sos_cfb_UserName.setText(model.getSos_cfb_UserName());
        holder.sos_cfb_CreateTime.setText(model.getSos_cfb_CreateTime());
        holder.sos_cfb_Content.setText(model.getSos_cfb_Content());

        // 显示第一条回复
    	List<sos_CfbReply> replys=model.getReplyList();
    	// A feedback not answered yet (empty or missing reply list) hides the reply block.
    	if (replys != null && replys.size() > 0) {
    		// Visibility is set in both branches because a recycled row keeps the state of the
    		// feedback it showed last; without the GONE below, a row reused from a replied item
    		// would keep showing that old reply.
    		holder.lly_replay.setVisibility(View.VISIBLE);
    		// Only index 0 is read; any later replies in the list are never displayed.
    		holder.sos_cr_ProName.setText(replys.get(0).getSos_cr_ProName());
    		holder.sos_cr_CreateTime.setText(replys.get(0).getSos_cr_CreateTime());
    		holder.sos_cr_Content.setText(replys.get(0).getSos_cr_Content());
    	} else {
    		holder.lly_replay.setVisibility(View.GONE);
    	}
		
        return convertView;
    }
    
    /**
     * Holds the seven views of one row so that binding a recycled row needs no findViewById calls.
     */
    public class ViewHolder {
    	LinearLayout lly_replay;
        TextView sos_cfb_UserName,sos_cfb_CreateTime,sos_cfb_Content;
        TextView sos_cr_ProName,sos_cr_CreateTime,sos_cr_Content;
        ViewHolder(View itemView) {
        	lly_replay=itemView.findViewById(R.id.lly_replay);
        	sos_cfb_UserName=itemView.findViewById(R.id.sos_cfb_UserName);
        	sos_cfb_CreateTime=itemView.findViewById(R.id.sos_cfb_CreateTime);
        	sos_cfb_Content=itemView.findViewById(R.id.sos_cfb_Content);
        	
        	sos_cr_ProName=itemView.findViewById(R.id.sos_cr_ProName);
        	sos_cr_CreateTime=itemView.findViewById(R.id.sos_cr_CreateTime);
        	sos_cr_Content=itemView.findViewById(R.id.sos_cr_Content);
        }
    }
}
