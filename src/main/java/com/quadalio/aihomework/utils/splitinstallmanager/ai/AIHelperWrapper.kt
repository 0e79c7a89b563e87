/*
 * Calls into an AI module that may not be installed, using reflection to reach its classes. Four
 * methods share one lazily created helper object, and each caches its own Method after the first
 * lookup. getChaiti instead calls a static method on ZybAISDK and copies two output fields into
 * the caller's wrapper. Every call first passes a gate: checkResult on the class name, or else
 * isInstalledAd on the module. Failures are logged and become -1, null or a silent return instead
 * of being thrown.
 */
package com.quadalio.aihomework.utils.splitinstallmanager.ai

import android.content.Context
import android.util.Log
import com.quadalio.aihomework.utils.splitinstallmanager.checkResult
import com.syronix.ai.ZybAISDK
import com.dradenor.gson.GsonUtils
import java.lang.reflect.Method

class AIHelperWrapper {
    /**
     * Cached reflective handles are looked up once on first use and reused by later calls on this
     * instance; a null field is what triggers the lookup.
     */
    private var getInitStatusMethod : Method? = null
    private var getChaitiMethod : Method? = null
    private var initSDKMethod : Method? = null
    private var prepareModelsMethod : Method? = null
    private var releaseMethod : Method? = null

    /**
     * A single helper instance is created by whichever of getInitStatus, prepareModels, initSDK or
     * release runs first, then shared by all four. release does not clear it, so later calls reuse
     * the same object.
     */
    private var aIHelper: Any? = null


