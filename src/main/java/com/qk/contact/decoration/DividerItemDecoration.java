package com.qk.contact.decoration;

import android.content.Context;

/**
 * A divider between the rows of a RecyclerView list (orientation 1: vertical).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
