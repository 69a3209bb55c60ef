package results;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.NetworkErrorLiveData;

/**
 * The results screen's state; a failed request sets Failed and reports the error.
 */
public class ResultsViewModel extends ViewModel {

    public final MutableLiveData<ResultsUiModel> uiModel = new MutableLiveData<>();
    public final NetworkErrorLiveData networkErrors = new NetworkErrorLiveData();
}
