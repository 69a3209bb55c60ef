package app.handlers;

import app.callbacks3.MeetingsCallback;
import app.meetings.MeetingsHost;
import app.pelravan.db.PelraVanMeetingsWithUsersDB;

/**
 * The meetings-storing step of {@link MeetingsCallback}, under the name its posters use.
 */
public final class MeetingDaysHandler extends MeetingsCallback {

    public MeetingDaysHandler(MeetingsHost host, PelraVanMeetingsWithUsersDB meetingsWithUsers, int kind) {
        super(host, meetingsWithUsers, kind);
    }
}
