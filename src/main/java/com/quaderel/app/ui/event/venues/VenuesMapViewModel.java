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
}
