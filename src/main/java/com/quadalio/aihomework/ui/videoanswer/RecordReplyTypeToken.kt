/*
 * Declares the Gson type token used to read the cached reply map.
 */
package com.quadalio.aihomework.ui.videoanswer

import com.google.gson.reflect.TypeToken
import reply.VideoReplyData
import java.util.HashMap

class RecordReplyTypeToken : TypeToken<HashMap<String, VideoReplyData>>()
