/*
 * Builds the authenticated Retrofit client. It pulls the interceptors, Gson and an OkHttp builder
 * from its providers, chains header, error and token interceptors onto the builder, and points
 * Retrofit at baseUrl with RxJava 2 call adapting and Gson conversion. A TokenService is then
 * created from that same Retrofit and handed to the token interceptor through a shared
 * TokenRefreshState, so token calls travel through the same client. Each get() builds a fresh
 * client and Retrofit.
 */
package app.di2;

import api.TokenService;
import auth.TokenInterceptor;
import auth.TokenRefreshState;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import api.error.ErrorInterceptor;
import header.HeaderInterceptor;
import network.NetworkModule;
import app.agenda.AuthorizationRepository;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AuthTokenRetrofitProvider implements Provider {
    /**
     * The API root, ending in "/". A run points it elsewhere with -Dapi.base.url=http://host:port/api/v1/,
     * a test by setting this field before get().
     */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.eventhub.example/api/v1/");

    @Override // javax.inject.Provider
    public Object get() {
        NetworkModule networkModule = this.module;
        AuthorizationRepository authorizationRepository = this.authorizationRepositoryProvider.get();
        OkHttpClient.Builder okHttpClientBuilder = this.okHttpClientBuilderProvider.get();
        Gson gson = this.gsonProvider.get();
        HttpLoggingInterceptor httpLoggingInterceptor = this.httpLoggingInterceptorProvider.get();
        HeaderInterceptor headerInterceptor = this.headerInterceptorProvider.get();
        ErrorInterceptor errorInterceptor = this.errorInterceptorProvider.get();
        StethoInterceptor stethoInterceptor = this.stethoInterceptorProvider.get();
        // Every provider is queried before any check runs, so a null dependency is reported only
        // after all seven have been obtained; the module itself is only null-checked.
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
        Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        Intrinsics.checkNotNullParameter(headerInterceptor, "headerInterceptor");
        Intrinsics.checkNotNullParameter(errorInterceptor, "errorInterceptor");
        Intrinsics.checkNotNullParameter(stethoInterceptor, "stethoInterceptor");
        // Created empty so the interceptor can hold it now; its tokenService is set only at the
        // end, once Retrofit exists, which breaks the cycle between the client and the service
        // built on it.
        TokenRefreshState tokenServiceHolder = new TokenRefreshState();
        // Application interceptors run in the order added: header, then error, then token
        // handling; Stetho is added as a network interceptor and sees each request as it goes onto
        // the wire.
        okHttpClientBuilder.addInterceptor(headerInterceptor).addInterceptor(errorInterceptor).addInterceptor(new TokenInterceptor(tokenServiceHolder, authorizationRepository)).addNetworkInterceptor(stethoInterceptor);
        OkHttpClient client = okHttpClientBuilder.build();
        // baseUrl is read here on each call, so changing it affects only clients built afterwards;
        // Retrofit throws if the path of the URL does not end in "/".
        Retrofit.Builder baseUrlBuilder = new Retrofit.Builder().baseUrl(baseUrl);
        Objects.requireNonNull(client, "client == null");
        Retrofit.Builder retrofitBuilder = baseUrlBuilder.client(client).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        Retrofit retrofit = retrofitBuilder.build();
        TokenService tokenService = retrofit.create(TokenService.class);
        Intrinsics.checkNotNullExpressionValue(tokenService, "retrofit.create(TokenService::class.java)");
        // Must stay after create(): until this line, this method has not given the holder a
        // TokenService, so the interceptor has none to use through it.
        tokenServiceHolder.tokenService = tokenService;
        return retrofit;
    }

    public final NetworkModule module;
    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    public final Provider<HeaderInterceptor> headerInterceptorProvider;
    public final Provider<AuthorizationRepository> authorizationRepositoryProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<StethoInterceptor> stethoInterceptorProvider;
    public final Provider<ErrorInterceptor> errorInterceptorProvider;
    public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public AuthTokenRetrofitProvider(NetworkModule networkModule, Provider<AuthorizationRepository> provider, Provider<OkHttpClient.Builder> provider2, Provider<Gson> provider3, Provider<HttpLoggingInterceptor> provider4, Provider<HeaderInterceptor> provider5, Provider<ErrorInterceptor> provider6, Provider<StethoInterceptor> provider7) {
        this.module = networkModule;
        this.authorizationRepositoryProvider = provider;
        this.okHttpClientBuilderProvider = provider2;
        this.gsonProvider = provider3;
        this.httpLoggingInterceptorProvider = provider4;
        this.headerInterceptorProvider = provider5;
        this.errorInterceptorProvider = provider6;
        this.stethoInterceptorProvider = provider7;
    }
}
