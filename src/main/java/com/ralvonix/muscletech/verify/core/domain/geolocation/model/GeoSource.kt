/*
 * Names where a Geolocation came from; only DEFAULT is defined.
 */
package com.ralvonix.muscletech.verify.core.domain.geolocation.model

enum class GeoSource {
    DEFAULT
}
