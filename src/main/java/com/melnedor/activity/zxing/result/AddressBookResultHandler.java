package com.melnedor.activity.zxing.result;

import android.content.Intent;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.melnedor.activity.zxing.CaptureActivity;
import com.melnedor.activity.zxing.SQDQRCodeResultThreeStyleActivity;

/**
 * A business card (MECARD, vCard): the card screen with the first name, phone number, e-mail
 * and address it holds; any of them may be missing.
 */
public final class AddressBookResultHandler extends ResultHandler {

    public AddressBookResultHandler(CaptureActivity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public void handle() {
        AddressBookParsedResult card = (AddressBookParsedResult) getResult();
        Intent intent = new Intent(getActivity(), SQDQRCodeResultThreeStyleActivity.class);
        intent.putExtra("name", first(card.getNames()));
        intent.putExtra("tel", first(card.getPhoneNumbers()));
        intent.putExtra("mail", first(card.getEmails()));
        intent.putExtra("address", first(card.getAddresses()));
        getActivity().startActivity(intent);
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }
}
