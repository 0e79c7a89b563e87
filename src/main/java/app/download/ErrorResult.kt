/*
 * Download outcome carrying a numeric failure code and an error message.
 */
package app.download

class ErrorResult constructor(val code:Int , val errStr:String) : DownloadResult()
