package api

import api.error.ErrorInterceptor
import app.di2.AuthTokenRetrofitProvider
import app.di2.InterceptorProvider
import app.di2.TimeoutOkHttpClientBuilderProvider
import app.session.AuthorizationRepositoryImpl
import androidx.room.Room
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.quaderel.data.database.RoomDB
import com.quaderel.data.rest.RestApiManager
import connectivity.ConnectivityProvider
import header.HeaderInterceptor
import javax.inject.Provider
import network.NetworkModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.server.StubServer

/**
 * The stand-in REST server started on a loopback port, the app's API client as its Retrofit providers
 * build it against that server, the app's REST data source over it, and an in-memory RoomDB.
 */
class StubServerApi {

    val server: StubServer = StubServer().start()
    val storage = AuthorizationRepositoryImpl(RuntimeEnvironment.getApplication())
    val api: MeetingApi
    val restApi: RestApiManager
    val db: RoomDB = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
        .allowMainThreadQueries()
        .build()

    init {
        AuthTokenRetrofitProvider.baseUrl = server.baseUrl()
        val module = NetworkModule()
        val retrofit = AuthTokenRetrofitProvider(
            module,
            Provider { storage },
            Provider { TimeoutOkHttpClientBuilderProvider(module).get() as OkHttpClient.Builder },
            Provider { Gson() },
            Provider { HttpLoggingInterceptor() },
            Provider { HeaderInterceptor() },
            Provider { ErrorInterceptor(ConnectivityProvider(RuntimeEnvironment.getApplication())) },
            Provider { InterceptorProvider(module, 1).get() as StethoInterceptor }
        ).get() as Retrofit
        api = retrofit.create(MeetingApi::class.java)
        restApi = RestApiManager(api)
    }

    /** Signs in and keeps the tokens where the app keeps them, so that later calls carry them. */
    fun signIn(email: String, password: String): StubServerApi {
        val login = api.signIn(email, password, null).blockingGet()
        storage.setToken(login.token)
        storage.setRefreshToken(login.refreshToken)
        storage.setExpirationDate(login.expirationDate)
        return this
    }

    /** The first column of each row that the query finds in the database. */
    fun column(sql: String): List<String> = db.query(sql, null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }

    fun stop() {
        db.close()
        server.stop()
    }
}
