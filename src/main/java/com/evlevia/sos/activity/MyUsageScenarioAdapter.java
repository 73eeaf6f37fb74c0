/*
 * Serves list rows from a list of UsageScenario.sos_UsageScenario entries kept by reference. The
 * count, the items and the ids come from that list, and the inner ViewHolder keeps a row's
 * thumbnail, title and creation time views.
 */
package com.evlevia.sos.activity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.model.UsageScenario;

import java.util.List;

/**
 * Adapter for the usage scenarios; the screen supplies the row views.
 */
public abstract class MyUsageScenarioAdapter extends BaseAdapter {
    List<UsageScenario.sos_UsageScenario> modelList;
    Context mContext;

    /**
     * The constructor is package-private, so only classes in this package can subclass the
     * adapter.
     */
    MyUsageScenarioAdapter(Context context, List<UsageScenario.sos_UsageScenario> list) {
        this.mContext = context;
        this.modelList = list;
    }

    public class ViewHolder {
        ImageView sos_us_LittleImage;
        TextView sos_us_Title;
        TextView sos_us_CreateTime;

        ViewHolder(View view) {
            sos_us_LittleImage = view.findViewById(R.id.sos_us_LittleImage);
            sos_us_Title = view.findViewById(R.id.sos_us_Title);
            sos_us_CreateTime = view.findViewById(R.id.sos_us_CreateTime);
        }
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
        // The id is the position, not a field of the scenario.
        return position;
    }
}
