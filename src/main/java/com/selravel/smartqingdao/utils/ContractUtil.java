package com.selravel.smartqingdao.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;

/**
 * Contacts helpers for the recharge and web screens: picking a number from the address book,
 * naming a typed number, and checking that a number is a mainland mobile number.
 */
public class ContractUtil {

	/** Eleven digits starting with 1 and a second digit from 3 to 9. */
	public static boolean checkPhoneNo(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * The picked contact's first number and name, under "phonenum" and "phonename". The number
	 * loses its spaces, dashes and a leading +86. Values that cannot be read are "".
	 */
	public static HashMap<String, String> getContactPhone(Activity activity, Cursor cursor) {
		HashMap<String, String> result = new HashMap<String, String>();
		String number = "";
		String name = "";
		try {
			name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			if (hasPhone > 0) {
				Cursor phones = activity.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
						new String[] { contactId }, null);
				if (phones != null) {
					if (phones.moveToFirst()) {
						number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					phones.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		result.put("phonenum", cleanNumber(number));
		result.put("phonename", name == null ? "" : name);
		return result;
	}

	/** The address book's name for the number, or null when no contact has it. */
	public static String getContactNameByPhoneNumber(Activity activity, String phone) {
		if (phone == null || phone.equals("")) {
			return null;
		}
		String name = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
			cursor = activity.getContentResolver().query(uri,
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}

	private static String cleanNumber(String number) {
		if (number == null) {
			return "";
		}
		String n = number.replace(" ", "").replace("-", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		}
		return n;
	}
}
