package com.quadalio.aihomework.ui.mine

import android.view.LayoutInflater
import android.view.View
import androidx.navigation.NavDirections
import app.mine.MineHistoryEntry
import app.mine.MineViewModel4Points
import app.mine.SubscribeItem
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentMineForPointsBinding
import com.quadalio.aihomework.start.PhoneLaunch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineViewModel4PointsTest {

    /** The points mine tab's binding shows the model's name and entries; signed out, history asks to sign in. */
    @Test
    fun thePointsTabListsItsEntriesAndSendsASignedOutUserToLogin() {
        val launch = PhoneLaunch().run()
        val model = MineViewModel4Points()
        val binding = FragmentMineForPointsBinding.inflate(LayoutInflater.from(launch.top))
        binding.viewModel = model
        model.showName.set("pupil")
        binding.executePendingBindings()

        assertEquals("pupil", binding.tv.text.toString())
        assertEquals(View.GONE, binding.mineModifyNickname.visibility)
        assertEquals(SubscribeItem, model.items[0])
        assertEquals(model.items.size, binding.recyclerView.adapter!!.itemCount)

        model.bindTarget(View(launch.top), MineHistoryEntry.INSTANCE) {}
        val sent = model.takeActions().single() as NavDirections
        assertEquals(R.id.action_global_login_fragment, sent.actionId)
        assertEquals("4", sent.arguments.getString("from"))
    }
}
