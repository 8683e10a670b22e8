/*
 * Reads the device contacts through the contacts content provider, and each raw contact row gives
 * one ContactPhone filled from that contact's data rows. A name row sets its name and a phone row
 * its phone, so with several numbers only the last one read is kept. A contact with neither is
 * still returned, with just its id.
 */
package cn.zenvinex.yiliaoq.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.zenvinex.yiliaoq.domain.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class ContactReader {
	private Context				context;
	private ContactPhone		currentContact;
	private ContentResolver		resolver;

	public ContactReader(Context context) {
		this.context = context;
	}

	public List<ContactPhone> loadContacts() {
		List<ContactPhone> contactPhones = new ArrayList<ContactPhone>();
		resolver = context.getContentResolver();
		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
		Uri dataUri = Uri.parse("content://com.android.contacts/data");
		Cursor cursor = resolver.query(uri, new String[] { "_id" }, null, null, null);
		while (cursor.moveToNext()) {
			String contactId = cursor.getString(0);
			currentContact = new ContactPhone();
			currentContact.setId(contactId);
			// One extra query per contact, filtered by its raw id.
			Cursor dataCursor = resolver.query(dataUri, new String[] { "data1", "mimetype" }, "raw_contact_id=?", new String[] { contactId + "" }, null);
			while (dataCursor.moveToNext()) {
				String data = dataCursor.getString(0);
				String mimetype = dataCursor.getString(1);
				if ("vnd.android.cursor.item/name".equals(mimetype)) {
					currentContact.setName(data);
				} else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
					currentContact.setPhone(data);
				}
			}
			dataCursor.close();
			contactPhones.add(currentContact);
		}
		cursor.close();
		return contactPhones;
	}
}
