// Stand-in for the contacts library's ContactsGetterBuilder (the library is not served by the registry).
// It reads Android's own ContactsContract: contacts with their display name, last change time and phone numbers.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsGetterBuilder {
    private final Context context;
    private String phoneLike;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    /** Names, change times and phone numbers are the fields read; they are always read. */
    public ContactsGetterBuilder allFields() {
        return this;
    }

    /** Keeps only contacts with a phone number that contains the given text. */
    public ContactsGetterBuilder withPhoneLike(String phone) {
        phoneLike = phone;
        return this;
    }

    public List<ContactData> buildList() {
        ContentResolver resolver = context.getContentResolver();
        Map<Integer, ContactData> contacts = new LinkedHashMap<>();
        String[] contactColumns = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP
        };
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, contactColumns, null, null,
                ContactsContract.Contacts._ID)) {
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                contacts.put(id, new ContactData(id, cursor.getString(1), cursor.isNull(2) ? 0L : cursor.getLong(2)));
            }
        }
        String[] phoneColumns = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        String selection = null;
        String[] selectionArgs = null;
        if (phoneLike != null) {
            selection = ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
            selectionArgs = new String[]{"%" + phoneLike + "%"};
        }
        List<ContactData> withPhone = new ArrayList<>();
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneColumns, selection,
                selectionArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactData contact = contacts.get(cursor.getInt(0));
                if (contact == null) continue;
                contact.getPhoneList().add(new PhoneNumber(cursor.getString(1)));
                if (!withPhone.contains(contact)) withPhone.add(contact);
            }
        }
        return phoneLike == null ? new ArrayList<>(contacts.values()) : withPhone;
    }

    /** The first contact that matches, or null. */
    public ContactData firstOrNull() {
        List<ContactData> list = buildList();
        return list.isEmpty() ? null : list.get(0);
    }
}
