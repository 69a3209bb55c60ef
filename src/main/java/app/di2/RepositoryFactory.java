/*
 * Builds one of two repositories per get(), selected by the switch id: id 0 gives an
 * EventRepositoryImpl and any other id a PartnerRepositoryImpl. The six untyped providers are
 * shared slots whose contents change meaning with the id, so the caller must fill each slot with
 * the type that the chosen branch casts it to. The BaseEncoder module is only null-checked.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;
import app.database.BaseEncoder;
import feed.dao.ChannelDao;
import feed.dao.CommentDao;
import feed.dao.ThreadDao;
import repository.EventRepositoryImpl;
import frienddb.FriendDao;
import frienddb.FriendInvitationDao;
import partner.repository.PartnerRepositoryImpl;
import app.agenda.EventColorsProvider;
import app.mapper.ApiService;
import profile.ProfileTagDaoImpl;
import app.session.SessionStore;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.switchId) {
            case 0:
                BaseEncoder encoder = this.module;
                RoomDB roomDB = (RoomDB) this.roomDbProvider.get();
                // With id 0 the slots carry, in order, a CommentDao, a ProfileTagDaoImpl, a
                // ChannelDao, a ThreadDao and, in restRepositoryProvider, an ApiService; a
                // mismatch fails with a ClassCastException.
                CommentDao commentDao = (CommentDao) this.firstDaoProvider.get();
                ProfileTagDaoImpl profileTagDaoImpl = (ProfileTagDaoImpl) this.secondDaoProvider.get();
                ChannelDao channelDao = (ChannelDao) this.thirdDaoProvider.get();
                ThreadDao threadDao = (ThreadDao) this.fourthDaoProvider.get();
                ApiService restDataApi = (ApiService) this.restRepositoryProvider.get();
                Objects.requireNonNull(encoder);
                Intrinsics.checkNotNullParameter(roomDB, "roomDB");
                Intrinsics.checkNotNullParameter(commentDao, "eventDao");
                Intrinsics.checkNotNullParameter(profileTagDaoImpl, "userTagDao");
                Intrinsics.checkNotNullParameter(channelDao, "componentDao");
                Intrinsics.checkNotNullParameter(threadDao, "eventDayDao");
                Intrinsics.checkNotNullParameter(restDataApi, "restDataRepository");
                // The third slot goes in before the second: the ChannelDao is the third argument
                // and the ProfileTagDaoImpl the fourth.
                return new EventRepositoryImpl(roomDB, commentDao, channelDao, profileTagDaoImpl, threadDao, restDataApi);
            default:
                BaseEncoder encoder2 = this.module;
                RoomDB roomDB2 = (RoomDB) this.roomDbProvider.get();
                // Here the slots hold a FriendDao, a SessionStore, a FriendInvitationDao and, in
                // fourthDaoProvider, the ApiService, while restRepositoryProvider carries an
                // EventColorsProvider, so field names do not match contents.
                FriendDao friendDao = (FriendDao) this.firstDaoProvider.get();
                SessionStore sessionStore = (SessionStore) this.secondDaoProvider.get();
                FriendInvitationDao friendInvitationDao = (FriendInvitationDao) this.thirdDaoProvider.get();
                ApiService restDataApi2 = (ApiService) this.fourthDaoProvider.get();
                EventColorsProvider eventColorsProvider = (EventColorsProvider) this.restRepositoryProvider.get();
                Objects.requireNonNull(encoder2);
                Intrinsics.checkNotNullParameter(roomDB2, "roomDB");
                Intrinsics.checkNotNullParameter(friendDao, "friendDao");
                Intrinsics.checkNotNullParameter(sessionStore, "userDao");
                Intrinsics.checkNotNullParameter(friendInvitationDao, "friendInvitationDao");
                Intrinsics.checkNotNullParameter(restDataApi2, "restDataRepository");
                Intrinsics.checkNotNullParameter(eventColorsProvider, "storageRepository");
                // Arguments follow slot order exactly: roomDB, the first through fourth slots,
                // then restRepositoryProvider.
                return new PartnerRepositoryImpl(roomDB2, friendDao, sessionStore, friendInvitationDao, restDataApi2, eventColorsProvider);
        }
    }

    public final BaseEncoder module;
    public final Provider firstDaoProvider;
    public final Provider fourthDaoProvider;
    public final Provider roomDbProvider;
    public final Provider restRepositoryProvider;
    public final Provider thirdDaoProvider;
    public final int switchId;
    public final Provider secondDaoProvider;

    /**
     * Providers are stored in parameter order (roomDb, the first to fourth slots, then
     * restRepository), and the switch id comes last.
     */
    public RepositoryFactory(BaseEncoder baseEncoder, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, int i) {
        this.switchId = i;
        this.module = baseEncoder;
        this.roomDbProvider = provider;
        this.firstDaoProvider = provider2;
        this.secondDaoProvider = provider3;
        this.thirdDaoProvider = provider4;
        this.fourthDaoProvider = provider5;
        this.restRepositoryProvider = provider6;
    }
}
