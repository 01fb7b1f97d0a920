package com.melnedor.activity.zxing.result;

import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;
import com.melnedor.activity.zxing.SQDQRCodeResultTwoStyleActivity;

/**
 * Acts on one scanned code of a given kind. CaptureActivity hands the scan to the handler that
 * ResultHandlerFactory picks and calls handle(): a contact opens the card screen, text the text
 * screen, and a link, number, address or event goes to the app that deals with it. When no app
 * on the device does, the scan is shown as text.
 */
public abstract class ResultHandler {

    private final CaptureActivity activity;
    private final ParsedResult result;
    private final Result rawResult;

    ResultHandler(CaptureActivity activity, ParsedResult result) {
        this(activity, result, null);
    }

    ResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.rawResult = rawResult;
    }

    public abstract void handle();

    CaptureActivity getActivity() {
        return activity;
    }

    ParsedResult getResult() {
        return result;
    }

    Result getRawResult() {
        return rawResult;
    }

    /** Opens the text screen ("value" is the extra it reads). */
    void showText(String value) {
        Intent intent = new Intent(activity, SQDQRCodeResultTwoStyleActivity.class);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    /** Starts the app that handles intent, or shows the scan as text when there is none. */
    void launch(Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            showText(result.getDisplayResult());
        }
    }
}
