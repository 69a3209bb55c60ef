package com.quaderel.app.ui.event.venues;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quaderel.domain.venues.model.VenueDomainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The venues of the map; after each user location their distances are updated and refreshVenues
 * posts them again.
 */
public class VenuesMapViewModel extends ViewModel {

    public List<VenueDomainModel> _allVenues;
    public final MutableLiveData<List<VenueDomainModel>> venues = new MutableLiveData<>();

    public void refreshVenues() {
        venues.setValue(new ArrayList<>(_allVenues));
    }

    private final venues.VenuesUseCase venuesUseCase;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public VenuesMapViewModel(venues.VenuesUseCase venuesUseCase) {
        this.venuesUseCase = venuesUseCase;
    }

    /** Observes the venues of the component's category (-1: all); each change posts them anew. */
    public void loadVenues(int componentId, int venuesCategoryId) {
        // A screen rebuilt on the same view model keeps the one subscription it has.
        if (disposables.size() > 0) {
            return;
        }
        disposables.add(venuesUseCase.execute(componentId, venuesCategoryId).subscribe(loaded -> {
            _allVenues = loaded;
            refreshVenues();
        }, errors.ErrorConsumer.DEFAULT));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
