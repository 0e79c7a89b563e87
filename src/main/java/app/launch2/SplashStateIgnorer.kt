/*
 * A ShowAdState callback whose invoke does nothing; the two shared instances differ only in kind.
 */
package app.launch2

import app.ads.ShowAdState

class SplashStateIgnorer(private val kind: Int) : (ShowAdState) -> Unit {

    companion object {
        val noopFirst = SplashStateIgnorer(0)
        val noopSecond = SplashStateIgnorer(1)
    }

    override fun invoke(input: ShowAdState) {}
}
