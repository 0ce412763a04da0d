/*
 * Stand-in for the app's own backend (which can't be had): the work behind every /api/<methodName>
 * of ServicesApi, and the other pages the app opens on the same host. The JSON keys
 * are those the app's Gson models read. Keys chosen here for models the app is still missing:
 * checkEmail data{exists, login_type, user{email, name, image_url, avatar, avatar_color}};
 * getBusinessTypes data{business_types[{id, title, image, ...}]}; getContactDetails data{contact (with its names)};
 * search data{contacts{data, _contacts}, auth_info}; getHistoryGroups data = paginator of
 * {date "yyyy-MM-dd", contacts[{id, contact}]}; getProfileViewers data{viewers = paginator,
 * viewers_count}; getNotifications data{notifications = paginator}; aboutUs data{description,
 * about{description}}; createStripeSession data{checkout_session{id, url}}. Dates are
 * "yyyy-MM-dd HH:mm:ss". carrier_type: 1 mobile, 2 landline, 3 hotline, 0 unknown (the values
 * searchByName's "types" filters on).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sun.net.httpserver.HttpExchange;
import server.StubServer.ApiError;
import server.StubServer.Part;
import server.StubServer.Req;
import server.Store.Contact;
import server.Store.Entry;
import server.Store.User;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Router {

    static final int NAMES_CAP = 10, EMAILS_CAP = 10, START_POINTS = 10, TRANSLATE_COST = 1, HIDE_COST = 10;
    static final String STATIC_DATE = "2025-01-01 00:00:00";
    static final String[] COLORS = {"#E57373", "#64B5F6", "#81C784", "#FFB74D", "#BA68C8", "#4DB6AC", "#F06292", "#7986CB"};
    /** Methods that need no signed-in user. */
    static final Set<String> PUBLIC = Set.of("login", "loginByEmail", "checkEmail", "loginByFacebook", "loginByGmail",
            "forgetPassword", "verificationMethods", "requestVerificationMethodOtp", "register", "loginByToken",
            "getProfessions", "getBusinessTypes", "privacyPolicy", "getRefundPolicy", "termsAndConditions", "aboutUs",
            "getFaqs", "contactUs", "getSubscriptions");
    /** Signed-in methods that an email user may call before verifying the email. */
    static final Set<String> BEFORE_VERIFY = Set.of("sendEmailOTP", "verifyEmailOTP", "logout", "deleteTheAccount",
            "syncUserInfo", "updateUserProfile", "updateUserProfileWithImage", "resetPassword");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store s;
    private final String base;
    private final Path data;
    private final PhoneNumberUtil phones = PhoneNumberUtil.getInstance();
    private final SecureRandom random = new SecureRandom();

    Router(Store store, String base, Path data) {
        this.s = store;
        this.base = base;
        this.data = data;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject api(Req r) {
        try {
            return dispatch(r);
        } finally {
            s.save();
        }
    }

    private JsonObject dispatch(Req r) {
        String m = r.method;
        if (!r.token.isBlank()) {
            r.user = s.user(s.tokens.get(r.token));
            if (r.user != null && r.user.deleted && PUBLIC.contains(m)) r.user = null;
        }
        if (!PUBLIC.contains(m)) {
            if (r.user == null) throw new ApiError(401, "Your session has ended. Please sign in again");
            if (r.user.deleted) throw new ApiError(405, "This account was deleted");
            if ("email".equals(r.user.loginType) && r.user.emailVerifiedAt == null && !BEFORE_VERIFY.contains(m))
                throw new ApiError(406, "Please verify your email address first");
        }
        User u = r.user;
        switch (m) {
            case "login": return login(r);
            case "loginByEmail": return loginByEmail(r);
            case "register": return register(r);
            case "checkEmail": return checkEmail(r);
            case "loginByFacebook": return social(r, "facebook");
            case "loginByGmail": return social(r, "google");
            case "loginByToken": return loginByToken(r);
            case "forgetPassword": return forgetPassword(r);
            case "resetPassword": return resetPassword(r, u);
            case "sendEmailOTP": return sendEmailOtp(r, u);
            case "verifyEmailOTP": return verifyEmailOtp(r, u);
            case "verificationMethods": return obj("verification_methods", list("verification_methods.json"));
            case "requestVerificationMethodOtp": return requestOtp(r);
            case "verifyNumber": return verifyNumber(r, u);
            case "syncUserInfo": return userData(u, r.token);
            case "logout": s.tokens.remove(r.token); r.msg = "Signed out"; return null;
            case "deleteTheAccount": u.deleted = true; r.msg = "Your account was deleted"; return null;
            case "toggleIncognito": u.incognito = 1 - u.incognito; return userData(u, r.token);
            case "toggleReceivingMessage": u.enableRm = 1 - u.enableRm; return userData(u, r.token);
            case "updateUserProfile": case "updateUserProfileWithImage": return updateProfile(r, u);
            case "requestBusinessAccount": return requestBusiness(r, u);
            case "uploadContacts": return uploadContacts(r, u);
            case "searchByNumber": return searchByNumber(r, u, false);
            case "searchByNumberLight": return searchByNumber(r, u, true);
            case "searchByName": return searchByName(r, u);
            case "searchByEmail": return searchByEmail(r, u);
            case "getContactDetails": return obj("contact", details(visible(contactArg(r, "id"), u), u));
            case "addToHistory": return addToHistory(r, u);
            case "getHistory": return getHistory(r, u);
            case "getHistoryGroups": return getHistoryGroups(r, u);
            case "deleteHistories": return deleteHistories(r, u);
            case "clearHistory": s.history.removeIf(h -> h.userId == u.id); r.msg = "Your history was cleared"; return null;
            case "getNames": return obj("names", namesJson(contactArg(r, "id")));
            case "translate": return translate(r, u);
            case "addName": return addEntry(r, u, s.names, "name", NAMES_CAP);
            case "addEmail": return addEntry(r, u, s.emails, "email", EMAILS_CAP);
            case "suggestAndEdit": return suggest(r, u);
            case "addToSpam": contactArg(r, "contact_id").spammers.add(u.id); r.msg = "Reported as spam"; return null;
            case "reportContactAsSpam": return reportSpam(r, u);
            case "addNotSpam": contactArg(r, "contact_id").spammers.remove(u.id); r.msg = "Your spam report was removed"; return null;
            case "hideContact": return hideContact(r, u);
            case "createStripeSession": return checkout(r, u);
            case "getSubscriptions": return obj("subscriptions", subscriptions());
            case "getProfileViewers": return viewers(r, u);
            case "getTruthMessages": return truthMessages(r, u);
            case "sendTruthMessage": return sendTruthMessage(r, u);
            case "deleteMessage": return deleteMessage(r, u);
            case "setSeenMessages": return seenMessages(r, u);
            case "getNotifications": return notifications(r, u);
            case "deleteNotification": return deleteNotification(r, u);
            case "setSeenNotification": return seenNotification(r, u);
            case "getProfessions": return obj("professions", stamped(list("professions.json"), true));
            case "getBusinessTypes": return obj("business_types", businessTypes());
            case "privacyPolicy": case "getRefundPolicy": {
                JsonObject o = new JsonObject();
                o.addProperty("privacy_policy", text("privacy.txt"));
                o.addProperty("refund_policy", text("refund.txt"));
                return o;
            }
            case "termsAndConditions": return obj("terms_conditions", text("terms.txt"));
            case "aboutUs": {
                JsonObject o = obj("description", text("about.txt"));
                o.add("about", obj("description", text("about.txt")));
                return o;
            }
            case "getFaqs": return obj("faqs", stamped(list("faqs.json"), false));
            case "contactUs": return contactUs(r, u);
            default: throw new ApiError(404, "Unknown method " + m);
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Req r) {
        String otp = str(r, "otp_token");
        if (otp != null && !otp.isBlank()) {
            Store.Otp o = s.otps.stream().filter(x -> x.token.equalsIgnoreCase(otp.trim())).findFirst().orElse(null);
            if (o == null) throw new ApiError(401, "This verification token is unknown. Request a new one");
            if (o.phone == null) throw new ApiError(401, "Your WhatsApp message has not arrived yet");
            s.otps.remove(o);
            return phoneLogin(r, o.phone);
        }
        String idToken = str(r, "id_token", "").trim();
        if (idToken.isEmpty()) {
            User guest = null;
            if (!r.deviceId.isBlank())
                for (User x : s.users) if (x.guest && !x.deleted && x.deviceId.equals(r.deviceId)) guest = x;
            if (guest == null) {
                guest = newUser("guest");
                guest.guest = true;
                guest.name = "Guest";
            }
            r.msg = "Welcome, guest";
            return loginData(r, guest);
        }
        if (!idToken.startsWith("phone:")) throw new ApiError(422, "The phone sign-in token is invalid");
        Phonenumber.PhoneNumber n = parse(idToken.substring(6), null);
        if (n == null) throw new ApiError(422, "The phone number is invalid");
        return phoneLogin(r, e164(n));
    }

    private JsonObject phoneLogin(Req r, String e164) {
        Contact c = contactFor(parse(e164, null));
        User u = s.owner(c);
        if (u == null) {
            u = newUser("phone");
            u.contactId = c.id;
            u.verifiedAt = now();
        }
        r.msg = "Signed in with " + c.international;
        return loginData(r, u);
    }

    private JsonObject loginByEmail(Req r) {
        User u = s.userByEmail(str(r, "email"));
        String password = str(r, "password", "");
        if (u != null && !"email".equals(u.loginType))
            throw new ApiError(422, "This email signs in with " + u.loginType);
        if (u == null || !hash(password, u.salt).equals(u.passwordHash))
            throw new ApiError(422, "The email or password is incorrect");
        r.msg = "Signed in";
        return loginData(r, u);
    }

    private JsonObject register(Req r) {
        String name = str(r, "name", "").trim(), email = str(r, "email", "").trim().toLowerCase(Locale.ROOT);
        String password = str(r, "password", "");
        if (name.isEmpty()) throw new ApiError(422, "The name is required");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email address is invalid");
        if (password.length() < 6) throw new ApiError(422, "The password must have at least 6 characters");
        if (s.userByEmail(email) != null) throw new ApiError(422, "This email is already registered");
        User u = newUser("email");
        u.name = name;
        u.email = email;
        setPassword(u, password);
        mailCode(u);
        r.msg = "Account created. We sent a code to " + email;
        return loginData(r, u);
    }

    private JsonObject checkEmail(Req r) {
        User u = s.userByEmail(str(r, "email"));
        JsonObject o = new JsonObject();
        o.addProperty("exists", u != null);
        o.addProperty("login_type", u == null ? null : u.loginType);
        o.add("user", u == null ? null : socialData(u));
        r.msg = u == null ? "This email is not registered" : "This email is registered";
        return o;
    }

    private JsonObject social(Req r, String provider) {
        String token = str(r, "access_token", "");
        if (!token.startsWith(provider + ":")) token = str(r, "provider_id", "");
        String email = token.startsWith(provider + ":") ? token.substring(provider.length() + 1).trim().toLowerCase(Locale.ROOT) : "";
        if (!email.contains("@")) throw new ApiError(422, "The " + provider + " sign-in token is invalid");
        User u = s.userByEmail(email);
        if (u != null && !provider.equals(u.loginType))
            throw new ApiError(401, "This email is registered with " + u.loginType + " sign-in", socialData(u));
        if (u == null) {
            u = newUser(provider);
            u.email = email;
            String local = email.substring(0, email.indexOf('@'));
            u.name = local.isEmpty() ? "" : Character.toUpperCase(local.charAt(0)) + local.substring(1);
            u.emailVerifiedAt = now();
        }
        r.msg = "Signed in with " + provider;
        return loginData(r, u);
    }

    private JsonObject loginByToken(Req r) {
        String token = str(r, "token", "").trim();
        User u = s.user(s.tokens.get(token));
        if (u == null || u.deleted) throw new ApiError(401, "This token is not valid");
        r.msg = "Signed in";
        return userData(u, token);
    }

    private JsonObject forgetPassword(Req r) {
        User u = s.userByEmail(str(r, "email"));
        if (u == null || !"email".equals(u.loginType)) throw new ApiError(422, "No email account uses this address");
        String token = hex(16);
        s.resets.put(token, u.id);
        mail(u.email, "Reset your password", "Open this link to choose a new password: " + base + "password/reset/" + token);
        r.msg = "We sent a password reset link to " + u.email;
        return null;
    }

    private JsonObject resetPassword(Req r, User u) {
        String password = str(r, "password", "");
        if (u.passwordHash == null) throw new ApiError(422, "This account signs in without a password");
        if (!hash(str(r, "old_password", ""), u.salt).equals(u.passwordHash)) throw new ApiError(422, "The old password is incorrect");
        if (password.length() < 6) throw new ApiError(422, "The password must have at least 6 characters");
        if (!password.equals(str(r, "password_confirmation", password))) throw new ApiError(422, "The passwords do not match");
        setPassword(u, password);
        r.msg = "Your password was changed";
        return null;
    }

    private JsonObject sendEmailOtp(Req r, User u) {
        if (u.email.isBlank()) throw new ApiError(422, "This account has no email address");
        mailCode(u);
        r.msg = "We sent a code to " + u.email;
        return null;
    }

    private JsonObject verifyEmailOtp(Req r, User u) {
        String code = str(r, "code", "").trim();
        if (u.emailCode == null || !u.emailCode.equals(code)) throw new ApiError(422, "The code is incorrect");
        u.emailCode = null;
        u.emailVerifiedAt = now();
        r.msg = "Your email is verified";
        return userData(u, r.token);
    }

    private JsonObject requestOtp(Req r) {
        JsonObject method = null;
        for (JsonElement e : list("verification_methods.json"))
            if (e.getAsJsonObject().get("id").getAsInt() == num(r, "id", 0)) method = e.getAsJsonObject();
        if (method == null) throw new ApiError(404, "This verification method does not exist");
        Store.Otp o = new Store.Otp();
        o.token = "WIE-" + hex(3).toUpperCase(Locale.ROOT);
        o.methodId = method.get("id").getAsInt();
        o.createdAt = now();
        s.otps.add(o);
        JsonObject d = obj("token", o.token);
        d.addProperty("message_to_send", "My verification code: " + o.token);
        d.add("verification_method", method);
        return d;
    }

    private JsonObject verifyNumber(Req r, User u) {
        String idToken = str(r, "id_token", "");
        Phonenumber.PhoneNumber n = idToken.startsWith("phone:") ? parse(idToken.substring(6), null) : null;
        if (n == null) throw new ApiError(422, "The phone sign-in token is invalid");
        Contact c = contactFor(n);
        User owner = s.owner(c);
        if (owner != null && owner.id != u.id) throw new ApiError(422, "This number belongs to another account");
        u.contactId = c.id;
        u.verifiedAt = now();
        u.updatedAt = now();
        r.msg = "Your number is verified";
        return userData(u, r.token);
    }

    private JsonObject updateProfile(Req r, User u) {
        String email = str(r, "email");
        if (email != null && !email.isBlank() && !email.trim().equalsIgnoreCase(u.email)) {
            if (s.userByEmail(email) != null) throw new ApiError(422, "This email is already registered");
            u.email = email.trim().toLowerCase(Locale.ROOT);
            if ("email".equals(u.loginType)) {
                u.emailVerifiedAt = null;
                mailCode(u);
            }
        }
        String name = str(r, "name");
        if (name != null && !name.isBlank()) u.name = name.trim();
        for (String k : new String[]{"bio", "gender", "birthday", "location"}) {
            String v = str(r, k);
            if (v != null) switch (k) {
                case "bio": u.bio = v; break;
                case "gender": u.gender = v; break;
                case "birthday": u.birthday = v; break;
                default: u.location = v;
            }
        }
        if (has(r, "profession_id")) u.professionId = num(r, "profession_id", 0) == 0 ? null : num(r, "profession_id", 0);
        if (has(r, "lat")) u.lat = dbl(r, "lat");
        if (has(r, "lng")) u.lng = dbl(r, "lng");
        if (has(r, "links")) u.links = links(r);
        if (bool(r, "delete_image")) u.image = "";
        Part image = r.files.get("image");
        if (image != null && image.bytes.length > 0) u.image = saveImage(image, "users/" + u.id);
        u.guest = false;
        u.updatedAt = now();
        r.msg = "Your profile was updated";
        return userData(u, r.token);
    }

    private JsonObject requestBusiness(Req r, User u) {
        Store.Preference p = new Store.Preference();
        p.bio = str(r, "info", str(r, "bio", ""));
        p.location = str(r, "location", "");
        p.lat = str(r, "lat", str(r, "latitude", "0.0"));
        p.lng = str(r, "lng", str(r, "longitude", "0.0"));
        p.isoCode = str(r, "iso_code", "");
        int type = num(r, "type", num(r, "business_type_id", 0));
        p.businessTypeId = type == 0 ? null : type;
        p.type = p.businessTypeId == null ? str(r, "type", "") : String.valueOf(type);
        String name = str(r, "name");
        if (name != null && !name.isBlank()) u.name = name.trim();
        String email = str(r, "email");
        if (email != null && !email.isBlank() && u.email.isBlank() && s.userByEmail(email) == null) u.email = email.trim();
        if (has(r, "links")) u.links = links(r);
        Part image = r.files.get("image");
        if (image != null && image.bytes.length > 0) u.image = saveImage(image, "users/" + u.id);
        u.preference = p;
        u.businessStatus = "pending";
        u.updatedAt = now();
        Store.Record rec = record("business", u);
        rec.fields.put("name", u.name);
        rec.fields.put("type", String.valueOf(type));
        notify(u, 7, "Business account", "Your business account request is being reviewed", null);
        r.msg = "Your request was sent. We will review it soon";
        return userData(u, r.token);
    }

    private JsonObject uploadContacts(Req r, User u) {
        String iso = defaultIso(r, u);
        int count = 0;
        for (JsonElement e : arr(r, "contacts")) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString().trim() : "";
            JsonElement nums = o.has("numbers") ? o.get("numbers") : o.has("phones") ? o.get("phones") : o.get("number");
            if (name.isEmpty() || nums == null || nums.isJsonNull()) continue;
            JsonArray list = nums.isJsonArray() ? nums.getAsJsonArray() : new JsonArray();
            if (nums.isJsonPrimitive()) list.add(nums);
            for (JsonElement num : list) {
                Phonenumber.PhoneNumber n = parse(num.getAsString(), iso);
                if (n == null) continue;
                if (give(s.names, contactFor(n).id, name, u, NAMES_CAP) != null) count++;
            }
        }
        r.msg = count + " names uploaded";
        return obj("count", count);
    }

    // ---------------------------------------------------------------- search and contacts

    private JsonObject searchByNumber(Req r, User u, boolean light) {
        Phonenumber.PhoneNumber n = parse(str(r, "contact"), str(r, "iso_code"));
        if (n == null) throw new ApiError(422, "The phone number is invalid");
        List<Contact> found = new ArrayList<>();
        if (num(r, "page", 1) <= 1) {
            Contact c = contactFor(n);
            if (hidden(c) && !isOwn(c, u)) {
                if (!light) throw new ApiError(423, "This number is hidden");
            } else {
                found.add(c);
                if (!light) {
                    addHistory(u, c);
                    recordView(u, c);
                }
            }
        }
        return searchData(found, found, u);
    }

    private JsonObject searchByName(Req r, User u) {
        String q = str(r, "name", "").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw new ApiError(400, "Enter a name to search for");
        String iso = str(r, "iso_code", "").trim();
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : arr(r, "types")) types.add((int) Double.parseDouble(e.getAsString()));
        Map<Contact, Integer> score = new LinkedHashMap<>();
        for (Entry e : s.names) {
            if (!e.value.toLowerCase(Locale.ROOT).contains(q)) continue;
            Contact c = s.contact(e.contactId);
            if (c == null || hidden(c) || (!iso.isEmpty() && !iso.equalsIgnoreCase(c.iso))) continue;
            score.merge(c, e.users.size(), Math::max);
        }
        List<Contact> all = new ArrayList<>(score.keySet());
        all.sort((a, b) -> score.get(b) - score.get(a));
        List<Contact> shown = new ArrayList<>(all);
        if (!types.isEmpty()) shown.removeIf(c -> !types.contains(c.carrierType));
        return searchData(pageOf(shown, r, 20), pageOf(all, r, 20), u);
    }

    private JsonObject searchByEmail(Req r, User u) {
        String q = str(r, "email", "").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw new ApiError(400, "Enter an email to search for");
        List<Contact> all = new ArrayList<>();
        for (Entry e : s.emails)
            if (e.value.toLowerCase(Locale.ROOT).contains(q)) addVisible(all, s.contact(e.contactId));
        for (User x : s.users)
            if (!x.deleted && !x.email.isBlank() && x.email.toLowerCase(Locale.ROOT).contains(q)) addVisible(all, s.contact(x.contactId));
        List<Contact> page = pageOf(all, r, 20);
        return searchData(page, page, u);
    }

    private void addVisible(List<Contact> list, Contact c) {
        if (c != null && !hidden(c) && !list.contains(c)) list.add(c);
    }

    private JsonObject searchData(List<Contact> shown, List<Contact> all, User u) {
        JsonObject contacts = new JsonObject();
        contacts.add("data", contactsJson(shown, u));
        contacts.add("_contacts", contactsJson(all, u));
        JsonObject auth = obj("user_id", u.id);
        auth.addProperty("points", u.points);
        JsonObject d = obj("contacts", contacts);
        d.add("auth_info", auth);
        return d;
    }

    private JsonObject addToHistory(Req r, User u) {
        Contact c = visible(contactArg(r, "contact_id"), u);
        addHistory(u, c);
        recordView(u, c);
        r.msg = "Added to your history";
        return null;
    }

    private JsonObject translate(Req r, User u) {
        Contact c = contactArg(r, "contact_id");
        if (u.points < TRANSLATE_COST) throw new ApiError(403, "You have used all your translation points");
        u.points -= TRANSLATE_COST;
        r.msg = "Translated";
        return obj("names", namesJson(c));
    }

    private JsonObject addEntry(Req r, User u, List<Entry> list, String key, int cap) {
        Contact c = contactArg(r, "contact_id");
        String value = str(r, key, "").trim();
        if (value.isEmpty() || (key.equals("email") && !value.contains("@")))
            throw new ApiError(400, "Enter a valid " + key);
        if (give(list, c.id, value, u, cap) == null)
            throw new ApiError(422, "This number already has the most " + key + "s allowed (" + cap + ")");
        User owner = s.owner(c);
        if (owner != null && owner.id != u.id)
            notify(owner, 4, "New " + key + " on your number", "Someone added a " + key + " to your number", c);
        r.msg = key.equals("name") ? "Name added" : "Email added";
        return null;
    }

    /** Adds the user to an existing entry with this value, or makes a new one if under the cap. */
    private Entry give(List<Entry> list, int contactId, String value, User u, int cap) {
        List<Entry> current = s.entries(list, contactId);
        for (Entry e : current)
            if (e.value.equalsIgnoreCase(value)) {
                e.users.add(u.id);
                e.updatedAt = now();
                return e;
            }
        if (current.size() >= cap) return null;
        Entry e = new Entry();
        e.id = s.next(list == s.names ? "name" : "email");
        e.contactId = contactId;
        e.value = value;
        e.createdAt = e.updatedAt = now();
        e.users.add(u.id);
        list.add(e);
        return e;
    }

    private JsonObject suggest(Req r, User u) {
        int id = num(r, "contact_name_id", 0);
        if (s.names.stream().noneMatch(e -> e.id == id)) throw new ApiError(404, "This name does not exist");
        Store.Record rec = record("suggestion", u);
        for (String k : new String[]{"contact_name_id", "reason_type", "reason", "alternative_name"}) rec.fields.put(k, str(r, k, ""));
        r.msg = "Thank you. Your suggestion will be reviewed";
        return null;
    }

    private JsonObject reportSpam(Req r, User u) {
        Phonenumber.PhoneNumber n = parse(str(r, "contact"), defaultIso(r, u));
        if (n == null) throw new ApiError(422, "The phone number is invalid");
        contactFor(n).spammers.add(u.id);
        r.msg = "Reported as spam";
        return null;
    }

    private JsonObject hideContact(Req r, User u) {
        Phonenumber.PhoneNumber n = parse(str(r, "contact"), str(r, "iso_code"));
        Contact c = n == null ? null : s.contactByE164(e164(n));
        if (c == null) throw new ApiError(404, "This number was not found");
        if (hidden(c)) throw new ApiError(302, "This number is already hidden");
        if (u.points < HIDE_COST) throw new ApiError(402, "You need " + HIDE_COST + " points to hide a number; you have " + u.points);
        u.points -= HIDE_COST;
        c.hideUntil = LocalDateTime.now().plusYears(1).format(TIME);
        c.hiddenBy = u.id;
        r.msg = "The number is hidden until " + c.hideUntil;
        return null;
    }

    /**
     * No payment provider is reached here. The session id and URL are made up on this server, the
     * URL opens this server's /checkout/ page, which charges and grants nothing, and
     * payment_status stays "unpaid".
     */
    private JsonObject checkout(Req r, User u) {
        Store.Record rec = record("checkout", u);
        String id = "cs_test_" + hex(12);
        rec.fields.put("id", id);
        rec.fields.put("product_id", str(r, "product_id", ""));
        rec.fields.put("phone", str(r, "phone", ""));
        rec.fields.put("payment_status", "unpaid");
        JsonObject session = obj("id", id);
        session.addProperty("url", base + "checkout/" + id);
        session.addProperty("payment_status", "unpaid");
        JsonObject d = obj("checkout_session", session);
        d.add("errors", new JsonArray());
        r.msg = "Checkout session created";
        return d;
    }

    // ---------------------------------------------------------------- history, viewers, messages, notifications

    private void addHistory(User u, Contact c) {
        s.history.removeIf(h -> h.userId == u.id && h.contactId == c.id);
        Store.History h = new Store.History();
        h.id = s.next("history");
        h.userId = u.id;
        h.contactId = c.id;
        h.createdAt = now();
        s.history.add(h);
    }

    private List<Store.History> historyOf(User u) {
        List<Store.History> rows = new ArrayList<>();
        for (Store.History h : s.history) if (h.userId == u.id && s.contact(h.contactId) != null) rows.add(0, h);
        return rows;
    }

    private JsonObject historyRow(Store.History h, User u) {
        JsonObject o = obj("id", h.id);
        o.add("contact", contactJson(s.contact(h.contactId), u, true));
        return o;
    }

    private JsonObject getHistory(Req r, User u) {
        JsonArray rows = new JsonArray();
        for (Store.History h : historyOf(u)) if (rows.size() < num(r, "length", 10)) rows.add(historyRow(h, u));
        return obj("contacts", rows);
    }

    private JsonObject getHistoryGroups(Req r, User u) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (Store.History h : historyOf(u))
            days.computeIfAbsent(h.createdAt.substring(0, 10), k -> new JsonArray()).add(historyRow(h, u));
        List<JsonElement> groups = new ArrayList<>();
        days.forEach((day, rows) -> {
            JsonObject g = obj("date", day);
            g.add("contacts", rows);
            groups.add(g);
        });
        return paginate(groups, num(r, "page", 1), num(r, "length", 10), "getHistoryGroups");
    }

    private JsonObject deleteHistories(Req r, User u) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : arr(r, "history_ids")) ids.add((int) Double.parseDouble(e.getAsString()));
        if (ids.isEmpty() && has(r, "id")) ids.add(num(r, "id", 0));
        s.history.removeIf(h -> h.userId == u.id && ids.contains(h.id));
        r.msg = "Deleted from your history";
        return null;
    }

    private void recordView(User viewer, Contact c) {
        User owner = s.owner(c);
        if (owner == null || owner.id == viewer.id) return;
        String today = now().substring(0, 10);
        for (Store.View v : s.views)
            if (v.ownerId == owner.id && v.viewerId == viewer.id && v.createdAt.startsWith(today)) {
                v.viewedAt = now();
                v.anonymous = viewer.incognito == 1;
                return;
            }
        Store.View v = new Store.View();
        v.id = s.next("view");
        v.ownerId = owner.id;
        v.viewerId = viewer.id;
        v.anonymous = viewer.incognito == 1;
        v.createdAt = v.viewedAt = now();
        s.views.add(v);
        notify(owner, 11, "Someone searched your number",
                (v.anonymous || viewer.name.isBlank() ? "Someone" : viewer.name) + " searched for your number", c);
    }

    private JsonObject viewers(Req r, User u) {
        List<JsonElement> rows = new ArrayList<>();
        for (int i = s.views.size() - 1; i >= 0; i--) {
            Store.View v = s.views.get(i);
            if (v.ownerId != u.id) continue;
            User who = s.user(v.viewerId);
            // who searched is a paid feature: a free account learns only how many searched
            boolean anon = v.anonymous || who == null || u.subscriptionProductId == null;
            JsonObject o = obj("id", v.id);
            o.addProperty("user_id", anon ? 0 : who.id);
            o.addProperty("name", anon ? "Anonymous" : who.name.isBlank() ? "Unknown" : who.name);
            o.addProperty("image_url", anon ? "" : imageUrl(who));
            o.addProperty("avatar_color", color(anon ? 0 : who.id));
            o.addProperty("is_anonymous_user", anon ? 1 : 0);
            o.addProperty("viewed_date", v.viewedAt);
            o.addProperty("created_at", v.createdAt);
            rows.add(o);
        }
        JsonObject d = obj("viewers", paginate(rows, num(r, "page", 1), num(r, "length", 20), "getProfileViewers"));
        d.addProperty("viewers_count", rows.size());
        return d;
    }

    private JsonObject truthMessages(Req r, User u) {
        boolean sending = "sending".equals(str(r, "type", "receiving"));
        List<JsonElement> rows = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Store.Message m = s.messages.get(i);
            boolean mine = sending ? m.fromUserId == u.id && !m.deletedBySender : m.toUserId == u.id && !m.deletedByReceiver;
            if (!mine) continue;
            JsonObject o = obj("id", m.id);
            o.addProperty("message", m.message);
            o.addProperty("created_at", m.createdAt);
            o.addProperty("read_at", m.readAt);
            o.addProperty("seen", m.readAt != null);
            o.addProperty("email", sending ? m.email : null);
            o.addProperty("phone", sending ? m.phone : null);
            User to = s.user(m.toUserId);
            JsonObject recipient = null;
            if (sending && to != null) {
                recipient = obj("id", to.id);
                recipient.addProperty("name", to.name);
            }
            o.add("user", recipient);
            rows.add(o);
        }
        return obj("messages", paginate(rows, num(r, "page", 1), num(r, "length", 20), "getTruthMessages"));
    }

    private JsonObject sendTruthMessage(Req r, User u) {
        String text = str(r, "message", "").trim();
        if (text.isEmpty()) throw new ApiError(422, "Write a message first");
        if (text.length() > 300) throw new ApiError(422, "The message may have at most 300 characters");
        String email = str(r, "email", "").trim(), phone = str(r, "phone", "").trim();
        User to;
        if ("email".equals(str(r, "set_by"))) {
            to = s.userByEmail(email);
        } else {
            Phonenumber.PhoneNumber n = parse(phone, str(r, "iso_code"));
            if (n == null) throw new ApiError(422, "The phone number is invalid");
            phone = e164(n);
            to = s.owner(s.contactByE164(phone));
        }
        if (to == null) throw new ApiError(404, "This person does not use the app yet");
        if (to.id == u.id) throw new ApiError(422, "You can't send a message to yourself");
        deliver(u.id, to, text, email.isEmpty() ? null : email, phone.isEmpty() ? null : phone);
        r.msg = "Your message was sent";
        return null;
    }

    private void deliver(int from, User to, String text, String email, String phone) {
        if (to.enableRm != 1) throw new ApiError(403, "This person is not receiving messages");
        Store.Message m = new Store.Message();
        m.id = s.next("message");
        m.fromUserId = from;
        m.toUserId = to.id;
        m.email = email;
        m.phone = phone;
        m.message = text;
        m.createdAt = now();
        s.messages.add(m);
        notify(to, 9, "New anonymous message", "You received a new anonymous message", null);
    }

    private JsonObject deleteMessage(Req r, User u) {
        boolean all = bool(r, "all");
        int id = num(r, "id", 0);
        int n = 0;
        for (Store.Message m : s.messages) {
            if (m.toUserId == u.id && (all || m.id == id)) { m.deletedByReceiver = true; n++; }
            else if (!all && m.fromUserId == u.id && m.id == id) { m.deletedBySender = true; n++; }
        }
        if (n == 0 && !all) throw new ApiError(404, "This message does not exist");
        r.msg = "Deleted";
        return null;
    }

    private JsonObject seenMessages(Req r, User u) {
        boolean all = bool(r, "all") || !has(r, "id");
        for (Store.Message m : s.messages)
            if (m.toUserId == u.id && m.readAt == null && (all || m.id == num(r, "id", 0))) m.readAt = now();
        return null;
    }

    private void notify(User to, int type, String title, String message, Contact c) {
        Store.Notice n = new Store.Notice();
        n.id = UUID.randomUUID().toString();
        n.userId = to.id;
        n.type = type;
        n.title = title;
        n.message = message;
        n.contactId = c == null ? null : c.id;
        n.action = c == null ? "" : title + "/" + c.id;
        n.createdAt = now();
        s.notices.add(n);
        StubServer.log("push to user " + to.id + ": {type: " + type + ", notify_id: " + n.id + ", action: \"" + n.action + "\"} " + message);
    }

    private JsonObject notifications(Req r, User u) {
        String q = str(r, "contact", "").trim();
        Phonenumber.PhoneNumber n = q.isEmpty() ? null : parse(q, str(r, "iso_code"));
        String e164 = n == null ? null : e164(n);
        List<JsonElement> rows = new ArrayList<>();
        for (int i = s.notices.size() - 1; i >= 0; i--) {
            Store.Notice x = s.notices.get(i);
            if (x.userId != u.id) continue;
            Contact c = s.contact(x.contactId);
            if (!q.isEmpty() && !(c != null && c.e164.equals(e164))
                    && !(x.title + " " + x.message).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            JsonObject o = obj("id", x.id);
            o.addProperty("type", String.valueOf(x.type));
            o.addProperty("title", x.title);
            o.addProperty("message", x.message);
            o.addProperty("image", x.image);
            o.addProperty("action", x.action);
            o.addProperty("contact_id", x.contactId);
            o.addProperty("created_at", x.createdAt);
            o.addProperty("read_at", x.readAt);
            o.addProperty("seen", x.readAt != null);
            rows.add(o);
        }
        return obj("notifications", paginate(rows, num(r, "page", 1), num(r, "length", 20), "getNotifications"));
    }

    private JsonObject deleteNotification(Req r, User u) {
        boolean all = bool(r, "all");
        String id = str(r, "id", "");
        if (!s.notices.removeIf(x -> x.userId == u.id && (all || x.id.equals(id))) && !all)
            throw new ApiError(404, "This notification does not exist");
        r.msg = all ? "All notifications were deleted" : "Notification deleted";
        return null;
    }

    private JsonObject seenNotification(Req r, User u) {
        boolean all = bool(r, "all");
        String id = str(r, "id", "");
        for (Store.Notice x : s.notices) if (x.userId == u.id && x.readAt == null && (all || x.id.equals(id))) x.readAt = now();
        return null;
    }

    private JsonObject contactUs(Req r, User u) {
        if (str(r, "message", "").isBlank()) throw new ApiError(422, "Write a message first");
        Store.Record rec = record("contact_us", u);
        for (String k : new String[]{"type", "name", "email", "message"}) rec.fields.put(k, str(r, k, ""));
        StubServer.log("contact us from " + rec.fields.get("email") + ": " + rec.fields.get("message"));
        r.msg = "Thank you. We received your message";
        return null;
    }

    // ---------------------------------------------------------------- JSON views

    private JsonObject userData(User u, String token) {
        return obj("user", userJson(u, token, true));
    }

    private JsonObject loginData(Req r, User u) {
        String token = hex(20);
        s.tokens.put(token, u.id);
        if (!r.deviceId.isBlank()) u.deviceId = r.deviceId;
        u.updatedAt = now();
        return userData(u, token);
    }

    private JsonObject userJson(User u, String token, boolean self) {
        JsonObject o = obj("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("token", self ? token : "");
        o.addProperty("email", self ? u.email : "");
        o.addProperty("user_email", self ? u.email : "");
        o.addProperty("image_url", imageUrl(u));
        o.addProperty("is_business", u.isBusiness);
        o.addProperty("business_status", u.businessStatus);
        o.addProperty("is_guest", u.guest);
        o.addProperty("login_type", u.loginType);
        o.addProperty("email_verified_at", u.emailVerifiedAt);
        o.addProperty("verified_at", u.verifiedAt);
        o.addProperty("device_id", self ? u.deviceId : "");
        o.addProperty("created_at", u.createdAt);
        o.addProperty("updated_at", u.updatedAt);
        o.addProperty("birthday", u.birthday);
        o.addProperty("gender", u.gender);
        o.addProperty("points", self ? u.points : 0);
        o.addProperty("bio", u.bio);
        o.addProperty("location", u.location);
        o.addProperty("lat", u.lat);
        o.addProperty("lng", u.lng);
        o.addProperty("profession_id", u.professionId);
        o.add("contact", self && s.contact(u.contactId) != null ? contactJson(s.contact(u.contactId), u, false) : null);
        o.addProperty("contact_id", u.contactId);
        o.add("preference", preferenceJson(u));
        o.add("subscription_to", self ? subscriptionJson(u) : null);
        o.add("links", linksJson(u));
        o.add("banner", self ? bannerJson() : null);
        o.addProperty("messages_count", self ? s.messages.stream().filter(m -> m.toUserId == u.id && !m.deletedByReceiver && m.readAt == null).count() : 0);
        o.addProperty("notifications_count", self ? s.notices.stream().filter(x -> x.userId == u.id && x.readAt == null).count() : 0);
        o.addProperty("viewers_count", self ? s.views.stream().filter(v -> v.ownerId == u.id).count() : 0);
        o.addProperty("enable_rm", u.enableRm);
        o.addProperty("enable_anonymous_mode", u.incognito);
        o.addProperty("messages_link", base + "m/" + u.messagesUuid);
        return o;
    }

    /** The paid plan with its pivot (is_expired 0), or null for a free account. */
    private JsonObject subscriptionJson(User u) {
        if (u.subscriptionProductId == null) return null;
        for (JsonElement e : subscriptions()) {
            JsonObject o = e.getAsJsonObject();
            if (!u.subscriptionProductId.equals(o.get("product_id").getAsString())) continue;
            JsonObject pivot = obj("is_expired", 0);
            pivot.addProperty("subscription_id", o.get("id").getAsInt());
            pivot.addProperty("user_id", u.id);
            o.add("pivot", pivot);
            return o;
        }
        return null;
    }

    /** The current offer while it has not expired, with the plans it discounts. */
    private JsonObject bannerJson() {
        Store.Banner b = s.banner;
        if (b == null || b.expiryDate == null || LocalDateTime.parse(b.expiryDate, TIME).isBefore(LocalDateTime.now())) return null;
        JsonObject o = obj("id", b.id);
        o.addProperty("title", b.title);
        o.addProperty("description", b.description);
        o.addProperty("image", b.image);
        o.addProperty("expiry_date", b.expiryDate);
        JsonArray offers = new JsonArray();
        for (JsonElement e : subscriptions()) {
            JsonObject p = e.getAsJsonObject();
            if (!b.productIds.contains(p.get("product_id").getAsString())) continue;
            p.addProperty("discount", b.discount);
            offers.add(p);
        }
        o.add("offers", offers);
        return o;
    }

    private JsonObject socialData(User u) {
        JsonObject o = obj("email", u.email);
        o.addProperty("login_type", u.loginType);
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.name.isBlank() ? "" : u.name.substring(0, 1).toUpperCase(Locale.ROOT));
        o.addProperty("avatar_color", color(u.id));
        o.addProperty("image_url", imageUrl(u));
        return o;
    }

    private JsonObject preferenceJson(User u) {
        Store.Preference p = u.preference;
        if (p == null) return null;
        JsonObject o = obj("user_id", u.id);
        o.addProperty("bio", p.bio);
        o.addProperty("lat", p.lat);
        o.addProperty("lng", p.lng);
        o.addProperty("location", p.location);
        o.addProperty("business_type_id", p.businessTypeId);
        o.addProperty("type", p.type);
        o.addProperty("iso_code", p.isoCode);
        JsonObject type = null;
        for (JsonElement e : businessTypes())
            if (p.businessTypeId != null && e.getAsJsonObject().get("id").getAsInt() == p.businessTypeId) type = e.getAsJsonObject();
        o.addProperty("business_type_name", type == null ? p.type : type.get("title").getAsString());
        o.add("business_type", type);
        return o;
    }

    private JsonArray linksJson(User u) {
        JsonArray a = new JsonArray();
        if (u != null && u.links != null) for (Map<String, String> l : u.links) {
            JsonObject o = obj("link", l.getOrDefault("link", ""));
            o.addProperty("slug", l.getOrDefault("slug", ""));
            a.add(o);
        }
        return a;
    }

    private JsonArray contactsJson(List<Contact> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Contact c : list) a.add(contactJson(c, viewer, true));
        return a;
    }

    private JsonObject contactJson(Contact c, User viewer, boolean withOwner) {
        List<Entry> names = s.entries(s.names, c.id), emails = s.entries(s.emails, c.id);
        User owner = s.owner(c);
        JsonObject o = obj("id", c.id);
        o.addProperty("uuid", c.uuid);
        o.addProperty("country_id", c.countryCode);
        o.addProperty("name", !names.isEmpty() ? names.get(0).value : owner != null ? owner.name : "");
        o.addProperty("e164", c.e164);
        o.addProperty("international", c.international);
        o.addProperty("national", c.national);
        o.addProperty("iso_code", c.iso);
        JsonArray emailList = new JsonArray();
        for (Entry e : emails) {
            JsonObject x = obj("id", e.id);
            x.addProperty("contact_id", c.id);
            x.addProperty("email", e.value);
            x.addProperty("count", e.users.size());
            x.addProperty("created_at", e.createdAt);
            x.addProperty("updated_at", e.updatedAt);
            emailList.add(x);
        }
        o.add("emails", emailList);
        o.addProperty("hide_until", hidden(c) ? c.hideUntil : null);
        o.addProperty("is_hidden", hidden(c) ? 1 : 0);
        o.addProperty("spams_count", c.spammers.size());
        o.addProperty("spammed_by_user", viewer != null && c.spammers.contains(viewer.id));
        o.addProperty("carrier_type", c.carrierType);
        o.addProperty("carrier_type_text", c.carrierTypeText);
        o.addProperty("carrier_name", "");
        o.addProperty("avatar_color", color(c.id));
        o.add("user", withOwner && owner != null ? userJson(owner, null, false) : null);
        o.addProperty("location", c.location);
        o.addProperty("is_country_location", true);
        o.add("lat", null);
        o.add("lng", null);
        JsonArray links = linksJson(owner), slugs = new JsonArray();
        for (JsonElement l : links) slugs.add(l.getAsJsonObject().get("slug"));
        o.add("links", links);
        o.addProperty("names_count", names.size());
        o.addProperty("new_names_count", names.stream().filter(this::isNew).count());
        o.addProperty("emails_count", emails.size());
        o.addProperty("links_count", links.size());
        o.add("links_slug", slugs);
        o.addProperty("created_at", c.createdAt);
        o.addProperty("updated_at", c.updatedAt);
        return o;
    }

    /** A contact's full card: the contact with the names saved for it. */
    private JsonObject details(Contact c, User u) {
        JsonObject o = contactJson(c, u, true);
        o.add("names", namesJson(c));
        return o;
    }

    private JsonArray namesJson(Contact c) {
        JsonArray a = new JsonArray();
        for (Entry e : s.entries(s.names, c.id)) {
            JsonObject o = obj("id", e.id);
            o.addProperty("contact_id", c.id);
            o.addProperty("name", e.value);
            o.addProperty("name_primary", e.value);
            o.addProperty("count", e.users.size());
            o.add("owner_number", null);
            o.addProperty("is_new", isNew(e));
            o.addProperty("created_at", e.createdAt);
            o.addProperty("updated_at", e.updatedAt);
            a.add(o);
        }
        return a;
    }

    private boolean isNew(Entry e) {
        return e.createdAt.compareTo(LocalDateTime.now().minusDays(7).format(TIME)) > 0;
    }

    private JsonObject paginate(List<JsonElement> all, int page, int per, String method) {
        page = Math.max(1, page);
        per = per <= 0 ? 20 : per;
        int total = all.size(), last = Math.max(1, (total + per - 1) / per), from = (page - 1) * per;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(total, from + per); i++) rows.add(all.get(i));
        JsonObject o = obj("current_page", page);
        o.add("data", rows);
        o.addProperty("last_page", last);
        o.addProperty("next_page_url", page < last ? base + "api/" + method + "?page=" + (page + 1) : null);
        o.addProperty("per_page", per);
        o.addProperty("total", total);
        return o;
    }

    private <T> List<T> pageOf(List<T> all, Req r, int defaultLength) {
        int per = Math.max(1, num(r, "length", defaultLength)), from = (Math.max(1, num(r, "page", 1)) - 1) * per;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    // ---------------------------------------------------------------- static data

    private String text(String file) {
        try {
            return Files.readString(data.resolve(file), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    private JsonArray list(String file) {
        String t = text(file);
        return t.isEmpty() ? new JsonArray() : JsonParser.parseString(t).getAsJsonArray();
    }

    private JsonArray stamped(JsonArray items, boolean image) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (image && !o.has("image")) o.add("image", null);
            o.addProperty("created_at", STATIC_DATE);
            o.addProperty("updated_at", STATIC_DATE);
        }
        return items;
    }

    private JsonArray businessTypes() {
        JsonArray items = stamped(list("business_types.json"), true);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject(), en = obj("lang", "en");
            en.add("title", o.get("title"));
            JsonArray langs = new JsonArray();
            langs.add(en);
            o.add("languages", langs);
        }
        return items;
    }

    private JsonArray subscriptions() {
        JsonArray items = stamped(list("subscriptions.json"), false);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject(), en = obj("lang", "en");
            en.add("title", o.get("title"));
            en.add("description", o.get("description"));
            JsonArray langs = new JsonArray();
            langs.add(en);
            o.add("languages", langs);
            o.addProperty("os", "android");
            o.add("free_trial_product_id", null);
            o.add("pivot", null);
        }
        return items;
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(String loginType) {
        User u = new User();
        u.id = s.next("user");
        u.loginType = loginType;
        u.points = START_POINTS;
        u.messagesUuid = UUID.randomUUID().toString();
        u.createdAt = u.updatedAt = now();
        s.users.add(u);
        return u;
    }

    private Store.Record record(String kind, User u) {
        Store.Record rec = new Store.Record();
        rec.id = s.next(kind);
        rec.kind = kind;
        rec.userId = u == null ? 0 : u.id;
        rec.createdAt = now();
        s.records.add(rec);
        return rec;
    }

    private void mailCode(User u) {
        u.emailCode = String.format("%06d", random.nextInt(1_000_000));
        mail(u.email, "Your verification code", "Your verification code is " + u.emailCode);
    }

    private static void mail(String to, String subject, String body) {
        StubServer.log("mail to " + to + " | " + subject + " | " + body);
    }

    private void setPassword(User u, String password) {
        u.salt = hex(16);
        u.passwordHash = hash(password, u.salt);
    }

    private static String hash(String password, String salt) {
        if (salt == null) return "";
        try {
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256))
                    .getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String color(int id) {
        return COLORS[Math.floorMod(id, COLORS.length)];
    }

    private String imageUrl(User u) {
        return u.image == null || u.image.isEmpty() ? "" : base + "images/" + u.image;
    }

    private String saveImage(Part p, String prefix) {
        String name = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? "png" : name.endsWith(".webp") ? "webp" : "jpg";
        String file = prefix + "-" + s.next("image") + "." + ext;
        s.images.put(file, Base64.getEncoder().encodeToString(p.bytes));
        return file;
    }

    private boolean hidden(Contact c) {
        return c.hideUntil != null && c.hideUntil.compareTo(now()) > 0;
    }

    private boolean isOwn(Contact c, User u) {
        return u.contactId != null && u.contactId == c.id || c.hiddenBy != null && c.hiddenBy == u.id;
    }

    private Contact visible(Contact c, User u) {
        if (hidden(c) && !isOwn(c, u)) throw new ApiError(423, "This number is hidden");
        return c;
    }

    private Contact contactArg(Req r, String key) {
        Contact c = s.contact(num(r, key, 0));
        if (c == null) throw new ApiError(404, "This contact does not exist");
        return c;
    }

    private String defaultIso(Req r, User u) {
        String iso = str(r, "iso_code", "");
        if (!iso.isBlank()) return iso;
        Contact own = u == null ? null : s.contact(u.contactId);
        return own != null ? own.iso : "US";
    }

    /** A possible number in the region (or international with +/00), else null. */
    private Phonenumber.PhoneNumber parse(String raw, String iso) {
        if (raw == null) return null;
        StringBuilder t = new StringBuilder();
        for (char ch : raw.toCharArray()) {
            if (ch >= '\u0660' && ch <= '\u0669') ch = (char) ('0' + ch - '\u0660');
            if (ch >= '\u06F0' && ch <= '\u06F9') ch = (char) ('0' + ch - '\u06F0');
            if (ch == '+' || (ch >= '0' && ch <= '9')) t.append(ch);
        }
        String n = t.toString();
        if (n.startsWith("00")) n = "+" + n.substring(2);
        if (n.replace("+", "").isEmpty()) return null;
        try {
            Phonenumber.PhoneNumber p = phones.parse(n, iso == null || iso.isBlank() ? "ZZ" : iso.toUpperCase(Locale.ROOT));
            return phones.isPossibleNumber(p) ? p : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    private String e164(Phonenumber.PhoneNumber n) {
        return phones.format(n, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    private Contact contactFor(Phonenumber.PhoneNumber n) {
        Contact c = s.contactByE164(e164(n));
        if (c != null) return c;
        c = new Contact();
        c.id = s.next("contact");
        c.uuid = UUID.randomUUID().toString();
        c.e164 = e164(n);
        c.international = phones.format(n, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        c.national = phones.format(n, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        String region = phones.getRegionCodeForNumber(n);
        c.iso = region == null ? "" : region;
        c.countryCode = n.getCountryCode();
        switch (phones.getNumberType(n)) {
            case MOBILE: case FIXED_LINE_OR_MOBILE: case PAGER: c.carrierType = 1; c.carrierTypeText = "Mobile"; break;
            case FIXED_LINE: c.carrierType = 2; c.carrierTypeText = "Landline"; break;
            case TOLL_FREE: case SHARED_COST: case PREMIUM_RATE: case UAN: case VOIP: case PERSONAL_NUMBER: case VOICEMAIL:
                c.carrierType = 3; c.carrierTypeText = "Hotline"; break;
            default: c.carrierType = 0; c.carrierTypeText = "Unknown";
        }
        c.location = c.iso.isEmpty() ? "" : new Locale("", c.iso).getDisplayCountry(Locale.ENGLISH);
        c.createdAt = c.updatedAt = now();
        s.contacts.add(c);
        return c;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, value == null ? null : value.toString());
        return o;
    }

    private static boolean has(Req r, String k) {
        return r.f.has(k) && !r.f.get(k).isJsonNull();
    }

    private static String str(Req r, String k) {
        JsonElement e = r.f.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(Req r, String k, String def) {
        String v = str(r, k);
        return v == null ? def : v;
    }

    private static int num(Req r, String k, int def) {
        String v = str(r, k);
        try {
            return v == null || v.isBlank() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Double dbl(Req r, String k) {
        String v = str(r, k);
        try {
            return v == null || v.isBlank() ? null : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean bool(Req r, String k) {
        String v = str(r, k);
        return v != null && (v.equalsIgnoreCase("true") || v.trim().equals("1"));
    }

    /** An array sent as a JSON array, as its text, as {"values"|"links"|"contacts": [...]}, or as "a,b". */
    private static JsonArray arr(Req r, String k) {
        JsonElement e = r.f.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonPrimitive()) {
            String t = e.getAsString().trim();
            if (t.isEmpty()) return new JsonArray();
            try {
                e = JsonParser.parseString(t);
            } catch (RuntimeException x) {
                e = null;
            }
            if (e == null || e.isJsonPrimitive()) {
                JsonArray a = new JsonArray();
                for (String p : t.split(",")) if (!p.isBlank()) a.add(p.trim());
                return a;
            }
        }
        if (e.isJsonObject())
            for (String key : new String[]{"values", "links", "contacts", "nameValuePairs"})
                if (e.getAsJsonObject().has(key)) e = e.getAsJsonObject().get(key);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<Map<String, String>> links(Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : arr(r, "links")) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            Map<String, String> l = new HashMap<>();
            l.put("link", o.has("link") ? o.get("link").getAsString() : "");
            l.put("slug", o.has("slug") ? o.get("slug").getAsString() : "");
            out.add(l);
        }
        return out;
    }

    // ---------------------------------------------------------------- pages (not under api/)

    synchronized void page(Req r, HttpExchange ex) throws IOException {
        try {
            servePage(r, ex);
        } finally {
            s.save();
        }
    }

    private void servePage(Req r, HttpExchange ex) throws IOException {
        String p = r.path;
        boolean post = "POST".equalsIgnoreCase(r.verb);
        if (p.equals("/")) {
            html(ex, 200, "Test server", "<p>The app's test server is running. The API is under /api/.</p>");
        } else if (p.equals("/page/pricing")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : list("subscriptions.json")) {
                JsonObject o = e.getAsJsonObject();
                b.append("<li>").append(esc(o.get("title").getAsString())).append(": ").append(o.get("price").getAsString()).append("$</li>");
            }
            html(ex, 200, "Plans", b + "</ul><p>Online payment is not available on this test server.</p>");
        } else if (p.equals("/page/refund-policy")) {
            html(ex, 200, "Refund policy", "<p>" + esc(text("refund.txt")).replace("\n", "<br>") + "</p>");
        } else if (p.equals("/app")) {
            html(ex, 200, "Get the app", "<p>This build of the app is not published in a store. Ask the person who shared this link for a copy.</p>");
        } else if (p.startsWith("/images/flags/") && p.endsWith(".png")) {
            StubServer.send(ex, 200, "image/png", flag(p.substring(14, p.length() - 4).toLowerCase(Locale.ROOT)));
        } else if (p.startsWith("/images/") && s.images.containsKey(p.substring(8))) {
            String f = p.substring(8);
            StubServer.send(ex, 200, f.endsWith(".png") ? "image/png" : f.endsWith(".webp") ? "image/webp" : "image/jpeg",
                    Base64.getDecoder().decode(s.images.get(f)));
        } else if (p.startsWith("/m/")) {
            messagePage(r, ex, post);
        } else if (p.startsWith("/checkout/")) {
            boolean known = s.records.stream().anyMatch(x -> "checkout".equals(x.kind) && p.substring(10).equals(x.fields.get("id")));
            html(ex, known ? 200 : 404, "Payment", known
                    ? "<p>Payment is not available on this test server. Nothing was charged and nothing was granted.</p><p>Go back to the app.</p>"
                    : "<p>This checkout session does not exist.</p>");
        } else if (p.startsWith("/password/reset/")) {
            resetPage(r, ex, post, p.substring(16));
        } else if (p.equals("/hooks/whatsapp") && post) {
            whatsappHook(r, ex);
        } else {
            html(ex, 404, "Not found", "<p>Nothing here.</p>");
        }
    }

    /** An inbound WhatsApp message: "from" (the sender's phone) and "text" holding a token. */
    private void whatsappHook(Req r, HttpExchange ex) throws IOException {
        // This hook takes the place of a real inbound WhatsApp message. A POST naming the sender
        // and text binds the sender's number to the last stored token found in the text, and login
        // then accepts that token as otp_token.
        String from = str(r, "from", "").trim(), text = str(r, "text", "");
        Phonenumber.PhoneNumber n = parse(from.startsWith("+") || from.startsWith("00") ? from : "+" + from, null);
        if (n == null) throw new ApiError(422, "The sender's number is invalid");
        Store.Otp otp = null;
        for (Store.Otp o : s.otps) if (text.toUpperCase(Locale.ROOT).contains(o.token.toUpperCase(Locale.ROOT))) otp = o;
        if (otp == null) throw new ApiError(404, "No verification token in this message");
        otp.phone = e164(n);
        StubServer.log("whatsapp from " + otp.phone + " bound to token " + otp.token);
        StubServer.send(ex, 200, "application/json; charset=utf-8",
                StubServer.envelope(200, true, "The number is bound to the token").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void messagePage(Req r, HttpExchange ex, boolean post) throws IOException {
        String uuid = r.path.substring(3);
        User to = null;
        for (User u : s.users) if (!u.deleted && uuid.equals(u.messagesUuid)) to = u;
        if (to == null) {
            html(ex, 404, "Not found", "<p>This message link does not exist.</p>");
            return;
        }
        String title = "Send " + (to.name.isBlank() ? "this person" : esc(to.name)) + " an anonymous message";
        String form = "<form method='post'><textarea name='message' maxlength='300' rows='5' cols='40'></textarea><br><button type='submit'>Send</button></form>";
        if (!post) {
            html(ex, 200, title, to.enableRm == 1 ? form : "<p>This person is not receiving messages right now.</p>");
            return;
        }
        String text = str(r, "message", "").trim();
        if (text.isEmpty() || text.length() > 300) {
            html(ex, 422, title, "<p>Write a message of 1 to 300 characters.</p>" + form);
        } else if (to.enableRm != 1) {
            html(ex, 403, title, "<p>This person is not receiving messages right now.</p>");
        } else {
            deliver(0, to, text, null, null);
            html(ex, 200, title, "<p>Your message was sent.</p>");
        }
    }

    private void resetPage(Req r, HttpExchange ex, boolean post, String token) throws IOException {
        User u = s.user(s.resets.get(token));
        if (u == null) {
            html(ex, 404, "Reset password", "<p>This link is not valid any more.</p>");
            return;
        }
        String form = "<form method='post'><input type='password' name='password' placeholder='New password'><br>"
                + "<input type='password' name='password_confirmation' placeholder='Repeat it'><br><button type='submit'>Save</button></form>";
        String password = str(r, "password", "");
        if (!post) {
            html(ex, 200, "Reset password", form);
        } else if (password.length() < 6 || !password.equals(str(r, "password_confirmation", ""))) {
            html(ex, 422, "Reset password", "<p>Enter the same password twice, at least 6 characters.</p>" + form);
        } else {
            setPassword(u, password);
            s.resets.remove(token);
            html(ex, 200, "Reset password", "<p>Your password was changed. Sign in with it in the app.</p>");
        }
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        StubServer.send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** A tiny 24x16 three-stripe PNG whose colours come from the country code. */
    private static byte[] flag(String iso) throws IOException {
        int w = 24, h = 16, seed = iso.hashCode();
        int[] stripes = {0xFFFFFF & (seed * 2654435), 0xFFFFFF, 0xFFFFFF & (seed * 40503 + 0x3355AA)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int rgb = stripes[y * 3 / h];
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
