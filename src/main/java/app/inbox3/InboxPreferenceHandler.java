/*
 * An RxJava Consumer that updates one thread's row, identified by threadId, when a value is
 * emitted. Variant 0 stamps the thread as read at the current time, and any other variant clears
 * its flag.
 */
package app.inbox3;

import org.joda.time.DateTime;

public final class InboxPreferenceHandler implements io.reactivex.functions.Consumer {
    public final int variant;
    public final PartnersRepositoryImpl repository;
    public final int threadId;

    public InboxPreferenceHandler(PartnersRepositoryImpl repository, int threadId, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.threadId = threadId;
    }

    @Override
    public final void accept(Object obj) {
        // variant selects which of the merged callbacks this instance performs
        switch (this.variant) {
            case 0:
                PartnersRepositoryImpl repository = this.repository;
                int i = this.threadId;
                Integer it = (Integer) obj;
                // new DateTime().getMillis() gives the current time in epoch milliseconds.
                repository.threadDao.updateReadAt(i, new DateTime().getMillis());
                break;
            default:
                PartnersRepositoryImpl repository2 = this.repository;
                int i2 = this.threadId;
                Boolean it2 = (Boolean) obj;
                // Writes false into the flag of the thread identified by threadId through
                // threadDao.
                repository2.threadDao.updateFlag(i2, false);
                break;
        }
    }
}
