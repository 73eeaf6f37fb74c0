/*
 * Backs a list of sos_ProAlarm records. The count, the items and the ids are read straight from
 * the list given to the constructor. ViewHolder finds a row's views once, so a subclass's getView
 * can reuse them.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sos.model.sos_ProAlarm;

import java.util.List;

/**
 * The list of a professional's dispatched alarms; the screen supplies getView.
 */
public abstract class MyAdapter extends BaseAdapter {
    protected Context context;
    protected List<sos_ProAlarm> proAlarms;

    public MyAdapter(Context context, List<sos_ProAlarm> proAlarms) {
        this.context = context;
        // The list is stored by reference, so changes the caller makes to it reach the adapter.
        this.proAlarms = proAlarms;
    }

    @Override
    public int getCount() {
        return proAlarms.size();
    }

    @Override
    public Object getItem(int i) {
        return proAlarms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so a row's id changes when items are added or removed above
        // it.
        return i;
    }

    /**
     * The views of one row (layout item_simple_content).
     */
    public static class ViewHolder {
        public TextView sos_pa_ID, sos_pa_AlarmID, sos_pa_CreateTime, sos_pa_StateName, sos_pa_UpdateTime;
        public ImageView navi, imgprogress;

        /**
         * Each view is looked up by id in the inflated row. An id missing from the layout leaves
         * that field null.
         */
        public ViewHolder(View view) {
            sos_pa_ID = view.findViewById(R.id.sos_pa_ID);
            sos_pa_AlarmID = view.findViewById(R.id.sos_pa_AlarmID);
            sos_pa_CreateTime = view.findViewById(R.id.sos_pa_CreateTime);
            sos_pa_StateName = view.findViewById(R.id.sos_pa_StateName);
            sos_pa_UpdateTime = view.findViewById(R.id.sos_pa_UpdateTime);
            navi = view.findViewById(R.id.navi);
            imgprogress = view.findViewById(R.id.imgprogress);
        }
    }
}
