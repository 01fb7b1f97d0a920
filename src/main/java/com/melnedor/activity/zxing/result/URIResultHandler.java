/*
 * Opens a scanned link: handle() parses the result's URI into a VIEW intent, and launch() starts
 * whichever app resolves it, else shows the scan as text.
 */
package com.melnedor.activity.zxing.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A link: opened in the browser.
 */
public final class URIResultHandler extends ResultHandler {

    public URIResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) getResult()).getURI())));
    }
}
