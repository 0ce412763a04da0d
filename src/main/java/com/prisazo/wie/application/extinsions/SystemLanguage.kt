package com.prisazo.wie.application.extinsions

/**
 * Property form of getSystemLanguage (ActivityExtensionsKt.kt), whose JVM name its getter takes.
 */
val systemLanguage: String
    get() = getSystemLanguage()
