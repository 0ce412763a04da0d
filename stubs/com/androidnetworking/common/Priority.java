// Stand-in for Android Networking's com.androidnetworking.common.Priority (android-networking is not served by the registry).
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
