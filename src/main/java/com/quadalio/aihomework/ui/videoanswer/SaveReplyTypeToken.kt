/*
 * Declares the Gson type token used to rewrite the cached reply map.
 */
package com.quadalio.aihomework.ui.videoanswer

import com.google.gson.reflect.TypeToken
import reply.VideoReplyData
import java.util.HashMap

class SaveReplyTypeToken : TypeToken<HashMap<String, VideoReplyData>>()
