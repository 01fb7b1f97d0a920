package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast in the middle of the screen: white text on a dark rounded box, for news such as
 * points just earned.
 */
public class CustomToast {

    public static void showToast(String message, Context context) {
        Context app = context.getApplicationContext();
        float density = app.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(8 * density);
        TextView text = new TextView(app);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setBackgroundDrawable(box);
        int padding = (int) (16 * density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(app);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
