/*
 * Binds emergency contact records to list rows that show a name, a code and a head image. Like the
 * other adapters here, it inflates a row only when no recycled view is given and keeps the row's
 * ViewHolder in the view tag. The image is set by parsing the record's head image string as a URI.
 * MyEcpAcceptListActivity subclasses it and replaces getView so the image loads through Glide.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.EmergencyContactPerson.sos_EmergencyContactPerson;

import java.util.List;

public class MyEcpAcceptAdapter extends BaseAdapter{
    /**
     * The list and context are package-visible, so the anonymous subclass in
     * MyEcpAcceptListActivity reads them directly.
     */
    List<sos_EmergencyContactPerson> ecpaccept;
    Context mContext;

    MyEcpAcceptAdapter(Context pContext, List<sos_EmergencyContactPerson> list) {
        mContext = pContext;
        ecpaccept = list;
    }

    @Override
    public int getCount() {
        return ecpaccept.size();
    }

    @Override
    public Object getItem(int position) {
        return ecpaccept.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        sos_EmergencyContactPerson model=ecpaccept.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecpaccept_content, parent,false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

		// All three views are overwritten on every bind, so a recycled row shows only the current
		// record.
		holder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
		holder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());
		holder.sos_ecp_ECPHeadImage.setImageURI(Uri.parse(model.getSos_ecp_ECPHeadImage()));

        return convertView;
    }
    /**
     * A non-static inner class, so a holder can only be created from an adapter instance, as
     * getView and its overrides do.
     */
    public class ViewHolder {
        ImageView sos_ecp_ECPHeadImage;
        TextView sos_ecp_ECPName;
        TextView sos_ecp_ECPCode;
        ViewHolder(View itemView) {
			sos_ecp_ECPHeadImage = itemView.findViewById(R.id.sos_ecp_ECPHeadImage);
			sos_ecp_ECPName= itemView.findViewById(R.id.sos_ecp_ECPName);
			sos_ecp_ECPCode= itemView.findViewById(R.id.sos_ecp_ECPCode);
        }
    }
}
