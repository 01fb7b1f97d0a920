package com.melnedor.activity.zxing.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * A text message to write: the messaging app with the first number and the body filled in.
 */
public final class SMSResultHandler extends ResultHandler {

    public SMSResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        SMSParsedResult sms = (SMSParsedResult) getResult();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumbers()[0]));
        intent.putExtra("sms_body", sms.getBody());
        launch(intent);
    }
}
