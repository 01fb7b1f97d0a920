/*
 * Extends the jcvideoplayer_lib standard player in two places: the no-Wi-Fi prompt is replaced by
 * NoWifiDialog, and thumbnail clicks made while the player is idle are reported to an
 * OnPlayListener. Both constructors store the context for the dialog and keep this instance in
 * jcVideoPlayerStandard as the target of the reflective call.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnedor.activity.R;
import com.melnedor.activity.dialogs.NoWifiDialog;
import com.melnedor.activity.utils.LogEx;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JCVideoPlayerStandardEx extends JCVideoPlayerStandard {
    Context context;
    JCVideoPlayerStandard jcVideoPlayerStandard;

    public JCVideoPlayerStandardEx(Context context) {
        super(context);
        this.context = context;
        jcVideoPlayerStandard = this;
    }

    public JCVideoPlayerStandardEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        jcVideoPlayerStandard = this;
    }

    @Override
    public void showWifiDialog() {
        final NoWifiDialog dialog = new NoWifiDialog(context);
        dialog.setClicklistener(new NoWifiDialog.ClickListenerInterface() {
            @Override
            public void doYes() {
                dialog.dismiss();
                // 通过反射调用父类私有的播放逻辑
                try {
                    // Looks up startPlayLocic on JCVideoPlayerStandard itself, since
                    // getDeclaredMethod only sees methods declared by that exact class, then
                    // invokes it on this instance; each failure is logged and swallowed.
                    Class<?> test = Class.forName("fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard");
                    Method method2 = test.getDeclaredMethod("startPlayLocic");
                    method2.setAccessible(true);
                    method2.invoke(jcVideoPlayerStandard);
                    LogEx.L("映射调用成功");
                } catch (NoSuchMethodException e) {
                    LogEx.L("映射未找到方法");
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    LogEx.L("映射未找到类");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    LogEx.L("映射InvocationTargetException");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    LogEx.L("映射IllegalAccessException");
                    e.printStackTrace();
                }
                // Set after the attempt whether or not the reflective call succeeded.
                WIFI_TIP_DIALOG_SHOWED = true;
            }

            @Override
            public void doNo() {

            }
        });
        dialog.show();
    }

    /**
     * Optional; when null, thumbnail taps are not reported.
     */
    OnPlayListener onPlayListener;

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @Override
    public void onClick(View v) {
        // Captured so the check below sees the state the click started from, not whatever
        // super.onClick leaves behind; play fires only for a thumbnail tap made while the player
        // is in CURRENT_STATE_NORMAL.
        int stateBeforeClick = currentState;
        super.onClick(v);
        // currentState is read before super.onClick handles the same click.
        if (v.getId() == R.id.thumb) {
            if (stateBeforeClick == CURRENT_STATE_NORMAL) {
                if (onPlayListener != null)
                    onPlayListener.play();
            }
        }
    }

    public interface OnPlayListener {
        void play();
    }
}
