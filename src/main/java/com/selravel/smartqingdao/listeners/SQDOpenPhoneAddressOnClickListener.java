/*
 * Opens the system contact picker from the hosting activity with request code PICK_CONTACT, so the
 * chosen contact is delivered to that activity's onActivityResult.
 */
package com.selravel.smartqingdao.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

public class SQDOpenPhoneAddressOnClickListener implements android.view.View.OnClickListener {
	Context context;
	TextView phonenum;
	TextView phoneusername;
	public static  int PICK_CONTACT= 1001;
	public SQDOpenPhoneAddressOnClickListener(Context context , TextView phonenum, TextView phoneusername) { 
		this.context = context;
		this.phonenum = phonenum;
		this.phoneusername = phoneusername;
	}
	
	@Override
	public void onClick(View v) {
		// The context must be an Activity, because it is cast to one to start the picker.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		((Activity) context).startActivityForResult(intent, PICK_CONTACT);
	}
	

}
