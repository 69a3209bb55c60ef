package app.di2;

import com.quaderel.app.ui.event.banner.BannerActivity;

/**
 * Builder for the AndroidInjector that injects BannerActivity's members.
 */
public abstract class BannerActivityInjector extends dagger.android.AndroidInjector.Builder<BannerActivity> {
}
