// Stand-in for the contacts library's com.tomash.androidcontacts.contactgetter.entity.ContactData (the library is
// not served by the registry).
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

public class ContactData {
    private final int contactId;
    private final String compositeName;
    private final long lastModificationDate;
    private final List<PhoneNumber> phoneList = new ArrayList<>();

    public ContactData(int contactId, String compositeName, long lastModificationDate) {
        this.contactId = contactId;
        this.compositeName = compositeName;
        this.lastModificationDate = lastModificationDate;
    }

    public int getContactId() {
        return contactId;
    }

    public String getCompositeName() {
        return compositeName;
    }

    /** When the contact last changed, in epoch milliseconds. */
    public long getLastModificationDate() {
        return lastModificationDate;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }
}
