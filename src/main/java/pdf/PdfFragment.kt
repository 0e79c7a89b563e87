package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The PDF a summary was made of (action_global_pdf_fragment, with its pdfPath and pdfName): its name above its pages,
 * which the system's PDF renderer draws; a file it cannot read shows its name only.
 */
class PdfFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        pages.addView(TextView(context).apply { text = requireArguments().getString("pdfName") })
        val file = File(requireArguments().getString("pdfPath").orEmpty())
        runCatching {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                    }
                }
            }
        }
        return ScrollView(context).apply { addView(pages) }
    }
}
