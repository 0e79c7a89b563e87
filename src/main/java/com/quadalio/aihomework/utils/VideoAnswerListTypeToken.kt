/*
 * Subclassing TypeToken keeps ArrayList<String> as the full generic type for Gson parsing.
 */
package com.quadalio.aihomework.utils

import com.google.gson.reflect.TypeToken

class VideoAnswerListTypeToken : TypeToken<ArrayList<String>>()
