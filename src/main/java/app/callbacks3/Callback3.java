package app.callbacks3;

import com.quaderel.data.database.RoomDB;

import app.privario.db.PrivaRioPhotoWithUserDb;
import app.repository.DatabaseRepository;

/**
 * Work run inside a database transaction. Kind 5 stores one received photo with its author: the
 * author's user row and the photo row.
 */
public final class Callback3 implements Runnable {

    public final Object owner;
    public final Object argument;
    public final int kind;

    public Callback3(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        RoomDB database = ((DatabaseRepository) this.owner).database();
        PrivaRioPhotoWithUserDb item = (PrivaRioPhotoWithUserDb) this.argument;
        database.sessionStore().insert(item.getUser());
        database.privaRioPhotoDao().insert(item.getPhoto());
    }
}
