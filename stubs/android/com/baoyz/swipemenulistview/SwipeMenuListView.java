// Stands in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows, swiped to
// the left, show the menu its creator builds in a popup beside the row; a tap on a menu button
// calls the listener, and the menu closes unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private PopupWindow popup;
    private final GestureDetector gestures;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || up.getX() - down.getX() >= 0 || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int position = pointToPosition((int) down.getX(), (int) down.getY());
                return position != INVALID_POSITION && openMenu(position);
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Shown only after a leftward fling, as a popup placed beside the row; unlike the library,
     * which slides the row itself aside to reveal the menu inside it.
     */
    private boolean openMenu(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (menuCreator == null || row == null) {
            return false;
        }
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        LinearLayout strip = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(item.icon);
            button.setBackground(item.background);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                        popup.dismiss();
                    }
                }
            });
            strip.addView(button, new LinearLayout.LayoutParams(item.width, row.getHeight()));
        }
        if (popup != null) {
            popup.dismiss();
        }
        popup = new PopupWindow(strip, LinearLayout.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        popup.showAsDropDown(row, row.getWidth(), -row.getHeight());
        return true;
    }
}
