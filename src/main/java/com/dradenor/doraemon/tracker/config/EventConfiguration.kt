/*
 * Holds the data for one tracked event in a mutable object filled through chained setters, each
 * returning the same instance so calls can be strung together. The view, activity and fragment are
 * kept only through weak references, while identifiers and payload strings are stored directly.
 * Callers must set pid, eid and eventType before reading them, since those fields have no default.
 */
package com.dradenor.doraemon.tracker.config

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

public class EventConfiguration {
    /**
     * Weak references let the view, activity and fragment be garbage collected while this object
     * lives, so their getters can return null even after a non-null value was set.
     */
    private var view: WeakReference<View>? = null
    private var activity: WeakReference<Activity>? = null
    private var fragment: WeakReference<Fragment>? = null
    /**
     * Reading pid, eid or eventType before its setter runs throws
     * UninitializedPropertyAccessException, even though getPid and getEid declare a nullable
     * return.
     */
    private lateinit var pid: String
    private lateinit var eid: String
    /**
     * url, params and netResult start as empty strings and cannot be set to null.
     */
    private var url: String = ""
    private var params: String = ""
    private var netResult: String = ""
    private var ext: String? = ""
    private lateinit var eventType: String
    private var extParams: String? = ""

    fun getView(): View? {
        return view?.get()
    }

    fun getActivity(): Activity? {
        return activity?.get()
    }

    fun getFragment(): Fragment? {
        return fragment?.get()
    }

    fun getPid(): String? {
        return pid
    }

    fun getEid(): String? {
        return eid
    }

    fun getExt(): String? {
        return ext
    }

    fun getEventType(): String {
        return eventType
    }

    fun getExtParams(): String? {
        return extParams
    }

    fun getUrl(): String {
        return url
    }

    fun getNetResult(): String {
        return netResult
    }

    fun getParams(): String {
        return params
    }


    fun setEid(eid: String): EventConfiguration {
        this.eid = eid
        return this
    }

    fun setExtParams(extParams: String?): EventConfiguration {
        this.extParams = extParams
        return this
    }

    fun setEventType(eventType: String): EventConfiguration {
        this.eventType = eventType
        return this
    }

    fun setExt(ext: String?): EventConfiguration {
        this.ext = ext
        return this
    }

    fun setView(view: View?): EventConfiguration {
        // Passing null still stores a WeakReference, so getView then returns null rather than
        // failing.
        this@EventConfiguration.view = WeakReference<View>(view)
        return this
    }

    fun setActivity(activity: Activity?): EventConfiguration {
        this@EventConfiguration.activity = WeakReference<Activity>(activity)
        return this
    }

    fun setFragment(fragment: Fragment?): EventConfiguration {
        this@EventConfiguration.fragment = WeakReference<Fragment>(fragment)
        return this
    }

    fun setPid(pid: String): EventConfiguration {
        this.pid = pid
        return this
    }

    fun setUrl(url: String): EventConfiguration {
        this.url = url
        return this
    }

    fun setNetResult(netResult: String): EventConfiguration {
        this.netResult = netResult
        return this
    }

    fun setParams(params: String): EventConfiguration {
        this.params = params
        return this
    }
}
