/*
 * Serves as one RxJava Function shared by several pipelines. The constructor stores a captured
 * object and an integer kind, and apply switches on kind to run one branch against that capture
 * and the emitted value. Kinds 0 to 8 each cast the capture to their own owner type, and any other
 * kind treats it as a validation callback. Branches either do side work and return Unit, return
 * whatever a use case or mapper call gives, or map the value to a new model. Kind and capture are
 * final, so a given instance always runs the same branch.
 */
package app.mapping2;

import domain.agendarating.GetAgendaSessionRatingDomainBody;

import app.authorize.AuthorizeViewModel;

import authresult.AuthorizeResult;

import banner.Banner;
import banner.BannerPlacement;


import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;

import component.ComponentViewModel;

import countries.CountriesHelper;
import countries.CountryState;

import domain.event.EventIdDomainBody;

import app.event.usecase.ObserveEventsUseCase;

import bravano.BravanoPresenter;

import app.component.events.HomeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.random.Random;

import kotlinfunctions.Callback2;

import kotlinsupport.NullChecks;

import kotlin.Unit;

import common.Optional;

import partners.Partner;

import rating.RatingConfiguration;
import rating.RatingResponse;

import io.reactivex.functions.Function;

import app.speakers.nav.SpeakersViewModel;

import textutils.StringsHelper;

import validation.ValidationResult;
import kotlin.collections.CollectionsKt;

/**
 * One Function whose branch is chosen by kind; capture and input must have the types that
 * branch casts to, or apply throws ClassCastException.
 */
public final class DispatchingFunction implements Function {
    /**
     * Selects the branch in apply: 0 to 8 pick their own case, and every other value, negative
     * ones included, falls to the validation-callback branch.
     */
    public final int kind;
    /**
     * Owner or argument for the chosen branch; its runtime type must match that branch's cast,
     * e.g. a LoadRemainingEventComponentsWorker for kind 0 or a Callback2 for the default branch.
     */
    public final Object capture;

    /**
     * The capture comes first and the kind second, so swapping the two arguments does not compile
     * when kind is an int literal and an object is passed.
     */
    public DispatchingFunction(Object obj, int kind) {
        this.kind = kind;
        this.capture = obj;
    }

