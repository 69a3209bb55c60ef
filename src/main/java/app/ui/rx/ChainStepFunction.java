/*
 * Serves as one RxJava `map` or `flatMap` step for several view models and use cases. The
 * constructor captures a `source` and an `argument`; `apply` casts them according to `caseIndex`
 * and combines them with the stream element. Most branches return a `Single` for the caller to
 * chain. Branch 3 returns a plain list and branch 4 returns `Boolean.TRUE`. Branch 5 acts as error
 * recovery: it rethrows every error except a missing connection, which it redirects to offline
 * storage. Branches 2 and 6 search a list for a match and fall back to a fixed value when none is
 * found.
 */
package app.ui.rx;

import app.scheduleupdate.ScheduleUpdateWrapper;

import attendancesoffline.OfflineAttendancesUseCase;

import app.sessions.SyncAttendancesUseCase;

import app.user.UserRepository;

import app.attendee.domainbody.ObserveAttendeesFromComponentDomainBody;

import app.banners.LoadBannersUseCase;

import banners.LoadBannersDomainBody;

import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.exceptions.RestApiException;
import com.quaderel.domain.user.UserDomainModel;

import domain.event.EventWithComponentsDomainModel;

import app.dispatch2.CallbackDispatcher;

import eventscoped.EventScopedUseCase;

import eventscopedbody.EventScopedDomainBody;

import app.dashboard.event.EventViewModel;

import bralavo.BralaVoThreadsMapper;
import bralavo.LoadBralaVoThreadsUseCase;

import bralavo.domain.body.LoadBralaVoDomainBody;
import bralavo.domain.body.LoadBralaVoThreadsDomainBody;

import feedwallchannel.BralaVoChannel;

import app.agenda.BralaVoRepository;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import app.editprofile.EditProfileViewModel;

import profilecallbacks.ProfileUpdateCallback;

import app.mapping2.SwitchFunction;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

import sessions.SessionFiltersUseCase;

import app.socialmedia.GetSocialMediaNewsDomainBody;
import app.socialmedia.GetSocialMediaNewsUseCase;

import app.user.usecase.UserProfileUseCase;

import request.UpdateMyProfileDomainBody;

/**
 * Shared function whose behaviour is selected by {@code caseIndex}.
 */
public final class ChainStepFunction implements Function {

    /**
     * Picks one of eight branches in `apply`; `source` and `argument` change type from branch to
     * branch, so they must be built together with the matching index.
     */
    public final int caseIndex;
    public final Object source;
    public final Object argument;

