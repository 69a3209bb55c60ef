/*
 * Posts a received meetings-with-users record to the host's api, wrapped in one of two objects
 * chosen by a variant number fixed at construction. Variant 0 builds a MainViewModel, and any
 * other value builds a MeetingsCallback, each given the host and the record.
 */
package app.meetings;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks3.MainViewModel;
import app.callbacks3.MeetingsCallback;

import app.pelravan.db.PelraVanMeetingsWithUsersDB;

public final class MeetingsDispatcher implements io.reactivex.functions.Consumer {
    /**
     * 0 selects the MainViewModel branch. Every other value, not just 1, falls to the default
     * branch.
     */
    public final int variant;
    public final MeetingsHost host;

    public MeetingsDispatcher(MeetingsHost meetingsHost, int variant) {
        this.variant = variant;
        this.host = meetingsHost;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                MeetingsHost meetingsHost = this.host;
                PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersDB) obj;
                Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
                meetingsHost.api.post(new MainViewModel(meetingsHost, pelraVanMeetingsWithUsersEntity, 3));
                return;
            // Reached for any variant except 0. The MeetingsCallback receives the constant 7 where
            // the other branch passes 3.
            default:
                MeetingsHost meetingsHost2 = this.host;
                PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity2 = (PelraVanMeetingsWithUsersDB) obj;
                Intrinsics.checkNotNullParameter(meetingsHost2, "this$0");
                meetingsHost2.api.post(new MeetingsCallback(meetingsHost2, pelraVanMeetingsWithUsersEntity2, 7));
                return;
        }
    }
}
