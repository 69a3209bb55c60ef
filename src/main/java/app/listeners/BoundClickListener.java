/*
 * Runs one of fifteen click actions against two values that are fixed at construction, chosen by
 * an integer also fixed at construction. The actions are side-menu navigation to a QR code dialog,
 * attachment preview or download, email and video-call launches, an un-like, a photo view, a
 * sent-invitation cancel, and several cases that pass the second value to a Kotlin function held
 * in the first. Each case casts first and second to the types it expects, so the creator must pair
 * the selector with matching objects or onClick throws ClassCastException. The clicked view is
 * never used, and any context needed comes from the bound values.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaderel.app.extension.ActivityNavigationExtensions;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.sephora.R;

import attachments.SessionAttachmentsAdapter;
import app.exhibitor.model.ContactItem;
import app.exhibitor.model.ExhibitorDomainModel;
import exhibitorcontacts.ContactsAdapter;
import bralavo.BralaVoThread;
import app.friends.InvitationStatus;
import inbox.InboxThread;
import app.friends2.FriendInvitationListener;
import app.navigation.actions.ActionGlobalQrCodeDialogFragment;
import com.quaderel.domain.partners.model.PartnerDomainModel;
import app.privario.PrivaRioDomainModel;
import placeslots.PlaceSlotViewHolder;
import browser.BrowserUtils;

import java.util.Objects;

/**
 * Click listener bound to two values; the selector picks which action runs with them.
 */
