/*
 * Captures List<ResPosConfigResponse> as a Gson type token for deserializing JSON arrays.
 */
package com.quadalio.aihomework.utils.dialogmanager.intercepts

import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse

class ResPosConfigListType : TypeToken<List<ResPosConfigResponse>>()
