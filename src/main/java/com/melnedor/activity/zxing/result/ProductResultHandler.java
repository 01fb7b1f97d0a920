/*
 * Shows a scanned UPC or EAN product code as plain text: handle() sends the raw decoded text held
 * from the constructor to the text screen, opening no other app.
 */
package com.melnedor.activity.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A product bar code (UPC/EAN): its number as text.
 */
public final class ProductResultHandler extends ResultHandler {

    public ProductResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public void handle() {
        showText(getRawResult().getText());
    }
}
