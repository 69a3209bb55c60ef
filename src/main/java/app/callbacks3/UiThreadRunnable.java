package app.callbacks3;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import app.dashboard.event.EventViewModel;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel;

/**
 * Posted to the UI thread by the QR reader's detection callback (mode 2): a treasure hunt code
 * (request 24421) is checked with the server, whose answer the reader shows or closes on; an
 * entrance code (request 24424) checks its attendee in to the check-in screen's source, shown in
 * place; any other code is handed back to the screen that started the reader, under the reader's
 * result key, and the reader closes.
 */
public final class UiThreadRunnable implements Runnable {

    /** The key QrReaderActivity returns its result under. */
    private static final String RQ_RESULT = "RQ_result";

    public final Object owner;
    public final Object argument;
    public final int mode;

    public UiThreadRunnable(Object owner, Object argument, int mode) {
        this.owner = owner;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.owner;
        String code = (String) this.argument;
        if (activity instanceof QrReaderActivity && activity.getIntent().getIntExtra("extra_qr_request_code", 0) == 24421) {
            QrReaderActivity reader = (QrReaderActivity) activity;
            EventViewModel events = ViewModelProviders.of(reader, reader.getViewModelFactory()).get(EventViewModel.class);
            reader.getQrReaderViewModel().findTreasure(events.get_storageRepository().getCurrentEventId(), code);
            return;
        }
        if (activity instanceof QrReaderActivity && activity.getIntent().getIntExtra("extra_qr_request_code", 0) == 24424) {
            ((QrReaderActivity) activity).getQrReaderViewModel().checkIn(
                    (CheckInUserSourceDomainModel) activity.getIntent().getSerializableExtra("extra_check_in_source"), code);
            return;
        }
        Intent data = new Intent();
        data.putExtra(RQ_RESULT, code);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
