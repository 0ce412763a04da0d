package app.handlers;

import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

/**
 * Helpers for InspectionCompanion.mapProperties. Each returns the property ID that readProperties
 * later uses with PropertyReader. PropertyMapper, Window.setStatusBarContrastEnforced and
 * SSLSockets need API level 29, so callers must guard lower levels.
 */
public abstract class ViewPropertyMappers {
    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int attributeId) {
        // The size and granularity properties use mapInt, while tints and tint modes use
        // mapObject. The reader call must use the matching type for each ID.
        return propertyMapper.mapInt("autoSizeStepGranularity", attributeId);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTint", attributeId);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTintMode", attributeId);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTint", attributeId);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTint", attributeId);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int attributeId, IntFunction intFunction) {
        // The IntFunction turns each stored int value into the name shown for it.
        return propertyMapper.mapIntEnum("autoSizeTextType", attributeId, intFunction);
    }

    /**
     * This is the exception thrown when readProperties runs before mapProperties has assigned the
     * IDs.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void disableStatusBarContrast(Window window) {
        // With enforcement off, the system does not add a contrast scrim behind a transparent
        // status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        // This throws IllegalArgumentException if the socket is not a platform-supported
        // SSLSocket.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTintMode", attributeId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTintMode", attributeId);
    }

    public static int mapTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("tint", attributeId);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("tintMode", attributeId);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTint", attributeId);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTintMode", attributeId);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", attributeId);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeMinTextSize", attributeId);
    }
}
