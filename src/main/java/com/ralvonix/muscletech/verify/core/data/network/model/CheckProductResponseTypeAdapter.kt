/*
 * Converts a Serialcode XML element to and from CheckProductResponse using TikXml's reader and
 * writer. When reading, attributes are skipped and each child element is handed by tag name to a
 * binder. The binder fills a per-call value holder, and the response is built once no element or
 * text remains. Status text passes through CodeStatusSerializer in both directions, while
 * Brandowner and Market are copied as raw text. The config's exceptionOnUnreadXml flag decides
 * whether unknown attributes, elements or stray text abort the parse or are skipped.
 */
package com.ralvonix.muscletech.verify.core.data.network.model

import com.ralvonix.muscletech.verify.core.data.network.serializer.CodeStatusSerializer
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Generated TypeAdapter by tikxml
 */
class `CheckProductResponse$$TypeAdapter` : TypeAdapter<CheckProductResponse> {
    /**
     * Maps exact, case-sensitive tag names to binders, so a tag such as "status" would not match;
     * the map is filled once in init and only read afterwards.
     */
    private val childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * One converter instance is shared by reading and writing the Status element.
     */
    private val typeConverter1 = CodeStatusSerializer()

    init {
        childElementBinders["Status"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, bindTarget: ValueHolder) {
                // Attributes on the child are consumed before its text; in strict mode any name
                // not starting with xmlns throws, otherwise every attribute is skipped.
                while (reader.hasAttribute()) {
                    // ignored attributes
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }
                // Any converter error other than TypeConverterNotFoundException is wrapped in
                // IOException; unmatched text such as "Pending" does not fail here but maps to
                // INVALID.
                try {
                    bindTarget.status = typeConverter1.read(reader.nextTextContent())
                } catch(e1: TypeConverterNotFoundException) {
                    throw e1
                } catch (e2: Exception) {
                    throw IOException(e2)
                }
            }

        }
        // Attributes are handled the same way as for Status, and the text is assigned with no
        // converter.
        childElementBinders["Brandowner"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, bindTarget: ValueHolder) {
                while (reader.hasAttribute()) {
                    // ignored attributes
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }
                bindTarget.brandOwner = reader.nextTextContent()
            }

        }
        childElementBinders["Market"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, bindTarget: ValueHolder) {
                while (reader.hasAttribute()) {
                    // ignored attributes
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }
                bindTarget.market = reader.nextTextContent()
            }

        }
    }


    /**
     * Holds the parsed values until the target instance is constructed.
     */
    class ValueHolder {
        /**
         * Each field stays unset until its child element is read, so a Serialcode lacking any of
         * the three children throws UninitializedPropertyAccessException at construction; if a
         * child repeats, the last value wins.
         */
        lateinit var status: CodeStatus
        lateinit var brandOwner: String
        lateinit var market: String
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): CheckProductResponse {
        // A new holder per call keeps separate parses apart even though the binders are shared by
        // the instance.
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            // ignored attributes
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to java class. Have " +
                        "you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with " +
                        "TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // read child elements and child text
        while (true) {
            // Elements are checked first, so child elements may arrive in any order and interleave
            // with text.
            if (reader.hasElement()) {
                // event has type ELEMENT
                reader.beginElement()
                val childName = reader.nextElementName()
                val binder = childElementBinders[childName]
                // The binder reads only the attributes and text, which is why the child element is
                // closed here afterwards.
                if (binder != null) {
                    binder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else {
                    // An unknown child throws only in strict mode; otherwise its whole subtree is
                    // skipped.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <$childName> at path '${reader.path}' to java class. " +
                                "Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    reader.skipRemainingElement()
                }
                continue
            }
            // No further element or text means the Serialcode content is exhausted, so the
            // holder's values are used to build the response.
            if (!reader.hasTextContent()) {
                return CheckProductResponse(valueHolder.status, valueHolder.brandOwner, valueHolder.market)
            }
            // Skip possible additional text children.
            if (config.exceptionOnUnreadXml()) {
                break
            }
            reader.skipTextContent()
        }
        throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. Have " +
                "you annotated such a field in your java class to map the xml element's text content? " +
                "Otherwise you can turn this error message off with " +
                "TikXml.Builder().exceptionOnUnreadXml(false).build().")
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: CheckProductResponse?, elementName: String?) {
        // A null value produces no output, not even an empty element.
        if (value == null) return
        // The default root tag matches the @Xml name on CheckProductResponse, so the output can be
        // parsed again by fromXml.
        if (elementName == null) {
            writer.beginElement("Serialcode")
        } else {
            writer.beginElement(elementName)
        }
        // Children are written in the order Status, Brandowner, Market.
        if (value.status != null) {
            writer.beginElement("Status")
            if (value.status != null) {
                try {
                    // The status is written as its serialized name, so SUSPICIOUS becomes
                    // "Suspicious".
                    writer.textContent(typeConverter1.write(value.status))
                } catch (e1: TypeConverterNotFoundException) {
                    throw e1
                } catch (e2: Exception) {
                    throw IOException(e2)
                }

            }
            writer.endElement()
        }
        if (value.brandOwner != null) {
            writer.beginElement("Brandowner")
            if (value.brandOwner != null) {
                writer.textContent(value.brandOwner)
            }
            writer.endElement()
        }
        if (value.market != null) {
            writer.beginElement("Market")
            if (value.market != null) {
                writer.textContent(value.market)
            }
            writer.endElement()
        }
        // Closes the root element begun at the start of this method.
        writer.endElement()
    }
}
