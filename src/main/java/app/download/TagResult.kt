/*
 * Download outcome carrying a numeric code, built with a tag string.
 */
package app.download

class TagResult(val code: Int, tag: String) : DownloadResult()
