package com.prisazo.wie

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The host's answer to an exception that escapes a background thread of the app. On a device it ends the app's process;
 * here the process is the test run, so it is logged instead (Crashlytics, when it finds no default handler, exits).
 */
class HostRunListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }
}