    @Override
    public final Object apply(Object obj) {
        String url;
        switch (this.kind) {
            case 0:
                LoadRemainingEventComponentsWorker worker = (LoadRemainingEventComponentsWorker) this.capture;
                List partnerList = (List) obj;
                NullChecks.checkParameter(worker, "this$0");
                NullChecks.checkParameter(partnerList, "it");
                // Collects URLs first and loads them afterwards. A partner with no attachment, or
                // with an attachment whose URL is null, adds nothing; e.g. partners A (url x), B
                // (no attachment) and C (null url) yield just [x].
                ArrayList urls = new ArrayList();
                for (Partner partner : (List<Partner>) partnerList) {
                    AttachmentDomainModel attachmentDomainModel = partner.attachment;
                    if (attachmentDomainModel == null) {
                        url = null;
                    } else {
                        url = attachmentDomainModel.getUrl();
                    }
                    if (url != null) {
                        urls.add(url);
                    }
                }
                // Loads the images one at a time in partner order; an empty partner list still
                // returns Unit without loading anything.
                Iterator urlIterator = urls.iterator();
                while (urlIterator.hasNext()) {
                    worker.loadImage((String) urlIterator.next());
                }
                // Unit only marks completion, and the partner list is not passed on to the next
                // stage.
                return Unit.INSTANCE;
            case 1:
                ComponentViewModel componentViewModel = (ComponentViewModel) this.capture;
                Boolean trigger = (Boolean) obj;
                NullChecks.checkParameter(componentViewModel, "this$0");
                NullChecks.checkParameter(trigger, "it");
                ObserveEventsUseCase observeEventsUseCase = componentViewModel.observeEventsUseCase;
                ComponentDomainModel componentDomainModel = componentViewModel._component;
                // The trigger's value is never read, so any emission, true or false, re-reads the
                // event for the component's event id.
                if (componentDomainModel != null) {
                    EventIdDomainBody eventIdDomainBody = new EventIdDomainBody(componentDomainModel.getEventId());
                    // observeEventsUseCase must be set, or this throws NullPointerException before
                    // the repository is reached.
                    Objects.requireNonNull(observeEventsUseCase);
                    return observeEventsUseCase.mapEvent(observeEventsUseCase.eventsRepository.getEvent(eventIdDomainBody));
                }
                // A null _component ends the call with an exception, either from
                // throwUninitialized or from the throw null after it, so this branch never returns
                // normally without a component.
                NullChecks.throwUninitialized("_component");
                throw null;
            case 2:
                PelraVanSemiMeetingViewModel semiMeetingViewModel = (PelraVanSemiMeetingViewModel) this.capture;
                Boolean refreshTrigger = (Boolean) obj;
                NullChecks.checkParameter(semiMeetingViewModel, "this$0");
                NullChecks.checkParameter(refreshTrigger, "it");
                // The Boolean only triggers the call; its value is ignored.
                return semiMeetingViewModel.getCurrentEventUseCase.execute();
            case 3:
                BravanoPresenter bravanoPresenter = (BravanoPresenter) this.capture;
                List bravano = (List) obj;
                NullChecks.checkParameter(bravanoPresenter, "this$0");
                NullChecks.checkParameter(bravano, "it");
                // Maps the emitted list using the presenter's current options, and passes the true
                // flag as is.
                return UIMapper.INSTANCE.toExhibitorListItems(bravano, bravanoPresenter.options, true);
            case 4:
                SpeakersViewModel speakersViewModel = (SpeakersViewModel) this.capture;
                List bannerList = (List) obj;
                NullChecks.checkParameter(speakersViewModel, "this$0");
                NullChecks.checkParameter(bannerList, "banners");
                // Keeps only banners whose placement equals TopPlacement; banners with any other
                // placement are dropped before the random pick.
                ArrayList topBanners = new ArrayList();
                for (Object banner : bannerList) {
                    if (NullChecks.areEqual(((Banner) banner).placement, BannerPlacement.TopPlacement.INSTANCE)) {
                        topBanners.add(banner);
                    }
                }
                // An empty filter result is turned into null so that the draw below is skipped,
                // because CollectionsKt.random throws on an empty collection.
                if (topBanners.isEmpty()) {
                    topBanners = null;
                }
                Optional randomBanner;
                if (topBanners == null) {
                    randomBanner = null;
                } else {
                    // Picks one top banner with Random.Default; with two top banners, each call
                    // returns either one, independently of earlier calls.
                    randomBanner = new Optional(CollectionsKt.random(topBanners, Random.Default));
                }
                // Always returns an Optional, which is empty when no banner has top placement,
                // because RxJava streams cannot carry null values.
                return randomBanner == null ? new Optional(null) : randomBanner;
            case 5:
                AuthorizeViewModel authorizeViewModel = (AuthorizeViewModel) this.capture;
                AuthorizeResult authorizeResult = (AuthorizeResult) obj;
                NullChecks.checkParameter(authorizeViewModel, "this$0");
                NullChecks.checkParameter(authorizeResult, "it");
                // The AuthorizeResult is only null-checked, so any result, whatever its content,
                // starts session initialisation.
                return authorizeViewModel.initializeSession();
            case 6:
                HomeViewModel homeViewModel = (HomeViewModel) this.capture;
                String input = (String) obj;
                NullChecks.checkParameter(homeViewModel, "this$0");
                NullChecks.checkParameter(input, "it");
                // The emitted string is only null-checked, and each emission reloads the friend
                // invitations.
                return homeViewModel.loadFriendInvitationsUseCase.execute();
            case 7:
                final GetAgendaSessionRatingDomainBody argument = (GetAgendaSessionRatingDomainBody) this.capture;
                final List responses = (List) obj;
                NullChecks.checkParameter(argument, "$argument");
                NullChecks.checkParameter(responses, "responses");
                // Builds one entry per configuration in the same order, so the output size always
                // equals the size of ratingConfiguration. The capacity hint is that size, or 10
                // when it is not a Collection.
                List<RatingConfiguration> ratingConfiguration = argument.ratingConfiguration;
                ArrayList ratedConfigurations = new ArrayList(CollectionsKt.collectionSizeOrDefault(ratingConfiguration, 10));
                for (RatingConfiguration configuration : ratingConfiguration) {
                    Iterator responseIterator = responses.iterator();
                    // Takes the first response whose configurationId equals the configuration's
                    // id, and stays null when none does; e.g. configurations 1 and 2 with two
                    // responses for 2 give [1 with null, 2 with the first response for 2].
                    RatingResponse matchingResponse = null;
                    while (responseIterator.hasNext()) {
                        RatingResponse candidate = (RatingResponse) responseIterator.next();
                        if (candidate.configurationId == configuration.id) {
                            matchingResponse = candidate;
                            break;
                        }
                    }
                    // Copy keeping every field except the matched response
                    ratedConfigurations.add(RatingConfiguration.copy(configuration, 0, 0, null, 0, null, null, matchingResponse, 63));
                }
                return ratedConfigurations;
            case 8:
                CountriesHelper countriesHelper = (CountriesHelper) this.capture;
                String query = (String) obj;
                NullChecks.checkParameter(countriesHelper, "this$0");
                NullChecks.checkParameter(query, "it");
                // The countries list must be loaded before queries arrive; if it is null, the
                // branch ends in throwUninitialized and then throw null, as in kind 1.
                List<String> countryList = countriesHelper.countries;
                if (countryList != null) {
                    // A query that is already an exact entry of the list gives Empty, with no
                    // completion or error.
                    if (!countryList.contains(query)) {
                        // When containsCountry accepts the query, the result is a completion or
                        // Empty; otherwise the query is trimmed below.
                        if (countriesHelper.containsCountry(query)) {
                            boolean singleMatch = false;
                            List<String> allCountries = countriesHelper.getCountries();
                            // Counts the entries that start with the query, calling startsWith
                            // with the true flag. Only exactly one such entry allows completion;
                            // e.g. "Ger" with only "Germany" matching completes to "Germany",
                            // while two matching entries give Empty.
                            ArrayList startMatches = new ArrayList();
                            for (String country : allCountries) {
                                if (StringsHelper.startsWith(country, query, true)) {
                                    startMatches.add(country);
                                }
                            }
                            if (startMatches.size() == 1) {
                                singleMatch = true;
                            }
                            if (singleMatch) {
                                String completed = "";
                                // Walks the list again and stops at the first prefix match, which
                                // with a single match is that same entry.
                                Iterator countryIterator = countriesHelper.getCountries().iterator();
                                while (countryIterator.hasNext()) {
                                    String candidateCountry = (String) countryIterator.next();
                                    if (StringsHelper.startsWith(candidateCountry, query, true)) {
                                        completed = candidateCountry;
                                        break;
                                    }
                                }
                                return new CountryState.CountryAutoCompleted(completed);
                            }
                            return CountryState.Empty.INSTANCE;
                        }
                        // Drops the last character until containsCountry accepts the prefix or
                        // nothing is left. E.g. "Gerx" becomes "Ger" if "Ger" is accepted, and a
                        // query with no accepted prefix ends as an empty string.
                        while (!countriesHelper.containsCountry(query) && query.length() > 0) {
                            String shortened = query.substring(0, query.length() - 1);
                            NullChecks.checkExpression(shortened, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                            query = shortened;
                        }
                        // The error carries the trimmed prefix, not the original query.
                        return new CountryState.CountryError(query);
                    }
                    return CountryState.Empty.INSTANCE;
                }
                NullChecks.throwUninitialized("_countriesList");
                throw null;
            default:
                // Any kind outside 0 to 8 lands here, and the capture must then be a Callback2.
                Callback2 onValidationResult = (Callback2) this.capture;
                ValidationResult result = (ValidationResult) obj;
                NullChecks.checkParameter(onValidationResult, "$onValidationResult");
                NullChecks.checkParameter(result, "it");
                // The callback sees every result, valid or not, before the Boolean is computed.
                onValidationResult.invoke(result);
                // Returns a boxed Boolean that is true only for ValidationResult.Valid, so
                // downstream operators can filter on validity.
                return result instanceof ValidationResult.Valid;
        }
    }
}
