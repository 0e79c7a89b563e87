package com.quadalio.aihomework.data.common

import java.io.Serializable

/** The "videoArgs" argument of the tutor video screen. */
class TutorArgs : Serializable
