/*
 * Opens a new e-mail from a scanned mail code: handle() puts the parsed recipients, copies,
 * subject and body into a mailto: SENDTO intent, and launch() starts a mail app or shows the scan
 * as text when none resolves.
 */
package com.melnedor.activity.zxing.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * An e-mail to write: the mail app with the addresses, subject and body filled in.
 */
public final class EmailAddressResultHandler extends ResultHandler {

    public EmailAddressResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        EmailAddressParsedResult mail = (EmailAddressParsedResult) getResult();
        // The bare mailto: URI limits matches to mail apps; the addresses go in the extras
        // instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, mail.getTos());
        intent.putExtra(Intent.EXTRA_CC, mail.getCCs());
        intent.putExtra(Intent.EXTRA_BCC, mail.getBCCs());
        intent.putExtra(Intent.EXTRA_SUBJECT, mail.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mail.getBody());
        launch(intent);
    }
}
