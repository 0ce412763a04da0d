package com.prisazo.wie.application.extinsions

import android.app.Activity

/**
 * The array form of Activity.isPermissionsGranted(vararg), as callers pass arrayOf(...). Its JVM
 * name differs, as the vararg form has the same JVM signature.
 */
@JvmName("isPermissionsGrantedArray")
fun Activity.isPermissionsGranted(permissions: Array<String>): Boolean = isPermissionsGranted(*permissions)
