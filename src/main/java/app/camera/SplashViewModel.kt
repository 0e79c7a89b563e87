package app.camera

import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository

/**
 * View model of the splash screen, with no members of its own; the factory hands it both repositories.
 */
class SplashViewModel(apiServices: NetworkRepository, repository: DbRepository) : BaseViewModel()
