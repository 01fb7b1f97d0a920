/*
 * Shows a scanned ISBN as plain text: handle() sends the raw decoded text given to the
 * constructor, not the parsed result, to the text screen.
 */
package com.melnedor.activity.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A book's ISBN bar code: the number as text.
 */
public final class ISBNResultHandler extends ResultHandler {

    public ISBNResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public void handle() {
        showText(getRawResult().getText());
    }
}
