// Stand-in for OneSignal 5's com.onesignal.user.IUserManager (OneSignal is not served by the registry).
package com.onesignal.user;

import java.util.Map;

public interface IUserManager {
    void addTag(String key, String value);

    Map<String, String> getTags();

    void addEmail(String email);

    void addSms(String sms);

    void setLanguage(String language);
}
