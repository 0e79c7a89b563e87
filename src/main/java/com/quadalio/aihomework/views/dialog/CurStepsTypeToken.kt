/*
 * Gson type token for deserializing a nullable list of nullable StepQClickAcceptData steps.
 */
package com.quadalio.aihomework.views.dialog

import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.data.network.model.StepQClickAcceptData

class CurStepsTypeToken : TypeToken<List<StepQClickAcceptData.Step?>?>()
