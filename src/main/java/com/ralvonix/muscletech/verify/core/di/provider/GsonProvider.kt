/*
 * Supplies a Gson for injection that pretty-prints its output and converts Joda DateTime values to
 * and from strings in one fixed English-locale pattern. Each get() call builds a new Gson with the
 * nested adapter registered for DateTime.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class GsonProvider
@Inject constructor() : Provider<Gson> {

    private class JodaDateTimeSerializer(pattern: String) :
        JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

        private val formatter = DateTimeFormat.forPattern(pattern).withLocale(Locale.ENGLISH)

        /**
         * Null or empty JSON returns null without parsing. A non-empty string that does not match
         * the pattern makes parseDateTime throw.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
            return formatter.parseDateTime(
                json
                    ?.asString
                    ?.takeIf { it.isNotEmpty() } // return null as is (don't return DateTime as it will have now time)
                    ?: return null
            )
        }

        /**
         * A null DateTime is written as an empty string, which deserialize reads back as null, so
         * the round trip holds.
         */
        override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonPrimitive {
            return JsonPrimitive(src?.let { formatter.print(src) } ?: "")
        }
    }

    override fun get(): Gson = GsonBuilder()
        .setPrettyPrinting()
        .registerTypeAdapter(DateTime::class.java, JodaDateTimeSerializer(DATE_FORMAT))
        .create()

    companion object {
        private const val DATE_FORMAT = "dd MMM yyyy HH:mm:ss Z"
    }
}
