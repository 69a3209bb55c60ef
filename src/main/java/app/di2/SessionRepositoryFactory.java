/*
 * Assembles an app.data.repository.AgendaRepository from sixteen providers, handed to the
 * constructor with a BaseEncoder. The constructor only stores them. Each get() call reads every
 * provider once, in field order, and passes the results to a new AgendaRepository, so nothing is
 * cached here. Read order and argument order agree for the first two and the last seven values but
 * differ in between. Several provider names do not match the types they yield, so edits must
 * follow the types, not the names.
 */
package app.di2;

import android.content.Context;

import com.quaderel.data.database.RoomDB;

import app.agenda.EventColorsProvider;
import app.data.dao.session.MySessionDao;
import app.data.dao.session.SessionAttachmentDao;
import app.data.dao.session.SessionAttendanceDao;
import app.data.dao.session.SessionDao;
import app.data.dao.session.AlreNorDao;
import app.data.dao.session.SessionSpeakerJoinDao;
import app.data.dao.session.SessionTicketDao;
import app.data.dao.speaker.SpeakerDao;
import app.data.repository.AgendaRepository;
import app.database.BaseEncoder;
import app.mapper.ApiService;
import app.selection2.VenueSelectionViewModel;
import app.session.SessionStore;
import feed.dao.ChannelDao;
import feed.dao.ThreadDao;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Provider {
    public final BaseEncoder module;

    /**
     * Yields the Context, which is read and passed first.
     */
    public final Provider<Context> contextProvider;

    /**
     * Yields a ChannelDao, read and passed second.
     */
    public final Provider<ChannelDao> componentDaoProvider;

    /**
     * Yields the SessionAttachmentDao, read third but passed sixth.
     */
    public final Provider<SessionAttachmentDao> sessionAttachmentDaoProvider;

    /**
     * Yields an EventColorsProvider, read fourth but passed third.
     */
    public final Provider<EventColorsProvider> storageRepositoryProvider;

    /**
     * Yields a ThreadDao, read fifth and passed fifth.
     */
    public final Provider<ThreadDao> eventDayDaoProvider;

    /**
     * Yields the SessionDao, read sixth but passed fourth.
     */
    public final Provider<SessionDao> sessionDaoProvider;

    /**
     * Yields a VenueSelectionViewModel, read seventh but passed ninth.
     */
    public final Provider<VenueSelectionViewModel> agendaSessionTicketReservationDaoProvider;

    /**
     * Yields the SessionAttendanceDao, read eighth but passed seventh.
     */
    public final Provider<SessionAttendanceDao> sessionAttendanceDaoProvider;

    /**
     * Yields the SessionTicketDao, read ninth but passed eighth.
     */
    public final Provider<SessionTicketDao> sessionTicketDaoProvider;

    /**
     * From here to the last field, read order and argument order are the same.
     */
    public final Provider<SessionSpeakerJoinDao> sessionSpeakerJoinDaoProvider;

    public final Provider<AlreNorDao> alreNorDaoProvider;

    public final Provider<MySessionDao> mySessionDaoProvider;

    public final Provider<SpeakerDao> speakerDaoProvider;

    /**
     * Yields a SessionStore, passed fourteenth.
     */
    public final Provider<SessionStore> userDaoProvider;

    /**
     * Yields an ApiService, passed fifteenth.
     */
    public final Provider<ApiService> restDataRepositoryProvider;

    /**
     * Yields the RoomDB, which is read last and passed last, after ApiService.
     */
    public final Provider<RoomDB> roomDbProvider;

    public SessionRepositoryFactory(BaseEncoder module, Provider<Context> contextProvider,
                                    Provider<ChannelDao> componentDaoProvider,
                                    Provider<SessionAttachmentDao> sessionAttachmentDaoProvider,
                                    Provider<EventColorsProvider> storageRepositoryProvider,
                                    Provider<ThreadDao> eventDayDaoProvider,
                                    Provider<SessionDao> sessionDaoProvider,
                                    Provider<VenueSelectionViewModel> agendaSessionTicketReservationDaoProvider,
                                    Provider<SessionAttendanceDao> sessionAttendanceDaoProvider,
                                    Provider<SessionTicketDao> sessionTicketDaoProvider,
                                    Provider<SessionSpeakerJoinDao> sessionSpeakerJoinDaoProvider,
                                    Provider<AlreNorDao> alreNorDaoProvider,
                                    Provider<MySessionDao> mySessionDaoProvider,
                                    Provider<SpeakerDao> speakerDaoProvider,
                                    Provider<SessionStore> userDaoProvider,
                                    Provider<ApiService> restDataRepositoryProvider,
                                    Provider<RoomDB> roomDbProvider) {
        // Constructor parameter order matches field order, not the argument order of
        // AgendaRepository.
        this.module = module;
        this.contextProvider = contextProvider;
        this.componentDaoProvider = componentDaoProvider;
        this.sessionAttachmentDaoProvider = sessionAttachmentDaoProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.eventDayDaoProvider = eventDayDaoProvider;
        this.sessionDaoProvider = sessionDaoProvider;
        this.agendaSessionTicketReservationDaoProvider = agendaSessionTicketReservationDaoProvider;
        this.sessionAttendanceDaoProvider = sessionAttendanceDaoProvider;
        this.sessionTicketDaoProvider = sessionTicketDaoProvider;
        this.sessionSpeakerJoinDaoProvider = sessionSpeakerJoinDaoProvider;
        this.alreNorDaoProvider = alreNorDaoProvider;
        this.mySessionDaoProvider = mySessionDaoProvider;
        this.speakerDaoProvider = speakerDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.restDataRepositoryProvider = restDataRepositoryProvider;
        this.roomDbProvider = roomDbProvider;
    }

    @Override
    public Object get() {
        // Sixteen provider calls run here in a fixed sequence. A provider that throws stops get()
        // before the repository is built.
        Context context = contextProvider.get();
        ChannelDao componentDao = componentDaoProvider.get();
        SessionAttachmentDao sessionAttachmentDao = sessionAttachmentDaoProvider.get();
        EventColorsProvider storageRepository = storageRepositoryProvider.get();
        ThreadDao eventDayDao = eventDayDaoProvider.get();
        SessionDao sessionDao = sessionDaoProvider.get();
        VenueSelectionViewModel agendaSessionTicketReservationDao = agendaSessionTicketReservationDaoProvider.get();
        SessionAttendanceDao sessionAttendanceDao = sessionAttendanceDaoProvider.get();
        SessionTicketDao sessionTicketDao = sessionTicketDaoProvider.get();
        SessionSpeakerJoinDao sessionSpeakerJoinDao = sessionSpeakerJoinDaoProvider.get();
        AlreNorDao alreNorDao = alreNorDaoProvider.get();
        MySessionDao mySessionDao = mySessionDaoProvider.get();
        SpeakerDao speakerDao = speakerDaoProvider.get();
        SessionStore userDao = userDaoProvider.get();
        ApiService restDataRepository = restDataRepositoryProvider.get();
        RoomDB roomDB = roomDbProvider.get();
        // As an example of the reorder, the values read third, fourth and sixth
        // (SessionAttachmentDao, EventColorsProvider, SessionDao) are passed sixth, third and
        // fourth.
        return new AgendaRepository(context, componentDao, storageRepository, sessionDao, eventDayDao, sessionAttachmentDao, sessionAttendanceDao, sessionTicketDao, agendaSessionTicketReservationDao, sessionSpeakerJoinDao, alreNorDao, mySessionDao, speakerDao, userDao, restDataRepository, roomDB);
    }
}
