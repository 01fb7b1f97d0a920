/*
 * Turns a raw ZXing scan into the ResultHandler for its content type. The raw text is logged,
 * ZXing's ResultParser classifies it, and the switch on the resulting ParsedResultType chooses the
 * handler class. Any type without its own case, such as TEXT, falls back to TextResultHandler.
 * Only the product, ISBN and text handlers also receive the raw Result. The class holds no state
 * and cannot be instantiated.
 */
package com.melnedor.activity.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.zxing.CaptureActivity;

/**
 * Manufactures {@link ResultHandler}s based on the type of barcode scanned.
 */
public final class ResultHandlerFactory {

	private ResultHandlerFactory() {
	}

	public static ResultHandler makeResultHandler(CaptureActivity activity,
			Result rawResult) {
		LogEx.L("rawResult:" + rawResult.getText());
		// ResultParser decides the type from the text itself; for example, "tel:12345" parses as
		// TEL and yields a TelResultHandler.
		ParsedResult result = parseResult(rawResult);
		LogEx.L("ParsedResult:" + result.toString());
		ParsedResultType type = result.getType();
		ResultHandler resultHandler;
		switch (type) {
		case ADDRESSBOOK:
			resultHandler = new AddressBookResultHandler(activity, result);
			break;
		case EMAIL_ADDRESS:
			resultHandler = new EmailAddressResultHandler(activity, result);
			break;
		case PRODUCT:
			resultHandler = new ProductResultHandler(activity, result, rawResult);
			break;
		case URI:
			resultHandler = new URIResultHandler(activity, result);
			break;
		case WIFI:
			resultHandler = new WifiResultHandler(activity, result);
			break;
		case GEO:
			resultHandler = new GeoResultHandler(activity, result);
			break;
		case TEL:
			resultHandler = new TelResultHandler(activity, result);
			break;
		case SMS:
			resultHandler = new SMSResultHandler(activity, result);
			break;
		case CALENDAR:
			resultHandler = new CalendarResultHandler(activity, result);
			break;
		case ISBN:
			resultHandler = new ISBNResultHandler(activity, result, rawResult);
			break;
		// Catch-all, so the method never returns null.
		default:
			resultHandler = new TextResultHandler(activity, result, rawResult);
		}
		return resultHandler;
	}

	private static ParsedResult parseResult(Result rawResult) {
		return ResultParser.parseResult(rawResult);
	}

}
