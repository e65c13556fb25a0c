/*
 * Stand-in for the PullToRefreshLayout of the ActionBar-PullToRefresh library, which no registry
 * serves. It holds the list: a downward pull on a child that is scrolled to its top starts a
 * refresh and calls the listener with that child; setRefreshComplete() ends the refresh. It draws
 * no header.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private View pulled;
    private float startY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener == null || refreshing)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulled = childAt((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (pulled != null && event.getY() - startY > slop && !pulled.canScrollVertically(-1)) {
                    refreshing = true;
                    listener.onRefreshStarted(pulled);
                    return true;
                }
                break;
        }
        return false;
    }

    private View childAt(int x, int y) {
        Rect area = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(area);
            if (area.contains(x, y))
                return child;
        }
        return null;
    }
}
