/*
 * invoke takes no input and returns the result of inlandDedicatedService.optionUseDedicated.
 */
package app.repository

class OptionUseDedicated(
    private val services: NetworkRepository,
) {
    suspend operator fun invoke() = services.inlandDedicatedService.optionUseDedicated()
}
