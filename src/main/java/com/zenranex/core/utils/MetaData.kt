/*
 * Reads one app manifest meta-data entry as text; a missing bundle or key gives "", and a number
 * such as 1.5 comes back as "1.5".
 */
package com.zenranex.core.utils

import android.content.Context
import android.content.pm.PackageManager

fun getMetaData(context: Context, key: String): String =
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key)?.toString() ?: ""
