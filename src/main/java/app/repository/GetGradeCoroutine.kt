/*
 * Suspends and passes the grade id straight to businessService.getGrade.
 */
package app.repository

suspend fun NetworkRepository.getGrade(gradeId: Int) =
    businessService.getGrade(gradeId)
