package app.core

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The app's shared services, set up once by the Application and taken from here everywhere else.
 * The tree reaches them under several names; each name below hands back the same instance.
 */
object ServiceLocator {

    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    lateinit var appContext: Context

    /** Application-wide coroutine scope on the main thread; it lives as long as the process. */
    @JvmStatic
    val appScope: CoroutineScope = MainScope()

    @JvmStatic
    val gson: Gson by lazy { Gson() }

    fun init(app: Application) {
        application = app
        appContext = app.applicationContext
    }

    // the other names the tree uses for the same instances

    @JvmStatic @JvmName("appContextValue") fun getAppContext(): Context = appContext
    @JvmStatic fun appContext(): Context = appContext
    @JvmStatic fun get(): Context = appContext
    @JvmStatic @JvmName("contextValue") fun getContext(): Context = appContext
    @JvmStatic fun context(): Context = appContext
    val context: Context get() = appContext
    val globalContext: Context get() = appContext
    val app: Application get() = application
    @JvmStatic @JvmName("applicationValue") fun getApplication(): Application = application

    @JvmStatic fun appScope(): CoroutineScope = appScope
    @JvmStatic @JvmName("appScopeValue") fun getAppScope(): CoroutineScope = appScope
    @JvmStatic fun scope(): CoroutineScope = appScope
    val coroutineScope: CoroutineScope get() = appScope
    val globalCoroutinesScope: CoroutineScope get() = appScope
    @JvmStatic val sessionManager: CoroutineScope get() = appScope
    @JvmStatic @JvmName("sessionManagerValue") fun getSessionManager(): CoroutineScope = appScope

    @JvmStatic fun gson(): Gson = gson
    @JvmStatic @JvmName("gsonValue") fun getGson(): Gson = gson
}
