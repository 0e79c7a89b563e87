package reading

import androidx.databinding.ObservableField

/** The book the reading tab shows: its name, and its author with the publication date. */
class BookInfo {
    val name = ObservableField<String>()
    val authorAndPubDate = ObservableField<String>()
}