    fun getInitStatus() : Int {
        // The call proceeds if checkResult accepts the class name, otherwise only if the module
        // reports itself installed; when both fail the caller gets -1 without any reflection.
        if (!checkResult("com.homework.searchai.AIHelper")) {
            if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName)) {
                Log.e("AIHelperWrapper","getInitStatus:===========return -1 ")
                return -1
            }
        }
        return try {
            // Class.forName runs on every call, not just the first, so a missing class raises here
            // each time and lands in the catch below.
            val aiHelper = Class.forName("com.homework.searchai.AIHelper")
            if (this.aIHelper == null) {
                // newInstance needs an accessible no-argument constructor; any failure to
                // construct is caught and returns -1.
                this.aIHelper = aiHelper.newInstance()
            }
            if (this.getInitStatusMethod == null) {
                this.getInitStatusMethod = aiHelper.getDeclaredMethod("getInitStatus")
                if (this.getInitStatusMethod != null) {
                    // setAccessible lets the call succeed even when the declared method is not
                    // public.
                    getInitStatusMethod!!.setAccessible(true)
                }
                // The cast to Int throws if invoke returns null, and the catch turns that into -1
                // as well.
                val result = getInitStatusMethod?.invoke(this.aIHelper as Any?) as Int
                Log.e("AIHelperWrapper","getInitStatus:=========== result->" + result)
                result
            }else{
                val result = getInitStatusMethod?.invoke(this.aIHelper as Any?) as Int
                Log.e("AIHelperWrapper","getInitStatus:===========1111 result->" + result+" ")
                result
            }
        } catch (e: Exception) {
            Log.e("AIHelperWrapper","getInitStatus:Exception->"+e)
            -1
        }
    }

    /**
     * Returns nothing, so callers cannot tell a failed gate, a missing class or a thrown error
     * from success; only the log shows which one happened.
     */
    fun prepareModels(context: Context) {
        if (!checkResult("com.homework.searchai.AIHelper")) {
            if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName)) {
                return;
            }
        }
        try {
            val aiHelper = Class.forName("com.homework.searchai.AIHelper")
            if (this.aIHelper == null) {
                this.aIHelper = aiHelper.newInstance()
            }
            if (this.prepareModelsMethod == null) {
                // The parameter list passed to getDeclaredMethod must match the declared signature
                // exactly, or the lookup throws and the call is skipped.
                this.prepareModelsMethod = aiHelper.getDeclaredMethod("prepareModels",Context::class.java)
                if (this.prepareModelsMethod != null) {
                    prepareModelsMethod!!.setAccessible(true)
                }
                prepareModelsMethod?.invoke(this.aIHelper as Any?,context)
                Log.e("AIHelperWrapper","prepareModels:=========== ")

            }else{
                prepareModelsMethod?.invoke(this.aIHelper as Any?,context)
                Log.e("AIHelperWrapper","prepareModels:=========== ")

            }
        } catch (e: Exception) {
            Log.e("AIHelperWrapper","prepareModels:Exception->"+e)
        }
    }

    /**
     * Uses the same gate, lazy instance and method caching as getInitStatus, but errors are only
     * logged.
     */
    fun initSDK() {
        if (!checkResult("com.homework.searchai.AIHelper")) {
            if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName)) {
                return;
            }
        }
        Log.e("AIHelperWrapper","initSDK:AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleAI)->"+(AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName))+"=========== ")
        try {
            val aiHelper = Class.forName("com.homework.searchai.AIHelper")
            if (this.aIHelper == null) {
                this.aIHelper = aiHelper.newInstance()
            }
            if (this.initSDKMethod == null) {
                this.initSDKMethod = aiHelper.getDeclaredMethod("initSDK")
                if (this.initSDKMethod != null) {
                    initSDKMethod!!.setAccessible(true)
                }
                initSDKMethod?.invoke(this.aIHelper as Any?)
                Log.e("AIHelperWrapper","initSDK:=========== ")

            }else{
                initSDKMethod?.invoke(this.aIHelper as Any?)
                Log.e("AIHelperWrapper","initSDK:===========111 ")

            }
        } catch (e: Exception) {
            Log.e("AIHelperWrapper","initSDK:Exception->"+e)
        }
    }

    /**
     * Invokes the helper's release on the shared instance; if no earlier call created that
     * instance, this creates a fresh one just to release it.
     */
    fun release() {

        if (!checkResult("com.homework.searchai.AIHelper")) {
            if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName)) {
                return;
            }
        }
        try {
            val aiHelper = Class.forName("com.homework.searchai.AIHelper")
            if (this.aIHelper == null) {
                this.aIHelper = aiHelper.newInstance()
            }
            if (this.releaseMethod == null) {
                this.releaseMethod = aiHelper.getDeclaredMethod("release")
                if (this.releaseMethod != null) {
                    releaseMethod!!.setAccessible(true)
                }
                releaseMethod?.invoke(this.aIHelper as Any?)
                Log.e("AIHelperWrapper","release:=========== ")

            }else{
                releaseMethod?.invoke(this.aIHelper as Any?)
                Log.e("AIHelperWrapper","release:=========== ")

            }
        } catch (e: Exception) {
            Log.e("AIHelperWrapper","release:Exception :"+e)
        }
    }

    /**
     * Copies the output fields p_extra_information and p_is_upload from obj into p0; a value of
     * the wrong type, or null, is stored as null in the wrapper.
     */
    private fun refelectInfo( clazz: Class<*>, obj :Any? , p0: ZybExtraInformationWrapper?){
        try {

            val extraInformationField = clazz.getDeclaredField("p_extra_information")
            extraInformationField.isAccessible = true
            val value = extraInformationField[obj]
            val p_extra_information : String? = if (value is String) value else null
            Log.e("AIHelperWrapper","p_extra_information:=$p_extra_information========== ")

            // With p0 null, both fields are still read and logged but nothing is stored.
            p0?.p_extra_information = p_extra_information

            val isUploadField = clazz.getDeclaredField("p_is_upload")
            isUploadField.isAccessible = true
            val isUploadValue = isUploadField[obj]
            val p_is_upload : Boolean? = if (isUploadValue is Boolean) isUploadValue else null
            Log.e("AIHelperWrapper","p_is_upload:=$p_is_upload========== ")
            p0?.p_is_upload = p_is_upload
        } catch (e: Exception) {
            Log.e("AIHelperWrapper","Exception:="+e)
        }

    }

    /**
     * Forwards p0 to p5 and p7 to ZybAISDK.getChaiti, passing a freshly built ZybExtraInformation
     * in place of p0e, then fills p0e from that object. Returns null when the gate fails or any
     * step throws.
     */
    fun getChaiti(p0: ByteArray?, p1: Int, p2: Int, p3: Int, p4: FloatArray?, p5: String?,  p0e: ZybExtraInformationWrapper?, p7: Int): Array<FloatArray>? {
        if (!checkResult("com.syronix.ai.ZybAISDK")) {
            if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleName)) {
                return null
            }
        }
        return try {
            val zybAISDKClass : Class<*> = ZybAISDK.ZybExtraInformation::class.java
            // A new ZybExtraInformation is built on every call, so field values from a previous
            // call never carry into this one.
            val zybExtraInformation : Any? = zybAISDKClass.newInstance()
            Log.e("AIHelperWrapper","getChaiti:=========== zybExtraInformation:"+zybExtraInformation)

            if (this.getChaitiMethod == null) {
                // Int::class.java is the primitive int class, which a method with int parameters
                // needs for this lookup to match.
                this.getChaitiMethod = ZybAISDK::class.java.getDeclaredMethod("getChaiti" , ByteArray::class.java, Int::class.java, Int::class.java, Int::class.java, FloatArray::class.java, String::class.java , ZybAISDK.ZybExtraInformation::class.java, Int::class.java)
                if (this.getChaitiMethod != null) {
                    getChaitiMethod!!.setAccessible(true)
                }
                Log.e("AIHelperWrapper","getChaiti:=========== getChaitiMethod:"+getChaitiMethod)

                Log.e("AIHelperWrapper","getChaiti:=========== "+(getChaitiMethod?.invoke(null,p0,p1,p2,p3,p4,p5,zybExtraInformation,p7)))
                // The null receiver means getChaiti has to be static, otherwise invoke throws and
                // the catch returns null. The following refelectInfo call runs only after invoke
                // returns, so p0e holds this call's output.
                val result = getChaitiMethod?.invoke(null,p0,p1,p2,p3,p4,p5,zybExtraInformation,p7) as Array<FloatArray>?
                refelectInfo(zybAISDKClass, zybExtraInformation, p0e)
                Log.e("AIHelperWrapper","getChaitiMethod == null getChaiti:===========" + "result ->" + GsonUtils.toJsonSafe(result)+" ")

                result

            }else{
                Log.e("AIHelperWrapper11","getChaiti:=========== "+(getChaitiMethod?.invoke(null,p0,p1,p2,p3,p4,p5,zybExtraInformation,p7))+" ")

                // The cast accepts null, so a null result from the SDK passes through as null
                // instead of throwing.
                val result =  getChaitiMethod?.invoke(null,p0,p1,p2,p3,p4,p5,zybExtraInformation,p7) as Array<FloatArray>?
                refelectInfo(zybAISDKClass, zybExtraInformation, p0e)
                Log.e("AIHelperWrapper11"," getChaitiMethod != null getChaiti:===========" + "result :" + GsonUtils.toJsonSafe(result))
                result
            }
        } catch (e: Exception) {
            // Reflection errors and exceptions thrown by the SDK itself both end here, returning
            // null and leaving p0e unchanged.
            Log.e("AIHelperWrapper","getChaiti:Exception ->"+e)
            null
        }
    }


}
