/*
 * Routes a view click to one of fourteen handlers chosen by an integer fixed at construction, so
 * one listener class serves menus, session rows and reminders, discussion posts, meeting
 * invitations, time slots, exhibitor and event links, partner links, quizzes, venue categories,
 * event joining and phone dialing. The constructor stores a target and a payload as plain objects.
 * onClick casts both to the pair its case expects, then either calls a callback or host with the
 * payload, or takes a context from a view or fragment and opens a link or the dialer through
 * BrowserUtils. The fields never change after construction, so a listener always runs the same
 * branch. An id paired with objects of the wrong type fails with a ClassCastException only when
 * the view is clicked, not when the listener is built.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import browser.BrowserUtils;

import pelravan.PelraVanTimeSlotDomainModel;

import venuemodel.CategoryWithCount;

import com.google.android.material.button.MaterialButton;
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorAdapter;
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.session.SessionViewHolder;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import app.dashboard.event.EventViewModel;

import app.exhibitor.model.ExhibitorDomainModel;

import kotlin.jvm.functions.Function1;

import discussion.AlreNorPostDomainModel;

import meetings.BusinessMatchingViewHolder;

import quiz.QuizDomainModel;

import quizlist.QuizAdapter;
import quizlist.QuizViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.quaderel.domain.agenda.SessionModel;

import timeslots.TimeSlotViewHolder;

import app.venues.CategoryViewHolder;

public final class CaseClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 12 each have their own case; every other value,
     * negative or larger, runs the session-row branch in default.
     */
    public final int actionId;
    /**
     * Receiver of the click, cast per case to a callback, adapter, fragment, activity, view or
     * domain model. In cases 5, 6, 7 and 12 it supplies data or a context instead of receiving a
     * call.
     */
    public final Object target;
    /**
     * Second object handed to the case, usually the clicked item. In case 4 it is the view holder
     * that owns the item, and in cases 6 and 7 it is a view used only for its context.
     */
    public final Object payload;

    /**
     * Takes the target first, then the payload, then the action id last, and validates none of
     * them; a wrong combination shows up only when the view is clicked.
     */
    public CaseClickListener(Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view argument is never read; every branch works only from the stored target and
     * payload.
     */
    @Override
    public final void onClick(View view) {
        // Each index selects the click action of one screen or list item.
        switch (actionId) {
            // Menu item: both objects are null-checked before the call, then the item's id goes to
            // the host's onMenuAction function with null as the second argument.
            case 0: {
                MenuActionHost menuActionHost = (MenuActionHost) target;
                MenuItemModel menuItem = (MenuItemModel) payload;

                Intrinsics.checkNotNullParameter(menuActionHost, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                menuActionHost.onMenuAction.invoke(menuItem.id, null);
                break;
            }
            // Session reminder: the first argument is the fragment's own argument id, not anything
            // read from the session, and the flag is false; CaseClickListenerExtended's case 1
            // makes the same call with true.
            case 1: {
                SessionDescriptionFragment sessionDescriptionFragment = (SessionDescriptionFragment) target;
                SessionModel session = (SessionModel) payload;

                final int sessionFragmentId = SessionDescriptionFragment.sessionFragmentId;
                Intrinsics.checkNotNullParameter(sessionDescriptionFragment, "this$0");
                sessionDescriptionFragment.getViewModel().setReminder(sessionDescriptionFragment.getArgs().getId(), session, false);
                break;
            }
            case 2: {
                AlreNorAdapter alreNorAdapter = (AlreNorAdapter) target;
                AlreNorPostDomainModel post = (AlreNorPostDomainModel) payload;

                Intrinsics.checkNotNullParameter(alreNorAdapter, "this$0");
                Intrinsics.checkNotNullParameter(post, "$post");
                AlreNorAdapter.AlreNorListener alreNorListener = alreNorAdapter.listener;
                int id = post.getId();
                UserDomainModel user = post.getUser();
                // A post whose getUser returns null makes checkNotNull throw here, so the options
                // callback runs only for posts that carry a user.
                Intrinsics.checkNotNull(user);
                alreNorListener.onOptionsClicked(id, user);
                break;
            }
            // Meeting invitation: the payload is the invited user, and the click reduces to
            // onUserClicked with that user.
            case 3: {
                PelraVanMeetingAdapter.HostCallbacks hostCallbacks = (PelraVanMeetingAdapter.HostCallbacks) target;
                UserDomainModel invitationPerson = (UserDomainModel) payload;

                final int viewType = BusinessMatchingViewHolder.viewType;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(invitationPerson, "$invitationPerson");
                hostCallbacks.onUserClicked(invitationPerson);
                break;
            }
            case 4: {
                Function1 onClickListener = (Function1) target;
                TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) payload;

                final int defaultInt = TimeSlotViewHolder.defaultInt;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(timeSlotViewHolder, "this$0");
                // The slot is read from the holder at click time rather than captured at bind
                // time, so a holder rebound to another slot reports the new one.
                PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel = timeSlotViewHolder.timeSlot;
                if (pelraVanTimeSlotDomainModel != null) {
                    onClickListener.invoke(pelraVanTimeSlotDomainModel);
                    break;
                } else {
                    // This call always throws for an unset slot, so the throw null after it is
                    // never reached and only closes the branch for Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("_timeSlot");
                    throw null;
                }
            }
            // Exhibitor promotion video: the button supplies the context, and an exhibitor whose
            // video URL is null makes checkNotNull throw instead of opening anything.
            case 5: {
                MaterialButton materialButton = (MaterialButton) target;
                ExhibitorDomainModel exhibitorDomainModel = (ExhibitorDomainModel) payload;

                final int defaultInt = ExhibitorDetailsFragment.defaultInt;
                Context context = materialButton.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String str = exhibitorDomainModel.getPromotionVideoUrl();
                Intrinsics.checkNotNull(str);
                BrowserUtils.openVideo(context, str);
                break;
            }
            // Exhibitor Twitter link: a null profile leaves the click without effect; the image
            // view is used only for its context.
            case 6: {
                ExhibitorDomainModel exhibitorDomainModel = (ExhibitorDomainModel) target;
                ImageView imageView = (ImageView) payload;

                final int defaultInt = ExhibitorDetailsFragment.defaultInt;
                Intrinsics.checkNotNullParameter(exhibitorDomainModel, "$exhibitor");
                String str = exhibitorDomainModel.getTwitterProfile();
                if (str != null) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.openTwitterProfile(context, str);
                    break;
                } else {
                    break;
                }
            }
            // Event website, same shape as case 6: a null website means no action, otherwise the
            // image view's context opens it.
            case 7: {
                EventDomainModel eventDomainModel = (EventDomainModel) target;
                ImageView imageView = (ImageView) payload;

                final int defaultInt = EventInfoFragment.DEFAULT_VALUE;
                String str = eventDomainModel.getWebsite();
                if (str != null) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.openWebsite(context, str);
                    break;
                } else {
                    break;
                }
            }
            case 8: {
                PartnerDetailsFragment partnerDetailsFragment = (PartnerDetailsFragment) target;
                String twitterLink = (String) payload;

                final int i = PartnerDetailsFragment.stateVersion;
                Intrinsics.checkNotNullParameter(partnerDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(twitterLink, "twitterProfileUrl");
                // Fragment.getContext returns null once the fragment is detached; the branch then
                // skips opening the link instead of failing.
                Context context = partnerDetailsFragment.getContext();
                if (context != null) {
                    BrowserUtils.openTwitterProfile(context, twitterLink);
                    break;
                } else {
                    break;
                }
            }
            // Quiz: forwards the whole quiz model to onQuizClicked, not just its id.
            case 9: {
                QuizAdapter.QuizCallbacks hostCallbacks = (QuizAdapter.QuizCallbacks) target;
                QuizDomainModel quiz = (QuizDomainModel) payload;

                final int i = QuizViewHolder.defaultInt;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(quiz, "$quiz");
                hostCallbacks.onQuizClicked(quiz);
                break;
            }
            // Venue category: hands the category together with its count to the supplied function.
            case 10: {
                Function1 onCategoryClickListener = (Function1) target;
                CategoryWithCount itemCategory = (CategoryWithCount) payload;

                final int viewType = CategoryViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onCategoryClickListener, "$onCategoryClickListener");
                Intrinsics.checkNotNullParameter(itemCategory, "$categoryWithCount");
                onCategoryClickListener.invoke(itemCategory);
                break;
            }
            case 11: {
                JoinEventActivity joinEventActivity = (JoinEventActivity) target;
                EventDomainModel event = (EventDomainModel) payload;

                final int defaultInt = JoinEventActivity.defaultInt;
                Intrinsics.checkNotNullParameter(joinEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                // Joins with the time zone value the activity's EventViewModel subject holds at
                // the moment of the click, and false as the last flag.
                joinEventActivity.getJoinEventViewModel().joinEvent(event, ((EventViewModel) joinEventActivity.viewModelLazy.getValue()).getTimeZoneSubject().getCurrentValue(), false);
                break;
            }
            // Phone dial: uses the image view's context, and a person whose phone number is null
            // makes checkNotNull throw instead of dialing.
            case 12: {
                ImageView imageView = (ImageView) target;
                IPerson person = (IPerson) payload;

                final int defaultInt = PersonProfileLayout.defaultInt;
                Intrinsics.checkNotNullParameter(person, "$person");
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String phoneNumber = person.getPhoneNumber();
                Intrinsics.checkNotNull(phoneNumber);
                BrowserUtils.dialPhoneNumber(context, phoneNumber);
                break;
            }
            // Session row: reached for any action id other than 0 to 12, for example 13 or -1; it
            // hands the session to the supplied function.
            default: {
                Function1 onSessionClickListener = (Function1) this.target;
                SessionModel session = (SessionModel) this.payload;

                final int viewType = SessionViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onSessionClickListener, "$onSessionClickListener");
                Intrinsics.checkNotNullParameter(session, "$session");
                onSessionClickListener.invoke(session);
                break;
            }
        }

    }


}
