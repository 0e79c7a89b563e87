/*
 * Holds one recommended course's display fields as strings, each defaulting to empty so the class
 * can be built with any subset of arguments or none. Equality and hashing cover all thirteen
 * fields, including the mutable desc, tag and buttonText, so changing those while the object is a
 * hash key or set element leaves it under a stale hash. toString serializes the object as JSON
 * through the shared Gson instance.
 */
package com.quadalio.aihomework.core.message.messenger

import app.core.ServiceLocator

data class CourseRecommendInfo(
    val id: String = "",
    val course: String = "",
    val courseName: String = "",
    var desc: String = "",
    val score: String = "",
    val personNum: String = "",
    val courseDuration: String = "",
    val unitNum: String = "",
    val courseUrl: String = "",
    val coverUrl: String = "",
    val imgUrl: String = "",
    var tag: String = "",
    var buttonText: String = ""
) {

    /**
     * Multiplies the running value by 31 before adding each field's hash, in the same field order
     * equals uses, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + course.hashCode()
        result = 31 * result + courseName.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + personNum.hashCode()
        result = 31 * result + courseDuration.hashCode()
        result = 31 * result + unitNum.hashCode()
        result = 31 * result + courseUrl.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }

    /**
     * Returns false at the first mismatching field; the identity check skips the comparisons
     * entirely.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseRecommendInfo) return false
        if (id != other.id) return false
        if (course != other.course) return false
        if (courseName != other.courseName) return false
        if (desc != other.desc) return false
        if (score != other.score) return false
        if (personNum != other.personNum) return false
        if (courseDuration != other.courseDuration) return false
        if (unitNum != other.unitNum) return false
        if (courseUrl != other.courseUrl) return false
        if (coverUrl != other.coverUrl) return false
        if (imgUrl != other.imgUrl) return false
        if (tag != other.tag) return false
        if (buttonText != other.buttonText) return false
        return true
    }

    /**
     * Yields Gson's JSON of the fields rather than the default data-class text.
     */
    override fun toString(): String {
        return ServiceLocator.gson.toJson(this)
    }

}
