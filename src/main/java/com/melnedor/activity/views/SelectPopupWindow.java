/*
 * The three buttons and the full-screen content root each get an OptionClick carrying an index.
 * Every click dismisses the window first. Only indexes 0 and above then reach the listener, so
 * cancel and the root, both given −1, simply close it.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.melnedor.activity.R;

/**
 * A full-screen chooser rising from the bottom: camera (option 0), gallery (option 1) and
 * cancel. A pick closes it and tells the OnOptionClickListener the option's index; cancel or a
 * tap outside the buttons only closes it.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnOptionClickListener {
        void onClick(int index);
    }

    /**
     * While this is null, a pick only closes the window.
     */
    private OnOptionClickListener onOptionClickListener;

    public SelectPopupWindow(Activity activity) {
        // The content fills the whole screen, and the final true makes the window focusable.
        super(View.inflate(activity, R.layout.item_popupwindows, null), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // A fully transparent background drawable is given, which PopupWindow uses for dismissal
        // on outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new OptionClick(0));
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new OptionClick(1));
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new OptionClick(-1));
        // Taps on the empty area around the buttons land on the root; button taps are taken by the
        // buttons and do not reach it.
        view.setOnClickListener(new OptionClick(-1));
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private class OptionClick implements View.OnClickListener {
        private final int index;

        OptionClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The window is dismissed before the listener runs, so it is closed whatever the
            // listener then does.
            dismiss();
            if (index >= 0 && onOptionClickListener != null) {
                onOptionClickListener.onClick(index);
            }
        }
    }
}
