package app.callbacks3;

import app.meetings.MeetingsHost;
import app.pelravan.db.PelraVanMeetingsWithUsersDB;

/**
 * The meetings-storing step of {@link MeetingsCallback}, under the name its posters use.
 */
public final class MainViewModel extends MeetingsCallback {

    public MainViewModel(MeetingsHost host, PelraVanMeetingsWithUsersDB meetingsWithUsers, int kind) {
        super(host, meetingsWithUsers, kind);
    }
}
