/*
 * Holds a geographic position and its source, with Gson serialized names fixing the JSON keys;
 * DEFAULT supplies a fallback value tagged GeoSource.DEFAULT.
 */
package com.ralvonix.muscletech.verify.core.domain.geolocation.model

import com.google.gson.annotations.SerializedName

data class Geolocation(
    @SerializedName("source")
    val source: GeoSource,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
) {

    companion object {
        val DEFAULT = Geolocation(
            GeoSource.DEFAULT,
            0.0,
            2.7269344
        )
    }

}
