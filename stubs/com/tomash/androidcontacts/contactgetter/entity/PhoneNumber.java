// Stand-in for the contacts library's com.tomash.androidcontacts.contactgetter.entity.PhoneNumber (the library is
// not served by the registry).
package com.tomash.androidcontacts.contactgetter.entity;

public class PhoneNumber {
    private final String mainData;

    public PhoneNumber(String mainData) {
        this.mainData = mainData;
    }

    /** The number as the contact holds it. */
    public String getMainData() {
        return mainData;
    }
}
