package app.paper

import app.fragment.BaseViewModel
import app.repository.NetworkRepository

/**
 * View model of the paper screen, with no members of its own; the factory hands it the network service.
 */
class PaperViewModel(apiServices: NetworkRepository) : BaseViewModel()
