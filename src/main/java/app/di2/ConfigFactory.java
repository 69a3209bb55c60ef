/*
 * Each get() call builds a new value from a variant fixed at construction. Variant 0 yields an
 * empty androidx LruCache with maxSize 15728640, and any other value yields an AppIdRestModel
 * built from a fixed string.
 */
package app.di2;

import com.quaderel.data.rest.model.AppIdRestModel;

import javax.inject.Provider;

public final class ConfigFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    public final Object module;

    public ConfigFactory(Object module, int variant) {
        this.variant = variant;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                // 15 MiB
                return new androidx.collection.LruCache<>(15728640);
            default:
                return new AppIdRestModel("YOUR_APP_ID");
        }
    }
}
