/*
 * Supplies a new OkHttp builder on each get() with connect and read timeouts of 120 seconds,
 * returned unbuilt so callers can add interceptors before building a client.
 */
package app.di2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import network.NetworkModule;
import okhttp3.OkHttpClient;

public final class TimeoutOkHttpClientBuilderProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        Objects.requireNonNull(this.module);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Only connect and read timeouts are set; write and call timeouts stay at OkHttp's
        // defaults.
        OkHttpClient.Builder timeoutBuilder = builder.connectTimeout(120L, unit).readTimeout(120L, unit);
        Objects.requireNonNull(timeoutBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return timeoutBuilder;
    }

    public final NetworkModule module;

    public TimeoutOkHttpClientBuilderProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }
}
