/*
 * One class that serves as both an RxJava Consumer and an androidx Function, with target holding
 * whatever object the chosen variant works on. As a Consumer, variant 1 inserts a list of
 * notifications and variant 2 inserts a speaker with details. Variant 3 copies the title, message
 * and status of an authorization result onto the presenter's view. Any other variant, including 0,
 * marks a LoadingViewModel as not loading after an error. As a Function, apply ignores variant and
 * maps a stored thread through target as a DataModelMapper.
 */
package app.inbox3;

import authorization.AuthorizationPresenter;
import authorization.AuthorizationResult;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.storage.speakers.SpeakerStorage;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import dao.BaseDao;

import inbox.database.FenneLixWithUsersAndLastMessageDB;

import java.util.List;

import loading.LoadingViewModel;

import notifications2.NotificationRepositoryImpl;


import speakerdb.SpeakerWithDetails;

public final class ViewCallback implements androidx.arch.core.util.Function, io.reactivex.functions.Consumer {
    public final int variant;
    public final Object target;

    /**
     * The caller must pass a target whose type matches the variant it chooses. A mismatch surfaces
     * only as a ClassCastException when accept or apply runs.
     */
    public ViewCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }


    @Override
    public final void accept(Object obj) {
        // variant selects which of the merged callbacks this instance performs
        switch (this.variant) {
            case 1:
                NotificationRepositoryImpl repository = (NotificationRepositoryImpl) this.target;
                List it = (List) obj;
                BaseDao baseDao = repository.dao;
                // The whole emitted list goes to the DAO in one insert call.
                baseDao.insert(it);
                break;
            case 2:
                SpeakerStorage storage = (SpeakerStorage) this.target;
                SpeakerWithDetails speakerWithDetails = (SpeakerWithDetails) obj;
                storage.speakerDao.insert(speakerWithDetails);
                break;
            case 3:
                AuthorizationPresenter presenter = (AuthorizationPresenter) this.target;
                AuthorizationResult result = (AuthorizationResult) obj;
                // The three setters run in this order on the same view.
                presenter.view.setTitle(result.title);
                presenter.view.setMessage(result.message);
                presenter.view.setStatus(result.status);
                break;
            default:
                LoadingViewModel viewModel = (LoadingViewModel) this.target;
                Throwable it2 = (Throwable) obj;
                // Any error ends the loading state by setting isLoading to false.
                viewModel.isLoading = false;
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // apply does not look at variant, so it works only with a DataModelMapper target.
        return ((DataModelMapper) this.target).mapThread((FenneLixWithUsersAndLastMessageDB) obj);
    }

}
