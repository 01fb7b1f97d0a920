/*
 * Wraps a countdown ring in a layout: the constructor inflates customview_ad_jump_button into this
 * view, finds its CircleBar and registers a TimeListener that forwards onEnd and onBeforeEnd to
 * whatever JumpListener is set when each callback fires. Callers set a listener and then call run
 * with a number of seconds, which starts the ring; with no listener set, the callbacks are
 * dropped.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;

public class AdJumpButton extends RelativeLayout {
    Context context;

    CircleBar circleBar;

    public AdJumpButton(Context context) {
        this(context, null);
    }

    public AdJumpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_ad_jump_button, this, true);
        circleBar = (CircleBar) view.findViewById(R.id.circle_bar);
        circleBar.setTimeListener(new CircleBar.TimeListener() {
            @Override
            public void onEnd() {
                if (jumpListener != null)
                    jumpListener.onEnd();
            }

            @Override
            public void onBeforeEnd() {
                if (jumpListener != null)
                    jumpListener.onBeforeEnd();
            }
        });

    }

    JumpListener jumpListener;

    public void setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void run(int second) {
        circleBar.run(second);
    }

    public interface JumpListener {
        void onEnd();

        void onBeforeEnd();
    }
}
