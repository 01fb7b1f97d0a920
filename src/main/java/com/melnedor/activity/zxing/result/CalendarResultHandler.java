package com.melnedor.activity.zxing.result;

import android.content.Intent;

import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * An event: the calendar app's new-event screen with its title, times, place and description.
 */
public final class CalendarResultHandler extends ResultHandler {

    public CalendarResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        CalendarParsedResult event = (CalendarParsedResult) getResult();
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", event.getSummary());
        intent.putExtra("beginTime", event.getStartTimestamp());
        intent.putExtra("allDay", event.isStartAllDay());
        // -1 means the code gives no end; the calendar app then picks one.
        if (event.getEndTimestamp() >= 0) {
            intent.putExtra("endTime", event.getEndTimestamp());
        }
        intent.putExtra("eventLocation", event.getLocation());
        intent.putExtra("description", event.getDescription());
        launch(intent);
    }
}
