/*
 * Builds one of two bindings, fixed by which constructor is called rather than by a variant
 * argument. The five-provider constructor, which takes a BaseEncoder, sets variant 0. Its get()
 * builds an agenda.data.AgendaRepository from an ApiService, a RoomDB and three DAOs the RoomDB
 * returns. The six-provider constructor sets variant 1. Its get() builds a NotificationsViewModel
 * from a Context and four notification use cases, plus a NotificationRepository read through the
 * provider kept in moduleOrProvider. Every get() call creates a new object.
 */
package app.di2;

import android.content.Context;

import com.quaderel.data.database.RoomDB;

import app.database.BaseEncoder;
import app.mapper.ApiService;
import app.notifications.NotificationsViewModel;
import app.notifications.usecase.DeleteNotificationUseCase;
import app.notifications.usecase.GetNotificationsUseCase;
import app.notifications.usecase.UpdateNotificationsIsReadStatusUseCase;
import app.notifications.usecase.UpdateNotificationsUseCase;
import partner.repository.PartnerRepository;
import app.quiz.data.QuizAnswersDao;
import app.quiz.data.QuizDao;
import app.quiz.data.QuizResponsesDao;
import notifications2.NotificationRepository;

import javax.inject.Provider;

public final class PartnerModuleFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    // The module for variant 0, the notification repository provider for variant 1
    public final Object moduleOrProvider;

    /**
     * Yields the RoomDB for variant 0 and the Context for variant 1.
     */
    public final Provider firstProvider;

    /**
     * Yields the ApiService for variant 0 and the GetNotificationsUseCase for variant 1.
     */
    public final Provider secondProvider;

    /**
     * Yields the QuizResponsesDao for variant 0 and the UpdateNotificationsUseCase for variant 1.
     */
    public final Provider thirdProvider;

    /**
     * Yields the QuizDao for variant 0 and the DeleteNotificationUseCase for variant 1.
     */
    public final Provider fourthProvider;

    /**
     * Yields the QuizAnswersDao for variant 0 and the UpdateNotificationsIsReadStatusUseCase for
     * variant 1.
     */
    public final Provider fifthProvider;

    /**
     * Fixes variant 0. Providers must yield RoomDB, ApiService, QuizResponsesDao, QuizDao and
     * QuizAnswersDao, in that order.
     */
    public PartnerModuleFactory(BaseEncoder module,
                                Provider firstProvider,
                                Provider secondProvider,
                                Provider thirdProvider,
                                Provider fourthProvider,
                                Provider fifthProvider) {
        this.variant = 0;
        this.moduleOrProvider = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                {
                    RoomDB roomDB = (RoomDB) firstProvider.get();
                    ApiService restDataRepository = (ApiService) secondProvider.get();
                    QuizResponsesDao partnerCategoryDao = (QuizResponsesDao) thirdProvider.get();
                    QuizDao partnerDao = (QuizDao) fourthProvider.get();
                    QuizAnswersDao partnerContactPersonDao = (QuizAnswersDao) fifthProvider.get();
                    // Constructor order differs from provider order. ApiService comes before
                    // RoomDB. The partners, categories and contact persons come from RoomDB: the three DAOs above go unused.
                    return new agenda.data.AgendaRepository(restDataRepository, roomDB, roomDB.agendaSessionDao(), roomDB.sessionAttendanceDao(), roomDB.sessionSpeakerDao());
                }
            // In variant 1, arguments are evaluated left to right. The first five providers are
            // read in order, then the sixth, kept in moduleOrProvider, is cast back to Provider
            // and read last for the NotificationRepository.
            default:
                return new NotificationsViewModel((Context) firstProvider.get(), (GetNotificationsUseCase) secondProvider.get(),
                        (UpdateNotificationsUseCase) thirdProvider.get(), (DeleteNotificationUseCase) fourthProvider.get(),
                        (UpdateNotificationsIsReadStatusUseCase) fifthProvider.get(),
                        (NotificationRepository) ((Provider) moduleOrProvider).get());
        }
    }

    /**
     * Fixes variant 1. Arguments must yield Context, GetNotificationsUseCase,
     * UpdateNotificationsUseCase, DeleteNotificationUseCase,
     * UpdateNotificationsIsReadStatusUseCase and NotificationRepository, in that order.
     */
    public PartnerModuleFactory(Provider firstProvider,
                                Provider secondProvider,
                                Provider thirdProvider,
                                Provider fourthProvider,
                                Provider fifthProvider,
                                Provider sixthProvider) {
        this.variant = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        // Stores the sixth provider in the slot that variant 0 uses for its module, and get()
        // relies on this to recover it.
        this.moduleOrProvider = sixthProvider;
    }
}
