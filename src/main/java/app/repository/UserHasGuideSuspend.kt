/*
 * Calls businessService.userHasGuide and returns its result; errors are not caught, so they reach
 * the caller.
 */
package app.repository

suspend fun NetworkRepository.`userHasGuideSuspend`() = businessService.userHasGuide()
