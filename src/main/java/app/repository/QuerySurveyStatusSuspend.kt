/*
 * Forwards both ids to businessService.querySurveyStatus; errors are not caught, so they reach the
 * caller.
 */
package app.repository

suspend fun NetworkRepository.`querySurveyStatusSuspend`(extraId: String,surveyId: String) = businessService.querySurveyStatus(extraId,surveyId)
