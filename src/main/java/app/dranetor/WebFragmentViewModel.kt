package app.dranetor

import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository

/**
 * View model of the web screen, with no members of its own; the factory hands it both repositories.
 */
class WebFragmentViewModel(apiServices: NetworkRepository, repository: DbRepository) : BaseViewModel()
