/*
 * Serves list rows from a list of sos_EmergencyContactPerson records kept by reference. The count,
 * the items and the ids come from that list, and the inner ViewHolder holds the views for a
 * contact's head image, name and code.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sos.model.sos_EmergencyContactPerson;

import java.util.List;

/**
 * Adapter for the accepted emergency contacts; the screen supplies the row views.
 */
public abstract class MyecpAcceptAdapter extends BaseAdapter {
    List<sos_EmergencyContactPerson> ecpaccept;
    Context mContext;

    /**
     * The constructor is package-private, so only classes in this package can subclass the
     * adapter.
     */
    MyecpAcceptAdapter(Context context, List<sos_EmergencyContactPerson> ecpList) {
        this.mContext = context;
        this.ecpaccept = ecpList;
    }

    public class ViewHolder {
        ImageView sos_ecp_ECPHeadImage;
        TextView sos_ecp_ECPName;
        TextView sos_ecp_ECPCode;

        ViewHolder(View view) {
            sos_ecp_ECPHeadImage = view.findViewById(R.id.sos_ecp_ECPHeadImage);
            sos_ecp_ECPName = view.findViewById(R.id.sos_ecp_ECPName);
            sos_ecp_ECPCode = view.findViewById(R.id.sos_ecp_ECPCode);
        }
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
        // The position is used as the id, so a row's id shifts when the list above it changes.
        return position;
    }
}
