// Part of the stand-in for OneSignal 5 (OneSignal is not served by the registry): the user namespace,
// kept in memory on the device.
package com.onesignal;

import com.onesignal.user.IUserManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class UserStandIn implements IUserManager {
    private final Map<String, String> tags = new HashMap<>();
    private final Set<String> emails = new LinkedHashSet<>();
    private final Set<String> smsNumbers = new LinkedHashSet<>();
    private String language;

    @Override
    public synchronized void addTag(String key, String value) {
        tags.put(key, value);
    }

    @Override
    public synchronized Map<String, String> getTags() {
        return Collections.unmodifiableMap(new HashMap<>(tags));
    }

    @Override
    public synchronized void addEmail(String email) {
        emails.add(email);
    }

    @Override
    public synchronized void addSms(String sms) {
        smsNumbers.add(sms);
    }

    @Override
    public synchronized void setLanguage(String language) {
        this.language = language;
    }
}
