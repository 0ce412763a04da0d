package com.prisazo.wie.application.extinsions

import com.google.gson.Gson
import com.prisazo.wie.data.remote.models.response.LanguagesEntity

/**
 * Parses the languages file (raw/languages): {"languages": [...]}.
 */
fun String.getLanguages(): LanguagesEntity = Gson().fromJson(this, LanguagesEntity::class.java)
