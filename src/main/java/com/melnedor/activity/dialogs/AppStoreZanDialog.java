/*
 * Shows a dialog with a top image and two text buttons, and forwards each button tap to an
 * optional callback. Views are wired in onCreate, so the callback can be set or replaced any time
 * before a tap. A tap with no callback set does nothing. After the content is set, the window is
 * widened to 80% of the screen width.
 */
package com.melnedor.activity.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.views.SimpleDraweeViewEx;

public class AppStoreZanDialog extends Dialog {
    private final Context context;
    TextView okBtn, cancelBtn;
    SimpleDraweeViewEx topThumb;

    /**
     * Receives button taps: Go for the ok button and ccel for the cancel button. Neither listener
     * dismisses the dialog, so an implementation must do that itself if needed.
     */
    public interface CallBack {
        void Go();

        void ccel();

    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public AppStoreZanDialog(Context context) {
        super(context, R.style.dialog_custom_theme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_store, null);
        setContentView(view);
        okBtn = (TextView) view.findViewById(R.id.ok_btn);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        topThumb = (SimpleDraweeViewEx) view.findViewById(R.id.top_thumb);
        topThumb.setUrl("res:///2130903041");

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.Go();

                }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.ccel();
                }

            }
        });


        // The width is applied to the window attributes after setContentView. For example, a
        // 1080-pixel-wide screen gives 1080 * 0.8 = 864 pixels, and the int cast drops any
        // fraction.
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        DisplayMetrics d =
                context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWin.setAttributes(lp);
    }
}
