package mf

import kf.c_2
import kf.d_2
import kotlin.jvm.internal.m0_2

object y_2 : if_.c_2<w_2> {
    override val descriptor: jf.h_2 = x_2

    override fun deserialize(decoder: c_2): w_2 {
        com.android.billingclient.api.x_2.p(decoder)
        com.android.billingclient.api.x_2.i0(m0_2.a)
        // Decoding goes through the map serializer and the result is wrapped, so callers always
        // get a w_2.
        val map = com.android.billingclient.api.x_2.l(m_2.a).deserialize(decoder) as Map<String, j_2>
        return w_2(map)
    }

    override fun serialize(encoder: d_2, value: w_2) {
        com.android.billingclient.api.x_2.q(encoder)
        com.android.billingclient.api.x_2.i0(m0_2.a)
        // value is encoded as the plain map it delegates to.
        com.android.billingclient.api.x_2
            .l(m_2.a)
            .serialize(
                encoder,
                value
            )
    }
}
