package com.dradenor.doraemon.common.model.inner

import com.google.gson.annotations.SerializedName

/***
 * 数据池-协议
 */
data class DataPoolBean(
        @SerializedName("dp") val dp: List<Dp>,
        @SerializedName("gl") val gl: Gl
) {
    /**
     * Each entry of "dp" carries its own "pid" plus the Long values "st" and "et", read as JSON
     * numbers.
     */
    data class Dp(
            @SerializedName("contexts") val contexts: Contexts,
            @SerializedName("et") val et: Long,
            @SerializedName("events") val events: Events,
            @SerializedName("networks") val networks: Networks,
            @SerializedName("pid") val pid: String,
            @SerializedName("st") val st: Long
    ) {
        /**
         * Has no fields, so Gson reads a "contexts" object and drops its contents; serializing
         * writes {}.
         */
        class Contexts
        data class Events(
                @SerializedName("click") val click: Click,
                @SerializedName("pageIn") val pageIn: PageIn,
                @SerializedName("pageOut") val pageOut: PageOut
        ) {
            /**
             * Only the keys "btn-2" and "btn-3" are mapped, so any other key inside "click" is
             * ignored when parsing.
             */
            data class Click(
                    @SerializedName("btn-2") val btn2: List<Btn2>,
                    @SerializedName("btn-3") val btn3: List<Btn3>
            ) {
                /**
                 * Has the same fields as Btn3 but is a separate type, so a change to one list's
                 * shape must be made in both classes.
                 */
                data class Btn2(
                        @SerializedName("ext") val ext: Ext,
                        @SerializedName("id") val id: String,
                        @SerializedName("pid") val pid: String,
                        @SerializedName("t") val t: Long,
                        @SerializedName("ty") val ty: String
                ) {
                    class Ext
                }
                data class Btn3(
                        @SerializedName("ext") val ext: Ext,
                        @SerializedName("id") val id: String,
                        @SerializedName("pid") val pid: String,
                        @SerializedName("t") val t: Long,
                        @SerializedName("ty") val ty: String
                ) {
                    class Ext
                }
            }
            data class PageIn(
                    @SerializedName("zyb://native/bbb") val zybNativebbb: List<ZybNativebbb>
            ) {
                data class ZybNativebbb(
                        @SerializedName("ext") val ext: Ext,
                        @SerializedName("id") val id: String,
                        @SerializedName("pid") val pid: String,
                        @SerializedName("t") val t: Long,
                        @SerializedName("ty") val ty: String
                ) {
                    class Ext
                }
            }
            /**
             * Declares its own ZybNativebbb, distinct from the PageIn type of the same name,
             * though the fields match.
             */
            data class PageOut(
                    @SerializedName("zyb://native/bbb") val zybNativebbb: List<ZybNativebbb>
            ) {
                data class ZybNativebbb(
                        @SerializedName("ext") val ext: Ext,
                        @SerializedName("id") val id: String,
                        @SerializedName("pid") val pid: String,
                        @SerializedName("t") val t: Long,
                        @SerializedName("ty") val ty: String
                ) {
                    class Ext
                }
            }
        }
        /**
         * Holds no fields, so Gson keeps nothing from "networks".
         */
        class Networks
    }
    /**
     * Every "gl" field is a String, so a JSON number here is read as its text form.
     */
    data class Gl(
            @SerializedName("aid") val aid: String,
            @SerializedName("av") val av: String,
            @SerializedName("channel") val channel: String,
            @SerializedName("fr") val fr: String,
            @SerializedName("i") val i: String,
            @SerializedName("ip") val ip: String,
            @SerializedName("l") val l: String,
            @SerializedName("mc") val mc: String,
            @SerializedName("op") val op: String,
            @SerializedName("paid") val paid: String,
            @SerializedName("plat") val plat: String,
            @SerializedName("s") val s: String,
            @SerializedName("sdkVersion") val sdkVersion: String,
            @SerializedName("sv") val sv: String,
            @SerializedName("un") val un: String
    )
}
