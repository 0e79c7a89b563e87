package app.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.camera.LocalStore
import app.launch.AppPreferences
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.repository.SummaryNetworkService
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import com.quadalio.aihomework.data.database.HistorySessionDao
import com.quadalio.aihomework.data.database.MessageDao
import com.quadalio.aihomework.data.database.QuestionAIDatabase
import com.quadalio.aihomework.data.network.AntiSpamService
import com.quadalio.aihomework.data.network.BusinessServices
import com.quadalio.aihomework.data.network.InlandService
import com.quadalio.aihomework.data.network.PassportServices
import com.quadalio.aihomework.data.network.RawServices
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import net.galnevel.EventSourceFactory
import okhttp3.OkHttpClient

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

    /** The app's event bus (sticky events wait there for a later subscriber). */
    @JvmStatic
    val eventBus: EventBus get() = EventBus.getDefault()

    fun init(app: Application) {
        application = app
        appContext = app.applicationContext
    }

    // network: one OkHttp client (each request signed with the common parameters, and timed); the
    // Retrofit services on the server that AppPreferences names
    // (the debug env switch changes it, and the services follow on the next call)

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(ParamsSignInterceptor())
            .eventListenerFactory(NetMonitorEventListenerFactory())
            .build()
    }

    private var networkRepository: NetworkRepository? = null
    private var networkDomain: String? = null

    @JvmStatic
    val apiServices: NetworkRepository
        @Synchronized get() {
            val domain = AppPreferences.currentBusinessDomain
            networkRepository?.takeIf { networkDomain == domain }?.let { return it }
            val retrofit = RetrofitBuilderFactory.createRetrofitBuilder(okHttpClient).baseUrl(domain).build()
            fun inland(host: String) = RetrofitBuilderFactory.createRetrofitBuilder(okHttpClient)
                .baseUrl(host.ifBlank { domain }).build().create(InlandService::class.java)
            return NetworkRepository(
                retrofit.create(BusinessServices::class.java),
                retrofit.create(PassportServices::class.java),
                inland(AppPreferences.currentInlandDomain),
                inland(AppPreferences.currentDedicatedInlandDomain),
                retrofit.create(RawServices::class.java),
                retrofit.create(AntiSpamService::class.java)
            ).also {
                networkRepository = it
                networkDomain = domain
            }
        }

    /** Server-Sent Events through the app's own event source (type 0). */
    @JvmStatic
    val eventSourceFactory: EventSourceFactory by lazy { EventSourceFactory(okHttpClient, 0) }

    @JvmStatic fun summaryNetworkService(): SummaryNetworkService = SummaryNetworkService(apiServices.businessSvc)

    @JvmStatic @JvmName("okHttpClientValue") fun getOkHttpClient(): OkHttpClient = okHttpClient
    @JvmStatic @JvmName("apiServicesValue") fun getApiServices(): NetworkRepository = apiServices
    @JvmStatic fun getApiService(): NetworkRepository = apiServices
    @JvmStatic fun getApiRepository(): NetworkRepository = apiServices
    val api: NetworkRepository get() = apiServices
    val appApi: NetworkRepository get() = apiServices
    val services: ServiceLocator get() = this

    // database: the app's Room database, opened on first use, its DAOs and the repository over them

    @JvmStatic
    val database: QuestionAIDatabase by lazy {
        Room.databaseBuilder(appContext, QuestionAIDatabase::class.java, QuestionAIDatabase.DB_NAME).build()
    }

    @JvmStatic val messageDao: MessageDao get() = database.messageDao()
    @JvmStatic val historySessionDao: HistorySessionDao get() = database.historySessionDao()
    val sessionDao: Lazy<HistorySessionDao> = lazy { database.historySessionDao() }

    @JvmStatic
    val repository: DbRepository by lazy { DbRepository(messageDao, historySessionDao) }
    @JvmStatic fun dbRepository(): DbRepository = repository
    @JvmStatic @JvmName("repositoryValue") fun getRepository(): DbRepository = repository

    // camera: the store that builds the photo search pages' arguments

    @JvmStatic fun getLocalStore(): LocalStore = LocalStore
    @JvmStatic fun getCropHelper(): crop.CropHelper = crop.CropHelper

    // view models: the factory that builds every screen's view model with the services above

    val VMFactory: ViewModelProvider.Factory get() = AppViewModelFactory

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
