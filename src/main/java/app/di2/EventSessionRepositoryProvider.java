/*
 * Assembles a ComponentRepository on every get() from a Context, the Room database, an
 * EventColorsProvider, an ApiService and seven DAOs for channels, sessions, threads, session
 * tickets, session-speaker joins, speakers and session attachments. Each call pulls all eleven
 * dependencies from their providers, null-checks them and passes them to a new repository. The
 * BaseEncoder module is only null-checked.
 */
package app.di2;

import android.content.Context;

import com.quaderel.data.database.RoomDB;
import app.data.repository.ComponentRepository;
import app.database.BaseEncoder;
import feed.dao.ChannelDao;
import feed.dao.ThreadDao;
import app.agenda.EventColorsProvider;
import app.mapper.ApiService;
import sessiondb.EventSessionAttachmentDao;
import sessiondb.EventSessionDao;
import sessiondb.EventSessionSpeakerJoinDao;
import sessiondb.EventSessionTicketDao;
import speakerdb.EventSpeakerDao;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class EventSessionRepositoryProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        BaseEncoder baseEncoder = this.module;
        Context context = this.contextProvider.get();
        RoomDB roomDB = this.roomDbProvider.get();
        // Several fields carry names unlike their types: storageRepositoryProvider supplies the
        // EventColorsProvider, componentDaoProvider the ChannelDao and eventDayDaoProvider the
        // ThreadDao, so go by the types when wiring.
        EventColorsProvider eventColorsProvider = this.storageRepositoryProvider.get();
        ApiService restDataApi = this.restRepositoryProvider.get();
        ChannelDao channelDao = this.componentDaoProvider.get();
        EventSessionDao sessionDao = this.sessionDaoProvider.get();
        ThreadDao threadDao = this.eventDayDaoProvider.get();
        EventSessionTicketDao eventSessionTicketDao = this.sessionTicketDaoProvider.get();
        EventSessionSpeakerJoinDao eventSessionSpeakerJoinDao = this.sessionSpeakerJoinDaoProvider.get();
        EventSpeakerDao eventSpeakerDao = this.speakerDaoProvider.get();
        EventSessionAttachmentDao eventSessionAttachmentDao = this.sessionAttachmentDaoProvider.get();
        // Null checks follow all eleven get() calls, so every dependency is created before a
        // missing one is reported; the quoted names, such as componentDao for the ChannelDao, are
        // what a failure message shows.
        Objects.requireNonNull(baseEncoder);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(roomDB, "roomDB");
        Intrinsics.checkNotNullParameter(eventColorsProvider, "storageRepository");
        Intrinsics.checkNotNullParameter(restDataApi, "restDataRepository");
        Intrinsics.checkNotNullParameter(channelDao, "componentDao");
        Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
        Intrinsics.checkNotNullParameter(threadDao, "eventDayDao");
        Intrinsics.checkNotNullParameter(eventSessionTicketDao, "sessionTicketDao");
        Intrinsics.checkNotNullParameter(eventSessionSpeakerJoinDao, "sessionSpeakerJoinDao");
        Intrinsics.checkNotNullParameter(eventSpeakerDao, "speakerDao");
        Intrinsics.checkNotNullParameter(eventSessionAttachmentDao, "sessionAttachmentDao");
        // Argument order here equals the constructor's provider order, first to eleventh; for
        // example provider5, a ChannelDao, lands in componentDaoProvider and becomes the fifth
        // repository argument.
        return new ComponentRepository(context, roomDB, eventColorsProvider, restDataApi, channelDao, sessionDao, threadDao, eventSessionTicketDao, eventSessionSpeakerJoinDao, eventSpeakerDao, eventSessionAttachmentDao);
    }

    /**
     * The eleven providers are consulted on every get() and nothing is cached here, so whether the
     * same instance comes back each time depends on each provider.
     */
    public final Provider<ApiService> restRepositoryProvider;
    public final Provider<EventSpeakerDao> speakerDaoProvider;
    public final Provider<Context> contextProvider;
    public final Provider<RoomDB> roomDbProvider;
    public final Provider<EventSessionDao> sessionDaoProvider;
    public final Provider<EventSessionTicketDao> sessionTicketDaoProvider;
    public final Provider<EventSessionSpeakerJoinDao> sessionSpeakerJoinDaoProvider;
    public final Provider<ChannelDao> componentDaoProvider;
    public final Provider<EventSessionAttachmentDao> sessionAttachmentDaoProvider;
    public final Provider<ThreadDao> eventDayDaoProvider;
    public final Provider<EventColorsProvider> storageRepositoryProvider;
    public final BaseEncoder module;

    /**
     * Parameters follow the ComponentRepository argument order, context first and the attachment
     * DAO last, with the module ahead of them all.
     */
    public EventSessionRepositoryProvider(BaseEncoder baseEncoder, Provider<Context> provider, Provider<RoomDB> provider2, Provider<EventColorsProvider> provider3, Provider<ApiService> provider4, Provider<ChannelDao> provider5, Provider<EventSessionDao> provider6, Provider<ThreadDao> provider7, Provider<EventSessionTicketDao> provider8, Provider<EventSessionSpeakerJoinDao> provider9, Provider<EventSpeakerDao> provider10, Provider<EventSessionAttachmentDao> provider11) {
        this.module = baseEncoder;
        this.contextProvider = provider;
        this.roomDbProvider = provider2;
        this.storageRepositoryProvider = provider3;
        this.restRepositoryProvider = provider4;
        this.componentDaoProvider = provider5;
        this.sessionDaoProvider = provider6;
        this.eventDayDaoProvider = provider7;
        this.sessionTicketDaoProvider = provider8;
        this.sessionSpeakerJoinDaoProvider = provider9;
        this.speakerDaoProvider = provider10;
        this.sessionAttachmentDaoProvider = provider11;
    }
}
