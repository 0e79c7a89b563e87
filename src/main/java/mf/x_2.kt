package mf

import kotlin.jvm.internal.m0_2
import lf.l0_2

object x_2 : jf.h_2 {
    val c: String = "kotlinx.serialization.json.JsonObject"
    val a: l0_2

    init {
        com.android.billingclient.api.x_2.i0(m0_2.a)
        // a comes from the same x_2.l(m_2.a) call that y_2 uses to encode and decode. So names,
        // counts and element descriptors here match the encoded form.
        a = com.android.billingclient.api.x_2.l(m_2.a).c
    }

    override fun b(): Boolean {
        return false
    }

    override fun c(name: String): Int {
        return a.c(name)
    }

    override val kind: jf.o_2
        get() = jf.p_2.c

    override fun f(i: Int): List<Annotation> {
        return a.f(i)
    }

    override fun g(i: Int): jf.h_2 {
        return a.g(i)
    }

    override fun d(): Int {
        return a.d
    }

    /**
     * Element names are the index as a decimal string, e.g. 2 gives "2".
     */
    override fun e(i: Int): String {
        return i.toString()
    }

    override val annotations: List<Annotation>
        get() = emptyList<Annotation>()

    override fun h(): String {
        return c
    }

    /**
     * Every element counts as required; a.i is still called with the index.
     */
    override fun i(i: Int): Boolean {
        a.i(i)
        return false
    }

    override val isInline: Boolean
        get() = false
}
