package mf

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object x_2 : SerialDescriptor {
    val c: String = "kotlinx.serialization.json.JsonObject"
    val a: SerialDescriptor

    init {
        // a comes from the same map serializer that y_2 uses to encode and decode. So names,
        // counts and element descriptors here match the encoded form.
        a = MapSerializer(String.serializer(), m_2.a).descriptor
    }

    override val isNullable: Boolean
        get() = false

    override fun getElementIndex(name: String): Int {
        return a.getElementIndex(name)
    }

    override val kind: SerialKind
        get() = StructureKind.MAP

    override fun getElementAnnotations(i: Int): List<Annotation> {
        return a.getElementAnnotations(i)
    }

    override fun getElementDescriptor(i: Int): SerialDescriptor {
        return a.getElementDescriptor(i)
    }

    override val elementsCount: Int
        get() = a.elementsCount

    /**
     * Element names are the index as a decimal string, e.g. 2 gives "2".
     */
    override fun getElementName(i: Int): String {
        return i.toString()
    }

    override val annotations: List<Annotation>
        get() = emptyList<Annotation>()

    override val serialName: String
        get() = c

    /**
     * Every element counts as required; a.isElementOptional is still called with the index.
     */
    override fun isElementOptional(i: Int): Boolean {
        a.isElementOptional(i)
        return false
    }

    override val isInline: Boolean
        get() = false
}