public final class BoundClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick: values 0 to 13 have their own case, and any other value,
     * negative ones included, takes the default invitation-cancel branch.
     */
    public final int selector;
    /**
     * Receiver of the action (a manager, callbacks, a view, a fragment or a function), whose
     * runtime type must match what the selected case casts it to.
     */
    public final Object first;
    /**
     * Argument of the action, such as the user, attachment, model or email string the case hands
     * on, and also cast per case.
     */
    public final Object second;

    /**
     * Stores the three values as given without checking them, so a wrong pairing only shows up as
     * a cast failure at click time.
     */
    public BoundClickListener(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                SideNavigationManager console = (SideNavigationManager) this.first;
                UserDomainModel user = (UserDomainModel) this.second;
                MainActivity mainActivity = console._activity;
                // A null destination, with nothing shown yet, also counts as the dialog not being
                // shown.
                androidx.navigation.NavDestination destination = ActivityNavigationExtensions.findMainNavController(mainActivity).getCurrentDestination();
                // Only open the QR code dialog when it is not already shown
                if (destination == null || destination.getId() != R.id.qrCodeDialog) {
                    String qrCode = user.getQrCode();
                    ActionGlobalQrCodeDialogFragment navDirection = new ActionGlobalQrCodeDialogFragment(qrCode, false);
                    MainActivity activity2 = console._activity;
                    ActivityNavigationExtensions.navigate(activity2, navDirection, null);
                }
                // Runs on both paths, so tapping while the dialog is already showing still closes
                // the menu.
                console.closeMenu();
                break;
            case 1:
                AgendaSessionAttachmentDomainModel attachment = (AgendaSessionAttachmentDomainModel) this.first;
                SessionAttachmentsAdapter.HostCallbacks hostCallbacks = (SessionAttachmentsAdapter.HostCallbacks) this.second;
                // An attachment with no local copy is always previewed. With a local copy, only
                // image types are previewed and anything else is downloaded: a local "image/png"
                // previews, a local "application/pdf" downloads, and a local file with a null type
                // downloads.
                if (attachment.getLocalPath() == null) {
                    hostCallbacks.onAttachmentPreview(attachment);
                } else {
                    String type = attachment.getMimeType();
                    // The prefix test is case-sensitive because ignoreCase is false, so
                    // "Image/png" does not count as an image.
                    if (type != null && kotlin.text.StringsKt.startsWith(type, "image", false)) {
                        hostCallbacks.onAttachmentPreview(attachment);
                    } else {
                        hostCallbacks.onAttachmentDownload(attachment);
                    }
                }
                break;
            case 2:
                // This case and cases 7 and 10 to 13 hand a model to the one-argument Kotlin
                // function in first and ignore its return value.
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.first;
                PlaceSlotViewHolder placeSlotHolder = (PlaceSlotViewHolder) this.second;
                // The slot is read from the holder at click time, so a holder rebound to another
                // slot passes the slot it currently holds.
                PelraVanPlaceTagDomainModel placeSlot = placeSlotHolder._placeSlot;
                listener.invoke(placeSlot);
                break;
            case 3:
                ContactsAdapter.HostCallbacks callback = (ContactsAdapter.HostCallbacks) this.first;
                ContactItem item = (ContactItem) this.second;
                // Only person items are expected, and any other ContactItem type makes this cast
                // throw.
                callback.onPersonClicked(((ContactItem.Person) item).getPerson());
                break;
            case 4:
                TextView textView = (TextView) this.first;
                ExhibitorDomainModel exhibitor2 = (ExhibitorDomainModel) this.second;
                // The address comes from the bound exhibitor, and the text view only supplies the
                // context.
                Context textContext = textView.getContext();
                BrowserUtils.sendEmail(textContext, exhibitor2.getEmail());
                break;
            case 5:
                ImageView itemView = (ImageView) this.first;
                ExhibitorDomainModel exhibitor = (ExhibitorDomainModel) this.second;
                Context context = itemView.getContext();
                // A view with no context skips the call; otherwise a null video call URL throws
                // NullPointerException before openVideoCall is reached.
                if (context != null) {
                    String videoCallUrl = exhibitor.getVideoCallUrl();
                    Objects.requireNonNull(videoCallUrl);
                    BrowserUtils.openVideoCall(context, videoCallUrl);
                }
                break;
            case 6:
                BralaVoThreadsRecyclerAdapter adapter = (BralaVoThreadsRecyclerAdapter) this.first;
                BralaVoThread thread = (BralaVoThread) this.second;
                // The filled like button takes the like back: the thread's id with false.
                adapter.getHostCallbacks().onLikeChanged(thread.getId(), false);
                break;
            case 7:
                kotlin.jvm.functions.Function1 onClickListener = (kotlin.jvm.functions.Function1) this.first;
                IPerson person = (IPerson) this.second;
                onClickListener.invoke(person);
                break;
            case 8:
                Fragment fragment = (PartnerDetailsFragment) this.first;
                String email = (String) this.second;
                // getContext returns null once the fragment is detached, so a late click does
                // nothing rather than failing.
                Context fragmentContext = fragment.getContext();
                if (fragmentContext != null) {
                    BrowserUtils.sendEmail(fragmentContext, email);
                }
                break;
            case 9:
                PhotoFragment photoFragment = (PhotoFragment) this.first;
                PrivaRioDomainModel privaRio = (PrivaRioDomainModel) this.second;
                photoFragment.showPhoto(privaRio.getImageAttachment().getUrl());
                break;
            case 10:
                kotlin.jvm.functions.Function1 listener3 = (kotlin.jvm.functions.Function1) this.first;
                ResourceDomainModel resource = (ResourceDomainModel) this.second;
                listener3.invoke(resource);
                break;
            case 11:
                kotlin.jvm.functions.Function1 listener5 = (kotlin.jvm.functions.Function1) this.first;
                InboxThread thread5 = (InboxThread) this.second;
                listener5.invoke(thread5);
                break;
            case 12:
                kotlin.jvm.functions.Function1 listener4 = (kotlin.jvm.functions.Function1) this.first;
                EventDomainModel event = (EventDomainModel) this.second;
                listener4.invoke(event);
                break;
            case 13:
                kotlin.jvm.functions.Function1 onPartnerClickListener = (kotlin.jvm.functions.Function1) this.first;
                PartnerDomainModel partner = (PartnerDomainModel) this.second;
                onPartnerClickListener.invoke(partner);
                break;
            default:
                // Reached by selector 14 and by any value without its own case, and cancels using
                // the user stored in the sent invitation.
                FriendInvitationListener listener7 = (FriendInvitationListener) this.first;
                InvitationStatus.SentInvitation item3 = (InvitationStatus.SentInvitation) this.second;
                listener7.onCancel(item3.getUser());
                break;
        }
    }
}
