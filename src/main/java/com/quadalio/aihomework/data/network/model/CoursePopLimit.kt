/*
 * Daily and per-course popup limits, defaulting to 10 and 5.
 */
package com.quadalio.aihomework.data.network.model

data class CoursePopLimit(
    val dayLimit:Int=10,
    val singleCourseLimit:Int=5
)
