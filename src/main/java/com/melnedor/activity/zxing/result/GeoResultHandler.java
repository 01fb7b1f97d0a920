/*
 * Shows a scanned geo: location in a maps app: handle() parses the result's geo URI into a VIEW
 * intent, and launch() falls back to the text screen when no app resolves it.
 */
package com.melnedor.activity.zxing.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A place (geo: URI): opened in the maps app.
 */
public final class GeoResultHandler extends ResultHandler {

    public GeoResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(((GeoParsedResult) getResult()).getGeoURI())));
    }
}
