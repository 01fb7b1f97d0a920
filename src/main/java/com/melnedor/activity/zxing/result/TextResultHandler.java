package com.melnedor.activity.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * Any text, and every kind the factory has no handler for: the scanned text as it is.
 */
public final class TextResultHandler extends ResultHandler {

    public TextResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public void handle() {
        showText(getRawResult().getText());
    }
}
