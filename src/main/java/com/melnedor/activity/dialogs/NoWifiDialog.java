/*
 * Builds a titleless two-button AlertDialog whose buttons report to a listener that may be set
 * after construction.
 */
package com.melnedor.activity.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks before a video plays over mobile data.
 */
public class NoWifiDialog extends AlertDialog {

    public interface ClickListenerInterface {
        void doYes();

        void doNo();
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Stays cancellable, so back or an outside touch closes it without calling either method, and
     * the caller must not rely on getting an answer.
     */
    public NoWifiDialog(Context context) {
        super(context);
        setMessage("您当前正在使用移动网络，继续播放将消耗流量");
        // The stop button reports doNo and the continue button doYes; each also closes the dialog.
        setButton(BUTTON_NEGATIVE, "停止播放", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doNo();
                }
            }
        });
        setButton(BUTTON_POSITIVE, "继续播放", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doYes();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
