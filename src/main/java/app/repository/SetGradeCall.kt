/*
 * Sends the chosen grade code to businessService.setGrade, returning its response.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response

suspend fun NetworkRepository.setGradeCall(gradeCode: Int): Response<*> {
    return businessService.setGrade(gradeCode)
}
