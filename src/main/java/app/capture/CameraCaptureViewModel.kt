package app.capture

import app.fragment.BaseViewModel

/**
 * View model of the camera capture screen, with no members of its own.
 */
class CameraCaptureViewModel : BaseViewModel()
