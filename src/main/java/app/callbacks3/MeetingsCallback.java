package app.callbacks3;

import app.meetings.MeetingsHost;
import app.pelravan.db.PelraVanMeetingsWithUsersDB;

/**
 * Stores the meetings the server sent back, and the users they name, in the host's stores. The
 * host's api runs it as one transaction. kind tells which step posted it.
 */
public class MeetingsCallback implements Runnable {
    public final MeetingsHost host;
    public final PelraVanMeetingsWithUsersDB meetingsWithUsers;
    public final int kind;

    public MeetingsCallback(MeetingsHost host, PelraVanMeetingsWithUsersDB meetingsWithUsers, int kind) {
        this.host = host;
        this.meetingsWithUsers = meetingsWithUsers;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Users first, so the stored meetings can be read back with their users.
        host.eventBus.post(meetingsWithUsers.getUsers());
        host.repository.insertMeetings(meetingsWithUsers.getMeetings());
    }
}
