package listener

/**
 * A sheet's close, as its view hands it on: [onClose] runs. Its callers make kind 7 only, the grade
 * sheet's close button and picked rows.
 */
class CancelClickListener(
    private val kind: Int,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
