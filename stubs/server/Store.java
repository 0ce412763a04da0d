/*
 * Stand-in for the storage of the app's own backend (which can't be had): plain in-memory records,
 * optionally saved to a JSON file after each request. Used by server.Router only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String name = "", email = "", passwordHash, salt, loginType = "", deviceId = "";
        boolean guest, deleted;
        String emailVerifiedAt, verifiedAt, createdAt, updatedAt;
        Integer contactId, professionId;
        String image = "", birthday = "", gender = "", bio = "", location = "";
        Double lat, lng;
        int points;
        List<Map<String, String>> links = new ArrayList<>();
        int enableRm = 1, incognito;
        int isBusiness;
        String businessStatus;
        Preference preference;
        String emailCode, messagesUuid;
        /** The plan the account paid for (a product_id of subscriptions.json); checkout never sets it. */
        String subscriptionProductId;
    }

    /** A limited-time offer shown to every account until it expires: the plans (product ids) it discounts. */
    static final class Banner {
        int id;
        String title = "", description = "", image = "", expiryDate;
        List<String> productIds = new ArrayList<>();
        String discount = "50";
    }

    static final class Preference {
        String bio = "", lat = "0.0", lng = "0.0", location = "", type = "", isoCode = "";
        Integer businessTypeId;
    }

    static final class Contact {
        int id, countryCode, carrierType;
        String uuid, e164, international, national, iso, carrierTypeText, location, createdAt, updatedAt;
        String hideUntil;
        Integer hiddenBy;
        Set<Integer> spammers = new LinkedHashSet<>();
    }

    /** A name (tag) or an email given for a contact; its count is the number of users who gave it. */
    static final class Entry {
        int id, contactId;
        String value, createdAt, updatedAt;
        Set<Integer> users = new LinkedHashSet<>();
    }

    static final class History {
        int id, userId, contactId;
        String createdAt;
    }

    static final class View {
        int id, ownerId, viewerId;
        boolean anonymous;
        String createdAt, viewedAt;
    }

    static final class Message {
        int id, fromUserId, toUserId;
        String email, phone, message, createdAt, readAt;
        boolean deletedByReceiver, deletedBySender;
    }

    static final class Notice {
        String id, title, message, image = "", action = "", createdAt, readAt;
        int userId, type;
        Integer contactId;
    }

    static final class Otp {
        String token, phone, createdAt;
        int methodId;
    }

    static final class Record {
        int id, userId;
        String kind, createdAt;
        Map<String, String> fields = new HashMap<>();
    }

    final Map<String, Integer> seq = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> resets = new HashMap<>();
    final List<Contact> contacts = new ArrayList<>();
    final List<Entry> names = new ArrayList<>();
    final List<Entry> emails = new ArrayList<>();
    final List<History> history = new ArrayList<>();
    final List<View> views = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Otp> otps = new ArrayList<>();
    /** suggestions, contact-us messages, business requests and checkout sessions */
    final List<Record> records = new ArrayList<>();
    /** uploaded images: file name to Base64 bytes */
    final Map<String, String> images = new HashMap<>();
    /** the current limited-time offer, if any */
    Banner banner;

    private transient Path file;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    int next(String kind) {
        int n = seq.getOrDefault(kind, 0) + 1;
        seq.put(kind, n);
        return n;
    }

    static Store open(Path file) throws IOException {
        Store s = file != null && Files.exists(file)
                ? GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), Store.class)
                : new Store();
        s.file = file;
        return s;
    }

    void save() {
        if (file == null) return;
        try {
            Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("[stub-server] could not save " + file + ": " + e);
        }
    }

    User user(Integer id) {
        if (id == null) return null;
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    Contact contact(Integer id) {
        if (id == null) return null;
        for (Contact c : contacts) if (c.id == id) return c;
        return null;
    }

    Contact contactByE164(String e164) {
        for (Contact c : contacts) if (c.e164.equals(e164)) return c;
        return null;
    }

    /** The live account whose verified number is this contact. */
    User owner(Contact c) {
        if (c == null) return null;
        for (User u : users) if (!u.deleted && u.contactId != null && u.contactId == c.id) return u;
        return null;
    }

    User userByEmail(String email) {
        if (email == null || email.isBlank()) return null;
        for (User u : users) if (!u.deleted && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    List<Entry> entries(List<Entry> all, int contactId) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : all) if (e.contactId == contactId) out.add(e);
        out.sort((a, b) -> a.users.size() != b.users.size() ? b.users.size() - a.users.size() : a.id - b.id);
        return out;
    }
}
