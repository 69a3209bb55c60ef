package app.di2;

import com.quaderel.app.ui.event.tickets.popup.TicketDialog;

/**
 * Builder for the AndroidInjector that injects TicketDialog's members.
 */
public abstract class TicketDialogInjector extends dagger.android.AndroidInjector.Builder<TicketDialog> {
}