    public ChainStepFunction(Object source, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        // Stays null unless branch 2 or 6 finds a match, which is what triggers their fallback
        // values.
        Single result = null;
        switch (caseIndex) {
            // Branch 0 ignores the stream element and requests news for the view model's current
            // component, starting after `lastId`; `lastId` may be null.
            case 0:
                {
                    ComponentViewModel viewModel = (ComponentViewModel) source;
                    Long lastId = (Long) argument;
                    GetSocialMediaNewsUseCase newsUseCase = viewModel.getSocialMediaNewsUseCase;
                    ComponentDomainModel component = viewModel._component;
                    int eventId = component.getEventId();
                    int componentId = component.getId();
                    GetSocialMediaNewsDomainBody body = new GetSocialMediaNewsDomainBody(eventId, componentId, lastId);
                    return newsUseCase.schedule(newsUseCase.repository.getNews(body));
                }
            case 1:
                {
                    EditProfileViewModel viewModel = (EditProfileViewModel) source;
                    UserDomainModel currentUser = (UserDomainModel) argument;
                    AttachmentDomainModel attachment = (AttachmentDomainModel) input;
                    UserProfileUseCase profileUseCase = viewModel.userProfileUseCase;
                    // Every field is copied from the current user except the attachment, which is
                    // replaced by the stream element, so only the profile picture changes. The
                    // arguments are positional, so their order must match `copy`'s parameters.
                    UserDomainModel updatedUser = currentUser.copy(currentUser.getId(), currentUser.getUuid(), currentUser.getFirstName(),
                            currentUser.getLastName(), currentUser.getEmail(), currentUser.getPosition(), currentUser.getCompany(), attachment,
                            currentUser.getPhoneNumber(), currentUser.getLanguageTag(), currentUser.getBusinessId(), currentUser.getState(),
                            currentUser.getCity(), currentUser.getZip(), currentUser.getAddress(), currentUser.getAddressNumber(),
                            currentUser.getAddressAdditionalInfo(), currentUser.getEntityAdditionalInfo(), currentUser.isPublic(),
                            currentUser.getProfileTags(), currentUser.getQrCode(), currentUser.getCheckedIn(), currentUser.getWebsiteUrl(),
                            currentUser.getExternalLink(), currentUser.isVip());
                    UpdateMyProfileDomainBody body = new UpdateMyProfileDomainBody(updatedUser, null);
                    Single update = profileUseCase.schedule(profileUseCase.repository.updateMyProfile(body));
                    ProfileUpdateCallback callback = new ProfileUpdateCallback(viewModel, currentUser, attachment);
                    // The pipeline runs in order: the update request, then `ProfileUpdateCallback`
                    // on success, then `SwitchFunction` with index 3 and the attachment, which
                    // maps the success value.
                    SingleDoOnSuccess mapped = new SingleDoOnSuccess<>(update, callback);
                    SwitchFunction function = new SwitchFunction(attachment, 3);
                    return new io.reactivex.internal.operators.single.SingleMap<>(mapped, function);
                }
            case 2:
                {
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) source;
                    EventViewModel viewModel = (EventViewModel) argument;
                    // A linear search for the first component named "BannerComponent"; if the
                    // iterator is exhausted first, `found` is set to null rather than left holding
                    // the last element.
                    Iterator<ComponentDomainModel> iterator = eventWithComponents.getComponents().iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Objects.equals(((ComponentDomainModel) found).getComponentName(), "BannerComponent"));
                    ComponentDomainModel bannerComponent = (ComponentDomainModel) found;
                    if (bannerComponent != null) {
                        LoadBannersUseCase bannersUseCase = viewModel.get_loadBannersUseCase();
                        int eventId = bannerComponent.getEventId();
                        int componentId = bannerComponent.getId();
                        LoadBannersDomainBody body = new LoadBannersDomainBody(eventId, componentId);
                        Single banners = bannersUseCase.execute(body);
                        // The banners `Single` is flat-mapped through `CallbackDispatcher` with
                        // index 3, together with the view model and the event.
                        CallbackDispatcher dispatcher = new CallbackDispatcher(viewModel, eventWithComponents, 3);
                        result = new SingleFlatMap<>(banners, dispatcher);
                    }
                    // An event without a banner component still emits a value, an empty list, so
                    // the downstream chain continues instead of stalling.
                    return result == null ? Single.just(EmptyList.INSTANCE) : result;
                }
            case 3:
                {
                    ObserveAttendeesFromComponentDomainBody domainBody = (ObserveAttendeesFromComponentDomainBody) source;
                    UserRepository repository = (UserRepository) argument;
                    List attendees = (List) input;
                    List<Integer> userIds = domainBody.getUserTagIdsToFilter();
                    // A null tag-id list means no filter, and the attendees pass through
                    // unchanged; otherwise the repository decides which remain.
                    return userIds != null ? repository.filterAttendees(attendees, userIds) : attendees;
                }
            case 4:
                {
                    SessionFiltersUseCase filtersUseCase = (SessionFiltersUseCase) source;
                    List filters = (List) argument;
                    // The filters are saved synchronously inside `apply`, and `TRUE` is emitted
                    // only after `saveFilters` returns.
                    filtersUseCase.repository.saveFilters(filters);
                    return Boolean.TRUE;
                }
            case 5:
                {
                    SyncAttendancesUseCase syncUseCase = (SyncAttendancesUseCase) source;
                    ScheduleUpdateWrapper wrapper = (ScheduleUpdateWrapper) argument;
                    Throwable error = (Throwable) input;
                    // Only `NoInternetException` is recovered here; any other error is rethrown
                    // from `apply`, so the stream still fails with the original throwable.
                    if (!(error instanceof RestApiException.NoInternetException)) {
                        // `sneakyThrow` never returns; the `throw` keyword only satisfies the
                        // compiler's flow analysis.
                        throw sneakyThrow(error);
                    }
                    // Without a connection the update is stored offline.
                    OfflineAttendancesUseCase offlineUseCase = syncUseCase.offlineAttendancesUseCase;
                    return offlineUseCase.schedule(offlineUseCase.repository.updateOffline(wrapper));
                }
            case 6:
                {
                    LoadBralaVoThreadsUseCase threadsUseCase = (LoadBralaVoThreadsUseCase) source;
                    LoadBralaVoDomainBody body = (LoadBralaVoDomainBody) argument;
                    Iterable channels = (List) input;
                    // Same do-while search as in branch 2, here for the first channel whose
                    // `selected` flag is set; if none is selected, `found` ends up null.
                    Iterator iterator = channels.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!((BralaVoChannel) found).selected);
                    BralaVoChannel channel = (BralaVoChannel) found;
                    if (channel != null) {
                        BralaVoRepository repository = threadsUseCase.repository;
                        int eventId = body.getEventId();
                        int componentId = body.getComponentId();
                        int channelId = channel.id;
                        // Threads are loaded for the selected channel's id, with the event and
                        // component ids taken from the body and null as the fourth value.
                        Single threads = repository.loadThreads(new LoadBralaVoThreadsDomainBody(eventId, componentId, channelId, null));
                        BralaVoThreadsMapper mapper = BralaVoThreadsMapper.INSTANCE;
                        result = new io.reactivex.internal.operators.single.SingleMap<>(threads, mapper);
                    }
                    // When no channel is selected, `TRUE` is emitted and no threads are loaded.
                    return result == null ? Single.just(Boolean.TRUE) : result;
                }
            default:
                {
                    EventScopedUseCase scopedUseCase = (EventScopedUseCase) source;
                    EventScopedDomainBody body = (EventScopedDomainBody) argument;
                    // The stream element is the event id; it is combined with the id carried by
                    // the body.
                    Integer eventId = (Integer) input;
                    return scopedUseCase.repository.load(eventId, body.id);
                }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to `T` is unchecked, so checked exceptions pass through
        // unwrapped. The `RuntimeException` return type lets callers write `throw`.
        throw (T) thrown;
    }
}
