/*
 * Holds the three child values of a Serialcode XML reply as read by TikXml; Status text becomes a
 * CodeStatus through CodeStatusSerializer, while Brandowner and Market stay plain strings.
 */
package com.ralvonix.muscletech.verify.core.data.network.model

import com.ralvonix.muscletech.verify.core.data.network.serializer.CodeStatusSerializer
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Serialcode")
data class CheckProductResponse(
    @PropertyElement(name = "Status", converter = CodeStatusSerializer::class) val status: CodeStatus,
    @PropertyElement(name = "Brandowner") val brandOwner: String,
    @PropertyElement(name = "Market") val market: String
)
