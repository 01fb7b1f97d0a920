package com.selravel.smartqingdao.tasks;

import android.os.AsyncTask;

/**
 * Finds which carrier a mainland mobile number belongs to from its first three digits (the
 * number segments each carrier was given) and reports it to the listener set on the task. It
 * starts as soon as it is made; a number of an unknown segment reports nothing.
 */
public class SQDGetPhoneOwnershipAsyncTask extends AsyncTask<Void, Void, String> {

	private static final String[] MOBILE = { "134", "135", "136", "137", "138", "139", "147", "148", "150", "151",
			"152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198" };
	private static final String[] UNICOM = { "130", "131", "132", "145", "146", "155", "156", "166", "167",
			"171", "175", "176", "185", "186", "196" };
	private static final String[] TELECOM = { "133", "149", "153", "162", "173", "174", "177", "180", "181",
			"189", "190", "191", "193", "199" };

	private final String number;
	private PhoneOwnerInterface phoneOwnerInterface;

	public SQDGetPhoneOwnershipAsyncTask(String number) {
		this.number = number;
		execute();
	}

	public void setInterface(PhoneOwnerInterface phoneOwnerInterface) {
		this.phoneOwnerInterface = phoneOwnerInterface;
	}

	@Override
	protected String doInBackground(Void... params) {
		return carrierOf(number);
	}

	@Override
	protected void onPostExecute(String carrier) {
		if (carrier != null && phoneOwnerInterface != null) {
			phoneOwnerInterface.doOtherByNumber(carrier);
		}
	}

	static String carrierOf(String number) {
		if (number == null) {
			return null;
		}
		String n = number.replace(" ", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		}
		if (n.length() < 3) {
			return null;
		}
		String segment = n.substring(0, 3);
		if (contains(MOBILE, segment)) {
			return "中国移动";
		}
		if (contains(UNICOM, segment)) {
			return "中国联通";
		}
		if (contains(TELECOM, segment)) {
			return "中国电信";
		}
		return null;
	}

	private static boolean contains(String[] segments, String segment) {
		for (String s : segments) {
			if (s.equals(segment)) {
				return true;
			}
		}
		return false;
	}

	public interface PhoneOwnerInterface {
		void doOtherByNumber(String carrier);
	}
}
