/*
 * Binds emergency contact records to rows that show a head image, a name, a code and a status
 * button labelled with the record's type name. Rows are inflated only when no recycled view is
 * given, and each row's ViewHolder is kept in the view tag. A tap on the button shows a fixed
 * toast. MyEcpListActivity subclasses this adapter to colour the button by type and to open a
 * dialog instead.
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

public class MyEcpAdapter extends BaseAdapter{
    /**
     * The caller's list is stored as given and is read by the subclass in MyEcpListActivity
     * through this package-visible field.
     */
    List<sos_EmergencyContactPerson> ecpecp;
    Context mContext;

    MyEcpAdapter(Context pContext, List<sos_EmergencyContactPerson> list) {
        mContext = pContext;
        ecpecp = list;
    }

    @Override
    public int getCount() {
        return ecpecp.size();
    }

    @Override
    public Object getItem(int position) {
        return ecpecp.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        sos_EmergencyContactPerson model=ecpecp.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecp_content, parent,false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind and replaces the one left over from the row's
        // earlier use.
        holder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	// mContext supplies both the toast and the string lookup, so it must be a Context
            	// that can show a toast.
            	Toast.makeText(mContext, mContext.getString(R.string.jj_clicked_me), Toast.LENGTH_LONG).show();
			}
		});
		holder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
		holder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());
		holder.sos_ecp_typeName.setText(model.getSos_ecp_typeName());
		// Every bound view is overwritten, so a recycled row carries nothing over from its
		// previous record.
		holder.sos_ecp_ECPHeadImage.setImageURI(Uri.parse(model.getSos_ecp_ECPHeadImage()));

        return convertView;
    }
    /**
     * The sos_ecp_typeName view in the layout must be a Button, because findViewById's result is
     * assigned to a Button field.
     */
    public class ViewHolder {
        ImageView sos_ecp_ECPHeadImage;
        TextView sos_ecp_ECPName;
        TextView sos_ecp_ECPCode;
        Button sos_ecp_typeName;
        ViewHolder(View itemView) {
			sos_ecp_ECPHeadImage= itemView.findViewById(R.id.sos_ecp_ECPHeadImage);
			sos_ecp_ECPName= itemView.findViewById(R.id.sos_ecp_ECPName);
			sos_ecp_ECPCode= itemView.findViewById(R.id.sos_ecp_ECPCode);
			sos_ecp_typeName= itemView.findViewById(R.id.sos_ecp_typeName);
        }
    }
}
