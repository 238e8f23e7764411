package com.brirador.app.screen

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import app.converter.gson.GsonConverterFactory
import app.di.AppComponentImpl
import app.repo.FakeUserStore
import app.repo.village.Village
import app.repo.village.VillageDao
import app.repo.village.VillageMapper
import app.user.UserStore
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.map
import java.lang.reflect.Proxy
import com.google.gson.Gson
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import server.CampaignServer

/** The repositories' FakeUserStore that keeps the token and user id it is given. */
class SignInStore : UserStore by FakeUserStore(null) {
    private var token: String? = null
    private var id = -1L
    override fun getToken() = token
    override fun setToken(token: String) { this.token = token }
    override fun getUserId() = id
    override fun setUserId(l: Long) { id = l }
}

/** Retrofit with the app's Gson converter on the server stand-in. */
fun retrofit(server: CampaignServer): Retrofit = Retrofit.Builder()
    .baseUrl(server.baseUrl())
    .addConverterFactory(GsonConverterFactory(Gson()))
    .build()

/** A village square near 34.05 E, 31.05 N, as the server sends its borders. */
const val SQUARE = """{"type":"Polygon","coordinates":[[[34.0,31.0],[34.1,31.0],[34.1,31.1],[34.0,31.0]]]}"""

/**
 * The stored villages as the village repository maps them (VillageRepoImpl waits for the village
 * API); only observeVillages is read.
 */
fun storedVillages(db: BriraDorDatabase) = object : VillageDao {
    override fun observeVillages() = db.villageDao().observeVillages().map { it.map(VillageMapper::toVillage) }
    override suspend fun getVillage(j: Long): Village = TODO()
    override fun observeVillage(j: Long) = TODO()
    override suspend fun getAllVillages(): List<Village> = TODO()
    override suspend fun deleteVillage(j: Long) = TODO()
    override suspend fun updateImageCounts(j: Long, i: Int, i2: Int, i3: Int) = TODO()
    override suspend fun markSurveyComplete(j: Long) = TODO()
    override suspend fun markSprayComplete(j: Long) = TODO()
    override suspend fun markSampleComplete(j: Long) = TODO()
    override suspend fun resetDownloadState(j: Long) = TODO()
    override suspend fun createVillage(j: Long) = TODO()
}

/** A [T] for a constructor parameter the test never reaches. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

/**
 * The app's process as Android starts it (the manifest's content providers; airplane mode off) on
 * the server stand-in, with its user 7 signed in; the app's component.
 */
fun startSignedIn(server: CampaignServer): AppComponentImpl {
    System.setProperty("brirador.serverUrl", server.baseUrl())
    val app = RuntimeEnvironment.getApplication()
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    for (p in providers) Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
    Settings.System.putInt(app.contentResolver, Settings.System.AIRPLANE_MODE_ON, 0)
    val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
    component.preferenceRepo.get().apply { setToken(server.token()); setUserId(7L) }
    return component
}

/** Runs the main looper until [done] holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Keeps the uncaught exceptions of the main thread, which end the app on a device, from its making
 * until it is closed; under Robolectric the Crashlytics handler that the app installs swallows them.
 */
class UncaughtExceptions : AutoCloseable {
    var crash: Throwable? = null
        private set
    private val host = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
    }

    override fun close() = Thread.setDefaultUncaughtExceptionHandler(host)
}

/** Starts the launcher activity as Android would. */
fun startApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
        .setup().get()
}
