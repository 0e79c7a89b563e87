package app.interceptor

/**
 * One stage of the rating chain (RatingInterceptChain); kind picks the check it makes. The chain
 * hands each stage the show type and whether rating is enabled before it runs.
 */
class RatingInterceptor(val kind: Int) {
    var showType: Int = 0
    var enabled: Boolean = true
}
