/*
 * Looks up a contact's phone number through the contacts content provider. It returns an empty
 * string when the contact has no number or the lookup throws.
 */
package com.welterex.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactUtil {

	public static String getPhoneNumber(Context context, String id) {
		String phoneNumber = "";

		try {
			ContentResolver cr = context.getContentResolver();
			Cursor phoneCursor = cr.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID
							+ " = ?", new String[] { id }, null);
			// Only the first matching row is read, so a contact with several numbers yields one of
			// them.
			if (phoneCursor.moveToFirst()) {
				phoneNumber = phoneCursor
						.getString(phoneCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phoneCursor.close();
		} catch (Exception e) {
			MyLog.log(e);
		}

		return phoneNumber;
	}
}
