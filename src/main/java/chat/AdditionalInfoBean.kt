package chat

/**
 * A picture the user adds to a single question: its local file, its upload state, and once uploaded
 * its address on the server and the question type the server read from it.
 */
data class AdditionalInfoBean(
    val id: Long,
    val original: String,
    var progressStatus: LoadState = LoadState.LOADING,
    var uploadPic: String = "",
    var questionType: Int = 0,
)
