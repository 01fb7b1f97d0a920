/*
 * Configures a stock AlertDialog entirely in the constructor and forwards its button clicks to one
 * listener set afterwards.
 */
package com.melnedor.activity.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells of a new version. A forced update has no "no" button and cannot be cancelled.
 */
public class NewVersionTipDialog extends AlertDialog {

    public interface ClickListenerInterface {
        void doYes();

        void doNo();
    }

    /**
     * Read at click time, so it may be set after construction; while it is null a click only
     * closes the dialog.
     */
    private ClickListenerInterface clickListenerInterface;

    public NewVersionTipDialog(Context context, String title, String content, String noText, String yesText, boolean isForce) {
        super(context);
        setTitle(title);
        setMessage(content);
        // A forced dialog ignores back presses and outside touches, so the yesText button is the
        // only way out and noText goes unused.
        setCancelable(!isForce);
        if (!isForce) {
            setButton(BUTTON_NEGATIVE, noText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doNo();
                    }
                }
            });
        }
        // Shown in both modes; like the other button, it closes the dialog as well as calling the
        // listener.
        setButton(BUTTON_POSITIVE, yesText, new OnClickListener() {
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
