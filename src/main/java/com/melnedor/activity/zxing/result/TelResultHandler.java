package com.melnedor.activity.zxing.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A phone number: the dialer with the number filled in; the user places the call.
 */
public final class TelResultHandler extends ResultHandler {

    public TelResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        launch(new Intent(Intent.ACTION_DIAL, Uri.parse(((TelParsedResult) getResult()).getTelURI())));
    }
}
