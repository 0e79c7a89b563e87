/*
 * Download outcome that carries the file a download produced.
 */
package app.download

import java.io.File

class FileResult(val file: File) : DownloadResult()
