package com.dradenor.doraemon.common.data

import android.app.Activity

import com.dradenor.doraemon.common.model.inner.DataPoolBean.Gl as GlobalDataPool
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.WeakHashMap

//用户当前自定义所收集的内存结构
data class DataPool(
    @SerializedName("gl")
    var gl: GlobalDataPool?,
    @SerializedName("dp") var dp: WeakHashMap<Activity, DataPage>,
) : Serializable
