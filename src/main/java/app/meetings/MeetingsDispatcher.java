package app.meetings;

import jw.g_2;

import app.callbacks3.MainViewModel;
import app.callbacks3.MeetingsCallback;

import app.pelravan.db.PelraVanMeetingsWithUsersEntity;

/**
 * Routes each received meetings entity to one of two callbacks on the host's api. The callback is
 * chosen once, by variant, at construction.
 */
public final class MeetingsDispatcher implements gv.d {
    public final int variant;
    public final MeetingsHost host;

    public MeetingsDispatcher(MeetingsHost meetingsHost, int variant) {
        this.variant = variant;
        this.host = meetingsHost;
    }

    @Override // gv.d
    public final void accept(Object obj) {
        // Only 0 picks the first callback; every other value falls to the default branch.
        switch (this.variant) {
            case 0:
                MeetingsHost meetingsHost = this.host;
                // A value of any other type fails this cast with ClassCastException.
                PelraVanMeetingsWithUsersEntity pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersEntity) obj;
                g_2.e(meetingsHost, "this$0");
                meetingsHost.api.post(new MainViewModel(meetingsHost, pelraVanMeetingsWithUsersEntity, 3));
                return;
            default:
                MeetingsHost meetingsHost2 = this.host;
                PelraVanMeetingsWithUsersEntity pelraVanMeetingsWithUsersEntity2 = (PelraVanMeetingsWithUsersEntity) obj;
                g_2.e(meetingsHost2, "this$0");
                meetingsHost2.api.post(new MeetingsCallback(meetingsHost2, pelraVanMeetingsWithUsersEntity2, 7));
                return;
        }
    }
}
