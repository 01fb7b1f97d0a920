// Stand-in for SpringView (com.liaoinstan.springview): a container whose first child is the content, with a
// header above it and a footer below it that a pull past their limit brings in to refresh or load more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer does while it is pulled, held and released. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        /** upORdown is false when the pull passes the limit, true when it goes back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private DragHander header, footer;
    private View headerView, footerView;
    private boolean enable = true;
    private int state = IDLE;
    private final int touchSlop;
    private float downY;
    /** +1 while the header is pulled down, -1 while the footer is pulled up, 0 otherwise. */
    private int dragging;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = attach(header);
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = attach(footer);
    }

    private View attach(DragHander hander) {
        int before = getChildCount();
        View v = hander.getView(LayoutInflater.from(getContext()), this);
        if (v == this) {
            return getChildAt(before);
        }
        if (v.getParent() == null) {
            addView(v);
        }
        return v;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left, h = bottom - top;
        View content = getContentView();
        if (content != null) {
            content.layout(0, 0, w, h);
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), w, 0);
        }
        if (footerView != null) {
            footerView.layout(0, h, w, h + footerView.getMeasuredHeight());
        }
    }

    /** Starts a refresh as a pull past the header's limit does. */
    public void callFresh() {
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        if (header != null) {
            scrollTo(0, -header.getDragLimitHeight(headerView));
            header.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void callLoadmore() {
        state = LOADING;
        scrollTo(0, footer.getDragLimitHeight(footerView));
        footer.onStartAnim();
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    /** Ends a refresh or a load and hides the header and footer. */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING && header != null) {
            header.onFinishAnim();
        } else if (state == LOADING && footer != null) {
            footer.onFinishAnim();
        }
        state = IDLE;
        scrollTo(0, 0);
    }

    /** Starts a pull when the move goes past the slop where the content cannot scroll further. */
    private boolean startDrag(float y) {
        // Unlike the SpringView library, which animates the header or footer back, this stub jumps
        // back at once with scrollTo.
        float dy = y - downY;
        if (!enable || state != IDLE || Math.abs(dy) < touchSlop) {
            return false;
        }
        View content = getContentView();
        if (dy > 0 && header != null && (content == null || !content.canScrollVertically(-1))) {
            dragging = 1;
            header.onPreDrag(headerView);
        } else if (dy < 0 && footer != null && (content == null || !content.canScrollVertically(1))) {
            dragging = -1;
            footer.onPreDrag(footerView);
        } else {
            return false;
        }
        pastLimit = false;
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging != 0 || startDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return enable;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev.getY())) {
                    return enable;
                }
                drag((int) ((ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void drag(int offset) {
        DragHander hander = dragging > 0 ? header : footer;
        View view = dragging > 0 ? headerView : footerView;
        int pulled = Math.max(0, offset * dragging);
        int spring = hander.getDragSpringHeight(view);
        if (spring > 0) {
            pulled = Math.min(pulled, spring);
        }
        scrollTo(0, -pulled * dragging);
        hander.onDropAnim(view, pulled);
        boolean past = pulled >= hander.getDragLimitHeight(view) && pulled > 0;
        if (past != pastLimit) {
            pastLimit = past;
            hander.onLimitDes(view, !past);
        }
    }

    private void release() {
        int dir = dragging;
        dragging = 0;
        if (!pastLimit) {
            scrollTo(0, 0);
        } else if (dir > 0) {
            callFresh();
        } else {
            callLoadmore();
        }
    }
}
