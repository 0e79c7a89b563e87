/*
 * Fetches the given URL through rawService and returns the call's result to the caller.
 */
package app.repository

suspend fun NetworkRepository.`fetchFileSuspend`(url: String) = rawService.fetchFile(url)
