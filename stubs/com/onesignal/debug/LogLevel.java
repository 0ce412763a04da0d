// Stand-in for OneSignal 5's com.onesignal.debug.LogLevel (OneSignal is not served by the registry).
package com.onesignal.debug;

public enum LogLevel {
    NONE,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
