package callbacks;

import friends2.FriendInvitationsInsertModel;
import partner.repository.PartnerRepositoryImpl;

/**
 * Work run inside a database transaction. Kind 6 stores received friend invitations with the users
 * they come from, through the friends repository.
 */
public final class Callback implements Runnable {

    public final Object owner;
    public final Object argument;
    public final int kind;

    public Callback(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PartnerRepositoryImpl) owner).saveFriendInvitations((FriendInvitationsInsertModel) argument);
    }
}
