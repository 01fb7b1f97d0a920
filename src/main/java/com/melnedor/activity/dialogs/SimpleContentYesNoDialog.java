/*
 * Builds a titleless AlertDialog from caller-given message and button texts; clicks reach the
 * listener only if one has been set by then.
 */
package com.melnedor.activity.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a "no" and a "yes" button; each button closes the dialog and reports to the
 * click listener.
 */
public class SimpleContentYesNoDialog extends AlertDialog {

    public interface ClickListenerInterface {
        void doYes();

        void doNo();
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Cancellable by default: back or an outside touch closes it with neither doYes nor doNo
     * called.
     */
    public SimpleContentYesNoDialog(Context context, String content, String noText, String yesText) {
        super(context);
        setMessage(content);
        // The negative button maps to doNo and the positive to doYes, whatever texts are passed
        // in.
        setButton(BUTTON_NEGATIVE, noText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doNo();
                }
            }
        });
        setButton(BUTTON_POSITIVE, yesText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doYes();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns the buttons into plain close buttons.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
