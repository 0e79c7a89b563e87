package app.paper

import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository

/**
 * View model of the camera preview screen, with no members of its own; the factory hands it both repositories.
 */
class CameraPreviewViewModel(apiServices: NetworkRepository, repository: DbRepository) : BaseViewModel()
