// Stand-in for NIM UIKit's MessageListPanelEx (the demo's source module, not served): the chat's
// message list (the layout's messageListView with the chat's adapter).
package com.netease.nim.uikit.business.session.module.list;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;

public class MessageListPanelEx {
    private Container container;
    private final RecyclerView listView;

    public MessageListPanelEx(Container container, View rootView, RecyclerView.Adapter<?> adapter) {
        this.container = container;
        listView = rootView.findViewById(rootView.getResources().getIdentifier("messageListView", "id", rootView.getContext().getPackageName()));
        if (listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only the container is swapped. No messages are reloaded, unlike the UIKit panel, which
     * reloads the list from the anchor.
     */
    public void reload(Container container, Object anchor) {
        this.container = container;
    }

    public void scrollToBottom() {
        if (listView.getAdapter() != null && listView.getAdapter().getItemCount() > 0) {
            listView.scrollToPosition(listView.getAdapter().getItemCount() - 1);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
