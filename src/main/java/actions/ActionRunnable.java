package actions;

import agenda.domain.DeleteAgendaSessionTicketDomainBody;
import app.data.repository.AgendaRepository;

/**
 * A database write run inside a transaction; "kind" selects it. 5: a ticket that the server has
 * deleted is removed from the stored agenda.
 */
public final class ActionRunnable implements Runnable {

    public final Object owner;
    public final Object argument;
    public final int kind;

    public ActionRunnable(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        AgendaRepository repository = (AgendaRepository) owner;
        repository.getAgendaDao().deleteTicket((DeleteAgendaSessionTicketDomainBody) argument);
    }
}
