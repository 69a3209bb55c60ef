/*
 * Creates, on each get(), either an InboxFriendsViewModel for mode 0 or a UserAttachmentsUseCase
 * for every other mode. Both are built from three positional providers read at that call.
 */
package app.inbox.ui;

import javax.inject.Provider;

import schedulers.SchedulersFacade;

import app.user.usecase.UserAttachmentsUseCase;

import app.agenda.AttachmentsRepository;

public final class ServiceProvider implements Provider {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public final int mode;

    /**
     * Arguments land in first, second and third in the order given, and both branches of get()
     * read them in that order. The caller must therefore order them to match the chosen mode's
     * constructor.
     */
    public ServiceProvider(Provider source0, Provider module, Provider source, int mode) {
        this.mode = mode;
        this.firstProvider = source0;
        this.secondProvider = module;
        this.thirdProvider = source;
    }

    @Override
    public Object get() {
        switch (mode) {
            case 0:
                return new InboxFriendsViewModel((friends.FriendsDataUseCase) firstProvider.get(),
                        (inbox.GetInboxThreadIfExistsUseCase) secondProvider.get(),
                        (partner.repository.PartnerRepository) thirdProvider.get());
            default:
                return new UserAttachmentsUseCase((AttachmentsRepository) firstProvider.get(),
                        (app.attachment.AttachmentRestUseCase) secondProvider.get(),
                        (SchedulersFacade) thirdProvider.get());
        }
    }
}
