package ids

import kotlin.random.Random

/** Short random ids of letters and digits. */
object IdGenerator {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generate(length: Int): String = String(CharArray(length) { CHARS[Random.nextInt(CHARS.length)] })
}
