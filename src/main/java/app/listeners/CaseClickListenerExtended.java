/*
 * Dispatches a view click to one of twenty-two handlers picked by an integer fixed at
 * construction. Those handlers cover list and host callbacks, profile and partner links, phone
 * dialing, the meeting app bar, the time range bar, answers and tags. Each instance stores a
 * target and a payload as plain objects. onClick casts them to the pair its case expects, then
 * either calls a callback or host method with the payload, or takes a context from a view or
 * fragment and opens a link or the dialer through BrowserUtils. The fields never change, so a
 * listener always runs one branch, and objects of the wrong type fail only when the view is
 * clicked. Several link cases skip null data silently, while others require it and throw.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import answerlist.AnswerAdapter;

import answers.AnswerModel;

import browser.BrowserUtils;

import pelravan.PelraVanTimeSlotDomainModel;

import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorAdapter;
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar;
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.tag.MeetingTagGroup;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.common.ITag;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel;
import com.quaderel.sephora.R;

import contacts.ContactAdapter;
import contacts.ContactViewHolder;

import recyclerholders.RecyclerItemViewHolderSecond;

import app.exhibitor.model.ContactItem;
import app.exhibitor.model.ExhibitorDomainModel;

import bralavo.BralaVoThread;

import kotlin.jvm.functions.Function1;

import discussion.AlreNorPostDomainModel;

import orders.ListItemModel;

import meetings.BusinessMatchingViewHolder;

import app.privario.PrivaRioDomainModel;

import photoboothlist.PrivaRioAdapter;
import photoboothlist.PrivaRioViewHolder;

import quiz.QuizDomainModel;

import quizlist.QuizAdapter;
import quizlist.QuizViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.quaderel.domain.agenda.SessionModel;

import app.ui.adapter.TaxiOrderAdapter;
import app.ui.adapter.TaxiOrderViewHolder;

import timeslots.TimeSlotViewHolder;

public final class CaseClickListenerExtended implements View.OnClickListener {

    /**
     * Values 0 to 20 select their own case. Any other value runs the tag branch in default, so an
     * unknown id becomes a tag click whose casts then fail unless the objects are a function and a
     * tag.
     */
    public final int actionId;
    /**
     * Cast per case to a callback, adapter, function or host. For link and phone cases such as 6,
     * 14, 15 and 18 it is the data source or the view whose context is used, not a receiver of a
     * call.
     */
    public final Object target;
    /**
     * Usually the clicked item. In cases 14, 16, 17 and 19 it is the owning fragment, bar or
     * layout, and in cases 6, 8 and 15 a view used only for its context.
     */
    public final Object payload;

    /**
     * Same argument order as CaseClickListener: target, payload, then action id; nothing is
     * validated here.
     */
    public CaseClickListenerExtended(Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view argument is not used; every branch works only from the stored target and
     * payload.
     */
    @Override
    public final void onClick(View view) {
        // Each index selects the click action of one screen or list item.
        switch (actionId) {
            // Menu item: same behaviour as CaseClickListener's case 0, passing the item id and a
            // null second argument to onMenuAction.
            case 0: {
                MenuActionHost menuActionHost = (MenuActionHost) target;
                MenuItemModel menuItem = (MenuItemModel) payload;

                Intrinsics.checkNotNullParameter(menuActionHost, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                menuActionHost.onMenuAction.invoke(menuItem.id, null);
                break;
            }
            // Session reminder with true as the flag, the counterpart of CaseClickListener's case
            // 1 which passes false; the first argument is the fragment's argument id, not the
            // session's.
            case 1: {
                SessionDescriptionFragment sessionDescriptionFragment = (SessionDescriptionFragment) target;
                SessionModel session = (SessionModel) payload;

                final int sessionFragmentId = SessionDescriptionFragment.sessionFragmentId;
                Intrinsics.checkNotNullParameter(sessionDescriptionFragment, "this$0");
                sessionDescriptionFragment.getViewModel().setReminder(sessionDescriptionFragment.getArgs().getId(), session, true);
                break;
            }
            case 2: {
                AlreNorAdapter alreNorAdapter = (AlreNorAdapter) target;
                AlreNorPostDomainModel post = (AlreNorPostDomainModel) payload;

                Intrinsics.checkNotNullParameter(alreNorAdapter, "this$0");
                Intrinsics.checkNotNullParameter(post, "$post");
                // Always passes true, so this click reports only a like for the post id and never
                // an unlike.
                alreNorAdapter.listener.onLikeClicked(post.getId(), true);
                break;
            }
            // Meeting accept: forwards the whole meeting model to onAcceptClicked.
            case 3: {
                PelraVanMeetingAdapter.HostCallbacks hostCallbacks = (PelraVanMeetingAdapter.HostCallbacks) target;
                PelraVanMeetingDomainModel pelraVanMeetingDomainModel = (PelraVanMeetingDomainModel) payload;

                int viewType = BusinessMatchingViewHolder.viewType;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(pelraVanMeetingDomainModel, "$meeting");
                hostCallbacks.onAcceptClicked(pelraVanMeetingDomainModel);
                break;
            }
            case 4: {
                Function1 onClickListener = (Function1) target;
                TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) payload;

                int defaultInt = TimeSlotViewHolder.defaultInt;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(timeSlotViewHolder, "this$0");
                // The slot is read from the holder when clicked. An unset slot makes the next call
                // throw, so the throw null after it is never reached.
                PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel = timeSlotViewHolder.timeSlot;
                if (pelraVanTimeSlotDomainModel != null) {
                    onClickListener.invoke(pelraVanTimeSlotDomainModel);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_timeSlot");
                    throw null;
                }
            }
            case 5: {
                ContactAdapter.ContactCallbacks hostCallbacks = (ContactAdapter.ContactCallbacks) target;
                ContactItem item = (ContactItem) payload;

                int i = ContactViewHolder.viewType;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Only ContactItem.User items may reach this branch, since any other ContactItem
                // type throws ClassCastException at the cast; only the user's phone number goes to
                // the callback.
                hostCallbacks.onContactClicked(((ContactItem.User) item).getUser().getPhoneNumber());
                break;
            }
            case 6: {

                ExhibitorDomainModel exhibitorDomainModel = (ExhibitorDomainModel) target;
                ImageView imageView = (ImageView) payload;

                final int i = ExhibitorDetailsFragment.defaultInt;
                Intrinsics.checkNotNullParameter(exhibitorDomainModel, "$exhibitor");
                String str = exhibitorDomainModel.getLinkedProfile();
                // Bravano without a LinkedIn profile give a click that does nothing.
                if (str != null) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.openLinkedInProfile(context, str);
                    break;
                } else {
                    break;
                }
            }
            case 7: {
                BralaVoThreadsRecyclerAdapter bralaVoThreadsRecyclerAdapter = (BralaVoThreadsRecyclerAdapter) target;
                BralaVoThread thread = (BralaVoThread) payload;

                Intrinsics.checkNotNullParameter(bralaVoThreadsRecyclerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(thread, "$thread");
                // The host gets the thread id, not the thread object, and no shared-element extras.
                bralaVoThreadsRecyclerAdapter.getHostCallbacks().onThreadClicked(thread.getId(), null, null);
                break;
            }
            case 8: {
                EventDomainModel eventDomainModel = (EventDomainModel) target;
                ImageView imageView = (ImageView) payload;

                final int i = EventInfoFragment.DEFAULT_VALUE;
                String str = eventDomainModel.getYoutube();
                if (str != null) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.openLinkedInProfile(context, str);
                    break;
                } else {
                    break;
                }
            }
            // Partner LinkedIn link: a detached fragment returns a null context, and the click is
            // then ignored rather than opening anything.
            case 9: {
                PartnerDetailsFragment partnerDetailsFragment = (PartnerDetailsFragment) target;
                String profileUrl = (String) payload;

                final int i = PartnerDetailsFragment.stateVersion;
                Intrinsics.checkNotNullParameter(partnerDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(profileUrl, "linkedInProfileUrl");
                Context context = partnerDetailsFragment.getContext();
                if (context != null) {
                    BrowserUtils.openLinkedInProfile(context, profileUrl);
                    break;
                } else {
                    break;
                }
            }
            // Photo click: hands only the photo id to the host, not the photo model.
            case 10: {
                PrivaRioAdapter.PrivaRioCallbacks hostCallbacks = (PrivaRioAdapter.PrivaRioCallbacks) target;
                PrivaRioDomainModel photo = (PrivaRioDomainModel) payload;

                final int viewType = PrivaRioViewHolder.viewType;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(photo, "$photo");
                hostCallbacks.onPhotoClicked(photo.getId());
                break;
            }
            // Quiz: identical to CaseClickListener's case 9, forwarding the full quiz model.
            case 11: {
                QuizAdapter.QuizCallbacks hostCallbacks = (QuizAdapter.QuizCallbacks) target;
                QuizDomainModel quiz = (QuizDomainModel) payload;

                final int defaultInt = QuizViewHolder.defaultInt;
                Intrinsics.checkNotNullParameter(hostCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(quiz, "$quiz");
                hostCallbacks.onQuizClicked(quiz);
                break;
            }
            // Taxi order: reports a cancel request for the item to the listener; this branch
            // itself neither changes nor removes the item.
            case 12: {
                TaxiOrderAdapter.CancelListener listener = (TaxiOrderAdapter.CancelListener) target;
                ListItemModel item = (ListItemModel) payload;

                final int viewType = TaxiOrderViewHolder.viewType;
                Intrinsics.checkNotNullParameter(listener, "$callbacks");
                Intrinsics.checkNotNullParameter(item, "$item");
                listener.onCancelRequested(item);
                break;
            }
            // Ticket reservation: passes the whole reservation model to the supplied function.
            case 13: {
                Function1 onTicketClickListener = (Function1) target;
                EventTicketReservationDomainModel eventTicketReservationDomainModel = (EventTicketReservationDomainModel) payload;

                final int viewType = RecyclerItemViewHolderSecond.viewType;
                Intrinsics.checkNotNullParameter(onTicketClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(eventTicketReservationDomainModel, "$ticket");
                onTicketClickListener.invoke(eventTicketReservationDomainModel);
                break;
            }
            case 14: {
                TextView textView = (TextView) target;
                VenueDetailsDialogFragment venueDetailsDialogFragment = (VenueDetailsDialogFragment) payload;

                final int i = VenueDetailsDialogFragment.defaultInt;
                Intrinsics.checkNotNullParameter(venueDetailsDialogFragment, "this$0");
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The number comes from the fragment's args venue at click time; the text view
                // only provides the context, and its own text is not read.
                BrowserUtils.dialPhoneNumber(context, venueDetailsDialogFragment.getArgs().venue.phoneNumber);
                break;
            }
            // Event phone: a null phone leaves the click without effect, otherwise the dialer
            // opens with the text view's context.
            case 15: {
                EventDomainModel event = (EventDomainModel) target;
                TextView textView = (TextView) payload;

                final int defaultInt = JoinEventActivity.defaultInt;
                Intrinsics.checkNotNullParameter(event, "$event");
                String str = event.getPhone();
                if (str != null) {
                    Context context = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.dialPhoneNumber(context, str);
                    break;
                } else {
                    break;
                }
            }
            case 16: {
                Function1 onClickListener = (Function1) target;
                TimeDurationRangeBar timeDurationRangeBar = (TimeDurationRangeBar) payload;

                final int i = TimeDurationRangeBar.defaultInt;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(timeDurationRangeBar, "this$0");
                // Hands the range bar itself to the function, so the receiver reads whatever state
                // the bar holds at click time.
                onClickListener.invoke(timeDurationRangeBar);
                break;
            }
            case 17: {
                Function1 listener = (Function1) target;
                MeetingAppBar meetingAppBar = (MeetingAppBar) payload;

                final int i = MeetingAppBar.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(meetingAppBar, "this$0");
                // The dots button is looked up inside the app bar on each click and that view, not
                // the clicked one, is passed on; a layout without that id makes the following
                // not-null check throw.
                ImageView imageView = (ImageView) meetingAppBar.findViewById(R.id.appbar_dots_button);
                Intrinsics.checkNotNullExpressionValue(imageView, "appbar_dots_button");
                listener.invoke(imageView);
                break;
            }
            // Person website: a person whose website URL is null makes checkNotNull throw instead
            // of opening anything.
            case 18: {
                ImageView imageView = (ImageView) target;
                IPerson person = (IPerson) payload;

                final int defaultInt = PersonProfileLayout.defaultInt;
                Intrinsics.checkNotNullParameter(person, "$person");
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String str = person.getWebsiteUrl();
                Intrinsics.checkNotNull(str);
                BrowserUtils.openWebsite(context, str);
                break;
            }
            case 19: {
                IPerson person = (IPerson) target;
                // The payload is cast to PersonProfileLayout, so it must be that layout type; only
                // its context is used afterwards.
                RelativeLayout relativeLayout = (PersonProfileLayout) payload;

                final int i = PersonProfileLayout.defaultInt;
                Intrinsics.checkNotNullParameter(person, "$person");
                Intrinsics.checkNotNullParameter(relativeLayout, "this$0");
                String externalLink = person.getExternalLink();
                // A person without an external link leaves the click without effect.
                if (externalLink != null) {
                    Context context = relativeLayout.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BrowserUtils.openUrl(context, externalLink);
                    break;
                } else {
                    break;
                }
            }
            // Answer: passes only the answer id to the function, not the answer model.
            case 20: {
                Function1 onClickListener = (Function1) target;
                AnswerModel answer = (AnswerModel) payload;

                final int viewType = AnswerAdapter.AnswerViewHolder.viewType;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                Intrinsics.checkNotNullParameter(answer, "$answer");
                onClickListener.invoke(answer.id);
                break;
            }
            // Tag click: the fallback for every action id outside 0 to 20, for example 21 or -1,
            // forwarding the tag to the function.
            default: {
                Function1 onTagClick = (Function1) this.target;
                ITag tag = (ITag) this.payload;

                final int defaultInt = MeetingTagGroup.defaultInt;
                Intrinsics.checkNotNullParameter(onTagClick, "$it");
                Intrinsics.checkNotNullParameter(tag, "$tag");
                onTagClick.invoke(tag);
                break;
            }
        }
    }


}
