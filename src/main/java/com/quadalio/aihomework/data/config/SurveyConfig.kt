package com.quadalio.aihomework.data.config

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the server offers this user the survey; the mine tab shows the survey entry while it is on. */
val surveyStatus = MutableStateFlow(false)

@JvmName("surveyStatusFlow")
fun getSurveyStatus(): MutableStateFlow<Boolean> = surveyStatus
