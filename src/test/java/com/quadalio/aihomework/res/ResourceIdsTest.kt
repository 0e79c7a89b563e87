package com.quadalio.aihomework.res

import com.quadalio.aihomework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    /** The numbers the code and the bindings write name the resources they were written for. */
    @Test
    fun numbersInTheCodeKeepTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        // ViewDiscoverToolAyoutBinding inflates 2131493454, the photo import's network error is 2131952183
        assertEquals("view_discover_tool_ayout", resources.getResourceEntryName(2131493454))
        assertEquals(resources.getString(R.string.forwarding_dispatcher_msg), resources.getString(2131952183))
        assertEquals(R.id.L1_1, 2131296267)
        // PhotoCropView decodes its corner art and mask colour by the numbers of the tree's R classes
        assertEquals("nav_bevel_left_top", resources.getResourceEntryName(2131231981))
        assertEquals("black_99000000", resources.getResourceEntryName(2131099778))
    }
}
