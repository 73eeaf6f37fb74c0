/*
 * Serves list rows from a list of sos_EmergencyContactPerson records held by reference. The count,
 * the items and the ids read that list directly, and the inner ViewHolder keeps one row's head
 * image, name, code and status button.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sos.model.sos_EmergencyContactPerson;

import java.util.List;

/**
 * Adapter for the people this user guards (the bjh fields); the screen supplies the row views.
 */
public abstract class MyGuardAdapter extends BaseAdapter {
    List<sos_EmergencyContactPerson> ecpbjhs;
    Context mContext;

    MyGuardAdapter(Context context, List<sos_EmergencyContactPerson> list) {
        this.mContext = context;
        this.ecpbjhs = list;
    }

    /**
     * The class is not static, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder {
        ImageView sos_ecp_bjhHeadImage;
        TextView sos_ecp_bjhName;
        TextView sos_ecp_bjhCode;
        Button sos_ecp_typeName;

        /**
         * The views are found once when a row is inflated, so binding later only sets their
         * values.
         */
        ViewHolder(View view) {
            sos_ecp_bjhHeadImage = view.findViewById(R.id.sos_ecp_bjhHeadImage);
            sos_ecp_bjhName = view.findViewById(R.id.sos_ecp_bjhName);
            sos_ecp_bjhCode = view.findViewById(R.id.sos_ecp_bjhCode);
            sos_ecp_typeName = view.findViewById(R.id.sos_ecp_typeName);
        }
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
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }
}
