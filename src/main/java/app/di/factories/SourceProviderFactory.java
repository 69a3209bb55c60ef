/*
 * Gives back a new ViewModelFactory on every get(). It is built from the class-to-provider map
 * that the wrapped provider returns at that call, so the map is read lazily.
 */
package app.di.factories;

import javax.inject.Provider;

import schedulers.SchedulersFacade;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import viewmodel.ViewModelFactory;

public final class SourceProviderFactory implements Provider {

    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> sourceProvider;

    public SourceProviderFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new ViewModelFactory(sourceProvider.get());
    }
}
