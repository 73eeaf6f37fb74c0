/*
 * Binds a list of alarm records to rows of item_alarm_content, one row per element and in list
 * order. The constructor keeps the list it is given, so later changes to that list show once the
 * adapter is told its data changed.
 */
package com.evlevia.sosjj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevia.sos.model.Alarm;
import com.evlevia.sosjj.R;

import java.util.List;

/**
 * Rows of a user's alarms: the type, the time and the address of each.
 */
public class AlarmListAdapter extends BaseAdapter {
    List<Alarm.sm_Alarm> alarms;
    Context mContext;

    AlarmListAdapter(Context pContext, List<Alarm.sm_Alarm> list) {
        mContext = pContext;
        alarms = list;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't stay with an alarm when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Alarm.sm_Alarm model = alarms.get(position);
        // A recycled row is reused as is. With no view holder, each bind repeats the three
        // findViewById lookups below.
        if (convertView == null) {
            // Inflated against the parent for its layout params, but not attached, because the
            // list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_content, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.sm_al_TypeName)).setText(model.getSm_al_TypeName() == null ? model.getSm_al_Type() : model.getSm_al_TypeName());
        ((TextView) convertView.findViewById(R.id.sm_al_CreateTime)).setText(model.getSm_al_CreateTime());
        ((TextView) convertView.findViewById(R.id.sm_al_Address)).setText(model.getSm_al_Address());
        return convertView;
    }
}
