/*
 * Binds emergency contact records to rows built from each record's bjh fields: head image, name
 * and code. Each row also has a button labelled with the record's type name. Like MyEcpAdapter, it
 * inflates a row only when no recycled view is given and reuses the ViewHolder kept in the view
 * tag, but it uses the item_bjhr_content layout. A tap on the button shows a fixed toast.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.EmergencyContactPerson.sos_EmergencyContactPerson;

import java.util.List;

public class MyGuardAdapter extends BaseAdapter{
    /**
     * The caller's list is stored as given, so the count and items follow that list.
     */
    List<sos_EmergencyContactPerson> ecpbjhs;
    Context mContext;

    MyGuardAdapter(Context pContext, List<sos_EmergencyContactPerson> list) {
        mContext = pContext;
        ecpbjhs = list;
    }

    @Override
    public int getCount() {
        return ecpbjhs.size();
    }

    @Override
    public Object getItem(int position) {
        return ecpbjhs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        sos_EmergencyContactPerson model=ecpbjhs.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bjhr_content, parent,false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh listener is set on every bind and replaces the one from the row's previous use.
        holder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	Toast.makeText(mContext, mContext.getString(R.string.jj_clicked_me), Toast.LENGTH_LONG).show();
			}
		});
		holder.sos_ecp_bjhName.setText(model.getSos_ecp_bjhName());
		holder.sos_ecp_bjhCode.setText(model.getSos_ecp_bjhCode());
		holder.sos_ecp_typeName.setText(model.getSos_ecp_typeName());
		// The image view gets whatever URI the bjh head image string parses to; every bind
		// overwrites all four views.
		holder.sos_ecp_bjhHeadImage.setImageURI(Uri.parse(model.getSos_ecp_bjhHeadImage()));

        return convertView;
    }
    /**
     * The sos_ecp_typeName view in item_bjhr_content must be a Button, because the lookup result
     * is assigned to a Button field.
     */
    public class ViewHolder {
        ImageView sos_ecp_bjhHeadImage;
        TextView sos_ecp_bjhName;
        TextView sos_ecp_bjhCode;
        Button sos_ecp_typeName;
        ViewHolder(View itemView) {
			sos_ecp_bjhHeadImage= itemView.findViewById(R.id.sos_ecp_bjhHeadImage);
			sos_ecp_bjhName= itemView.findViewById(R.id.sos_ecp_bjhName);
			sos_ecp_bjhCode= itemView.findViewById(R.id.sos_ecp_bjhCode);
			sos_ecp_typeName= itemView.findViewById(R.id.sos_ecp_typeName);
        }
    }
}
