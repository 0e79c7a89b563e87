package com.quadalio.aihomework.ui.web

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebFragmentArgsTest {
    @Test
    fun argumentsSurviveTheBundleRoundTrip() {
        val inner = Bundle().apply { putString("title", "Help") }
        val back = WebFragmentArgs.fromBundle(WebFragmentArgs(inner, "https://example.test/a").toBundle())
        assertEquals("https://example.test/a", back.url)
        assertEquals("Help", back.bundle.getString("title"))
        assertNull(WebFragmentArgs.fromBundle(WebFragmentArgs(inner, null).toBundle()).url)
    }
}
