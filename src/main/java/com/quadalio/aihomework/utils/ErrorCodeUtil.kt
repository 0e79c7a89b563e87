package com.quadalio.aihomework.utils

internal object ErrorCodeUtil {
    // error code retry limit
    val RETRY_LIMIT: Int = 4

    // supported error code
    val SUPPORTED_CODES: ArrayList<Int> = arrayListOf(1, 2, 3, 4, 5, 6)

    /**
     * Only statuses 202, 203 and 210 block, and error code 96 exempts them; a null code still
     * blocks.
     */
    fun isBlockedErrorCode(status: Int, errCode: String?): Boolean {
        // error code need to intercept
        return if (status in arrayOf(202, 203, 210))
            errCode != "96"
        else false
    }
}
