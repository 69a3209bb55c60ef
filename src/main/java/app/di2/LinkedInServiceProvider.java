/*
 * Builds a LinkedInService on each get(). It turns the supplied OkHttp builder into a client,
 * points a new Retrofit at LinkedInConfig.baseUrl with RxJava 2 call adapting and Gson conversion,
 * and creates the service interface from it. No interceptors are added here, so the client carries
 * only what the supplied builder already holds.
 */
package app.di2;

import api.LinkedInService;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import network.NetworkModule;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LinkedInServiceProvider implements Provider {
    public final NetworkModule module;
    public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    public final Provider<Gson> gsonProvider;

    public LinkedInServiceProvider(NetworkModule networkModule, Provider<OkHttpClient.Builder> provider, Provider<Gson> provider2) {
        this.module = networkModule;
        this.okHttpClientBuilderProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        OkHttpClient.Builder okHttpClientBuilder = this.okHttpClientBuilderProvider.get();
        Gson gson = this.gsonProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // The base URL is read on every call; Retrofit rejects one whose path lacks a trailing
        // "/", failing here before the client is built.
        Retrofit.Builder baseUrlBuilder = new Retrofit.Builder().baseUrl(app.linkedin.LinkedInConfig.baseUrl);
        OkHttpClient client = okHttpClientBuilder.build();
        Objects.requireNonNull(client, "client == null");
        Retrofit.Builder retrofitBuilder = baseUrlBuilder.client(client).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        Object service = retrofitBuilder.build().create(LinkedInService.class);
        // create() returns a proxy for the interface; the check and the cast only confirm a
        // non-null LinkedInService.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LinkedInService::class.java)");
        return (LinkedInService) service;
    }
}
