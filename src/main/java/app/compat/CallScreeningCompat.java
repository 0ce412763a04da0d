package app.compat;

import android.os.LocaleList;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.prisazo.wie.application.services.call.ScreeningService;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Thin static wrappers over platform and JDK calls.
 */
public abstract class CallScreeningCompat {
    public static StringJoiner newCategoryJoiner() {
        // After adding "x" and "y", this gives " conversion category (one of: x, y)". With nothing
        // added, it gives " conversion category (one of: )".
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

    public static void rejectCall(CallScreeningService.CallResponse.Builder builder) {
        builder.setRejectCall(true);
    }

    public static void showCallLog(CallScreeningService.CallResponse.Builder builder) {
        // Passing false keeps the screened call in the call log.
        builder.setSkipCallLog(false);
    }

    public static CallScreeningService.CallResponse.Builder newCallResponseBuilder() {
        return new CallScreeningService.CallResponse.Builder();
    }

    public static Object lookupOrNull(ConcurrentHashMap concurrentHashMap, String key) {
        // Returns null for an absent key. A null key throws NullPointerException, because
        // ConcurrentHashMap rejects null keys.
        return concurrentHashMap.getOrDefault(key, null);
    }

    public static Spliterator toSpliterator(Iterator iterator) {
        // 16 is Spliterator.ORDERED, so the iterator's order is kept and no size is reported.
        return Spliterators.spliteratorUnknownSize(iterator, 16);
    }

    public static StringJoiner newOneOfJoiner() {
        return new StringJoiner(", ", "(one of: ", ")");
    }

    public static Stream toStream(Supplier sequenceSupplier) {
        // The spliterator is requested from the supplier only when a terminal operation starts. 16
        // is ORDERED, and false makes the stream sequential.
        return StreamSupport.stream(sequenceSupplier, 16, false);
    }

    public static void disallowCall(CallScreeningService.CallResponse.Builder builder) {
        builder.setDisallowCall(true);
    }

    public static void respondToCall(ScreeningService screeningService, Call.Details details, CallScreeningService.CallResponse callResponse) {
        screeningService.respondToCall(details, callResponse);
    }

    public static void addToJoiner(StringJoiner stringJoiner, String str) {
        stringJoiner.add(str);
    }

    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        // The receiver is localeList. A null localeList throws NullPointerException, while a null
        // obj just returns false.
        return localeList.equals(obj);
    }
}
