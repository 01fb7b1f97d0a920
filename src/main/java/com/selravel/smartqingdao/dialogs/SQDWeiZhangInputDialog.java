/*
 * A Dialog subclass that only passes the context to Dialog's constructor.
 */
package com.selravel.smartqingdao.dialogs;

import android.app.Dialog;
import android.content.Context;

public class SQDWeiZhangInputDialog extends Dialog{

    public SQDWeiZhangInputDialog(Context context) {
        super(context);
    }
}
