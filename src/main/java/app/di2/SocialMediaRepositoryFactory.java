/*
 * Builds one of two repositories from four providers, using a variant set at construction. Variant
 * 0 gives a ScheduleDataRepository, and any other value gives a FriendsRepository. get() reads the
 * four providers first to last, casts each to the type its branch expects, and returns a new
 * object on every call. The type each provider must yield changes with the variant.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;

import javax.inject.Provider;

import app.agenda.EventColorsProvider;
import app.agenda.data.SessionDataSource;
import app.agenda.data.SessionIdDataSource;
import app.dao.friend.FriendDao;
import app.database.BaseEncoder;
import app.mapper.ApiService;
import app.meeting.rx.FriendsRepository;
import app.repository2.ScheduleDataRepository;
import app.session.SessionStore;

public final class SocialMediaRepositoryFactory implements Provider {
    // Selects which binding this provider builds
    public final int variant;

    public final BaseEncoder module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    /**
     * Provider order depends on variant. For 0 it is RoomDB, SessionIdDataSource,
     * SessionDataSource and ApiService. Otherwise it is SessionStore, FriendDao, ApiService and
     * EventColorsProvider.
     */
    public SocialMediaRepositoryFactory(BaseEncoder module,
                                        Provider firstProvider,
                                        Provider secondProvider,
                                        Provider thirdProvider,
                                        Provider fourthProvider,
                                        int variant) {
        // variant is final, so an instance keeps building the same repository type.
        this.variant = variant;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Every variant except 0, negatives included, takes the FriendsRepository branch.
        switch (variant) {
            case 0:
                {
                    RoomDB roomDB = (RoomDB) firstProvider.get();
                    // The locals socialMediaNewsDao and socialMediaChannelDao hold a
                    // SessionIdDataSource and a SessionDataSource, so go by the casts, not the
                    // names.
                    SessionIdDataSource socialMediaNewsDao = (SessionIdDataSource) secondProvider.get();
                    SessionDataSource socialMediaChannelDao = (SessionDataSource) thirdProvider.get();
                    ApiService restDataRepository = (ApiService) fourthProvider.get();
                    // ApiService is fetched fourth but passed second, right after RoomDB.
                    return new ScheduleDataRepository(roomDB, restDataRepository, socialMediaNewsDao, socialMediaChannelDao);
                }
            default:
                {
                    // ApiService comes third here, not fourth as in variant 0, and argument order
                    // matches read order.
                    SessionStore userDao = (SessionStore) firstProvider.get();
                    FriendDao friendDao = (FriendDao) secondProvider.get();
                    ApiService restDataRepository = (ApiService) thirdProvider.get();
                    EventColorsProvider storageRepository = (EventColorsProvider) fourthProvider.get();
                    // A ClassCastException on any of the casts ends the call before a
                    // FriendsRepository is built.
                    return new FriendsRepository(userDao, friendDao, restDataRepository, storageRepository);
                }
        }
    }
}
