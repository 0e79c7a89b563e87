package app.camera5

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on a picture of the album (kind 0): the picture is picked, once while none is being
 * loaded, and loaded on for the crop.
 */
class AlbumItemClickListener(
    private val adapter: CustomAlbumAdapter,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = adapter.callback ?: return
        if (kind != 0 || fragment.isLoading) return
        fragment.isLoading = true
        fragment.selectedItems.add(adapter.items[position])
        adapter.notifyDataSetChanged()
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            fragment.loadSelectedImages()
        }
    }
}
