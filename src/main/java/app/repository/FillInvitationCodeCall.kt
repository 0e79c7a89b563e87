/*
 * Sends the given invite code through the business service's fillInInvitationCode call.
 */
package app.repository

class FillInvitationCodeCall(
    private val repository: NetworkRepository,
    private val inviteCode: String
) {
    suspend operator fun invoke() = repository.businessService.fillInInvitationCode(inviteCode)
}
