package com.dradenor.doraemon.common.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

//用户当前页面所维护的内存结构
data class DataPage(
    @SerializedName("pid") val pid: String?,
    @SerializedName("st") var st: Long?,
    @SerializedName("et") var et: Long?,
    @SerializedName("contexts") var contexts: ContextsDataPool?,
    @SerializedName("events") var events: LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>>?,
    @SerializedName("networks") var networks: LinkedHashMap<String, ArrayList<NetworkData>>?,
) : Serializable
