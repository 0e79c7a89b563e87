package com.quadalio.aihomework.ui.reading

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.command.NavigateAction
import app.launch.AppPreferences
import app.navigation.action.WebActionArgs
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.data.network.model.PopularBook
import com.quadalio.aihomework.databinding.ItemReadingBookPopularBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadingBookCardTest {

    /** A popular book card shows the book's name; a tap opens its page and keeps it as the last book seen. */
    @Test
    fun aPopularBookCardOpensItsBookAndKeepsItAsLastSeen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = ItemReadingBookPopularBinding.inflate(LayoutInflater.from(activity))
        val viewModel = ReadingViewModel()
        binding.setVariable(BR.item, ReadingBookRvItem.Item(PopularBook("Walden", 7), viewModel))
        binding.executePendingBindings()
        assertEquals("Walden", binding.bookNameTv.text.toString())

        // a tap counts once the throttle interval has passed since the clock started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.bookNameTv.performClick()

        assertEquals(7, AppPreferences.lastSeenReadingBookId)
        val url = ((viewModel.takeActions().single() as NavigateAction).directions as WebActionArgs).url!!
        assertTrue(url, url.contains("bookId=7"))
    }
}
