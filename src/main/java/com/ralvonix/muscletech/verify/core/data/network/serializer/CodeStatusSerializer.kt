/*
 * Converts CodeStatus to and from its serializedName text for TikXml; null writes as "Invalid",
 * and read trims its input, mapping null or unmatched text such as "Pending" to INVALID.
 */
package com.ralvonix.muscletech.verify.core.data.network.serializer

import com.ralvonix.muscletech.verify.core.data.network.model.CodeStatus
import com.tickaroo.tikxml.TypeConverter

class CodeStatusSerializer : TypeConverter<CodeStatus> {
    override fun write(value: CodeStatus?): String = value?.serializedName ?: CodeStatus.INVALID.serializedName

    override fun read(value: String?): CodeStatus {
        for (status in CodeStatus.values()) {
            if (status.serializedName == value?.trim()) return status
        }
        return CodeStatus.INVALID
    }
}
