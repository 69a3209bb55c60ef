/*
 * Converts REST responses for check-in users, attendees, notifications, session ratings, social
 * media news and ticket reservations into app models. It works as an RxJava Function whose
 * conversion is chosen by the integer kind fixed at construction. apply casts its input to the
 * type the chosen branch expects and returns a single model, a list, or a page wrapper carrying
 * the more flag from the response meta. The private mapCheckInUser helper serves two kinds, and
 * other nested conversions go to the RestModelMapper singleton. The only field is kind, so
 * instances can be reused across emissions.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionMyRatingResponse;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.event.EventDisplayDataResponse;
import com.quaderel.data.rest.model.notification.NotificationResponse;
import com.quaderel.data.rest.model.notification.NotificationsResponse;
import com.quaderel.data.rest.model.socialmedia.SocialMediaNewsResponse;
import com.quaderel.data.rest.model.socialmedia.SocialMediaResponse;
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse;
import com.quaderel.data.rest.model.tickets.EventTicketReservationResponse;
import com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;

import attachment.AttachmentEntity;
import event.EventDisplayModel;
import app.reservation.db.AgendaSessionTicketReservationDB;
import app.reservation.db.EventTicketReservationDB;
import app.reservation.db.UserTicketReservationsDB;
import socialmedia.SocialMediaNewsModel;
import socialmedia.SocialMediaPage;
import agenda.rating.AgendaSessionRatingResponseDB;
import checkin.CheckInUserDB;
import notifications.model.NotificationDB;
import notifications.model.PagedNotificationsDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.time.DateUtils;
import kotlin.collections.CollectionsKt;

public final class SocialAndTicketMapper implements io.reactivex.functions.Function {

	/**
	 * Selects the conversion: 0 and 1 check-in user, 2 paginated users, 3 users, 4 notification
	 * page, 5 ratings and 6 social media page. Any other value maps ticket reservations.
	 */
	public final int kind;

	public SocialAndTicketMapper(RestModelMapper mapper, int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object p0) {
		switch (this.kind) {
			case 0: {
				// Kinds 0 and 1 perform the identical conversion.
				return mapCheckInUser((UserSummaryResponse) p0);
			}
			case 1: {
				return mapCheckInUser((UserSummaryResponse) p0);
			}
			case 2: {
				return RestModelMapper.INSTANCE.mapPaginatedUsers((PaginatedUsersResponse) p0);
			}
			case 3: {
				// Kind 3 takes the same paginated response type as kind 2 but converts it with
				// mapUsers.
				return RestModelMapper.INSTANCE.mapUsers((PaginatedUsersResponse) p0);
			}
			case 4: {
				// Kind 4 builds notifications the same way as kind 5 of ContentMapper: empty
				// comefrom, readAt only when present, and optional display data. It then wraps
				// them in a page.
				NotificationsResponse response = (NotificationsResponse) p0;
				Iterable notifications = response.getNotifications();
				List<NotificationDB> notificationList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifications, 10));
				Iterator iterator = notifications.iterator();
				while (iterator.hasNext()) {
					NotificationResponse notificationResponse = (NotificationResponse) iterator.next();
					EventDisplayModel eventDisplayModel = null;
					int id = notificationResponse.getId();
					Long readAt = null;
					String notifyType = notificationResponse.getNotifyType();
					String notifySubtype = notificationResponse.getNotifySubtype();
					String targetType = notificationResponse.getTargetType();
					Integer targetId = notificationResponse.getTargetId();
					String dl = notificationResponse.getDl();
					String comefrom = "";
					String title = notificationResponse.getTitle();
					String message = notificationResponse.getMessage();
					long createdAt = DateUtils.toEpochMillis(notificationResponse.getCreatedAt());
					if (notificationResponse.getReadAt() != null)
						readAt = DateUtils.toEpochMillis(notificationResponse.getReadAt());
					EventDisplayDataResponse eventDisplayData = notificationResponse.getEventDisplayData();
					if (eventDisplayData != null)
						eventDisplayModel = RestModelMapper.INSTANCE.mapEventDisplayData(eventDisplayData);
					notificationList.add(new NotificationDB(
							id,
							readAt,
							notifyType,
							notifySubtype,
							targetType,
							targetId,
							dl,
							comefrom,
							title,
							message,
							createdAt,
							eventDisplayModel
					));
				}
				// The more flag comes from the response meta, not from the number of
				// notifications, and getMeta is dereferenced unconditionally.
				return new PagedNotificationsDB(notificationList, response.getMeta().isMore());
			}
			case 5: {
				Iterable response = (List) p0;
				// Kind 5 copies each rating field by field in input order. Values are passed as
				// given, with no defaults applied.
				Collection ratings = new ArrayList(CollectionsKt.collectionSizeOrDefault(response, 10));
				Iterator iterator = response.iterator();
				while (true) {
					if (iterator.hasNext()) {
						AgendaSessionMyRatingResponse rating = (AgendaSessionMyRatingResponse) iterator.next();
						AgendaSessionRatingResponseDB ratingItem = new AgendaSessionRatingResponseDB(
								rating.getId(),
								rating.getAgendaSessionId(),
								rating.getAgendaSessionRatingId(),
								rating.getAgendaSessionAnswersIds(),
								rating.getOpenQuestionResponse()
						);
						ratings.add(ratingItem);
						continue;
					} else {
						return (List) ratings;
					}
				}
			}
			case 6: {
				SocialMediaResponse response = (SocialMediaResponse) p0;
				Iterable news = response.getNews();
				// Kind 6 converts news items in input order and returns them as a page.
				Collection newsItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(news, 10));
				Iterator itr = news.iterator();
				while (true) {
					if (itr.hasNext()) {
						SocialMediaNewsResponse newsResponse = (SocialMediaNewsResponse) itr.next();
						AttachmentEntity attachmentEntity;
						AttachmentResponse attachmentImg = newsResponse.getImage();
						// A missing image gives a null attachment. Otherwise each thumbnail falls
						// back to the full file URL, and the image metadata must be present.
						if (attachmentImg == null) {
							attachmentEntity = null;
						} else {
							int id = attachmentImg.getId();
							String url = attachmentImg.getThumbnail750Url();
							if (url == null) {
								url = attachmentImg.getFileUrl();
							}
							String thumbnail750Url = url;
							String url1 = attachmentImg.getThumbnail200Url();
							if (url1 == null) {
								url1 = attachmentImg.getFileUrl();
							}
							String thumbnail200Url = url1;
							String fileUrl = attachmentImg.getFileUrl();
							String contentType = attachmentImg.getMeta().getContentType();
							int height = attachmentImg.getMeta().getHeight();
							int width = attachmentImg.getMeta().getWidth();
							double size = attachmentImg.getMeta().getSize();
							attachmentEntity = new AttachmentEntity(
									id,
									fileUrl,
									thumbnail200Url,
									thumbnail750Url,
									contentType,
									height,
									width,
									size
							);
						}

						// A null title or message becomes an empty string, and createdAt is
						// converted to epoch milliseconds.
						SocialMediaNewsModel item = new SocialMediaNewsModel(
								newsResponse.getId(),
								newsResponse.getTitle() != null ? newsResponse.getTitle() : "",
								newsResponse.getMessage() != null ? newsResponse.getMessage() : "",
								newsResponse.getUuid(),
								newsResponse.getType(),
								DateUtils.toEpochMillis(newsResponse.getCreatedAt()),
								// a missing or blank remote URL is stored as null
								newsResponse.getRemoteUrl() == null || kotlin.text.StringsKt.isBlank(newsResponse.getRemoteUrl()) ? null : newsResponse.getRemoteUrl(),
								newsResponse.getMediumId(),
								attachmentEntity
						);
						newsItems.add(item);
						continue;
					} else {
						List itemList = (List) newsItems;
						// The page carries the response meta's more flag, read after all items are
						// built.
						return new SocialMediaPage(itemList, response.getMeta().isMore());
					}
				}
			}

			default: {
				// Any other kind maps a user's ticket reservations: event reservations first, then
				// agenda session reservations, each list in input order.
				RestModelMapper instance = RestModelMapper.instance;
				UserTicketReservationsResponse response = (UserTicketReservationsResponse) p0;
				Iterable eventTicketReservations = response.getEventTicketReservations();
				Collection eventReservations = new ArrayList(CollectionsKt.collectionSizeOrDefault(eventTicketReservations, 10));
				Iterator iterator = eventTicketReservations.iterator();
				while (true) {
					if (iterator.hasNext()) {
						EventTicketReservationResponse response1 = (EventTicketReservationResponse) iterator.next();
						// The ticket name comes from the nested eventTicket, so that object must
						// be present. The display data is passed to mapEventDisplayData
						// unconditionally.
						EventTicketReservationDB item = new EventTicketReservationDB(
								response1.getReservationId(),
								instance.mapEventDisplayData(response1.getEventDisplayData()),
								response1.getEventTicket().getName(),
								response1.getReservationToken()
						);
						eventReservations.add(item);
						continue;
					} else {
						List<EventTicketReservationDB> itemList = (List) eventReservations;
						Iterable agendaSessionTickets = response.getAgendaSessionTickets();
						// Agenda session tickets are converted one by one by RestModelMapper into
						// a list presized to the source size, or to 10 for a non-Collection
						// iterable.
						List<AgendaSessionTicketReservationDB> agendaSessionReservations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(agendaSessionTickets, 10));
						Iterator agendaIterator = agendaSessionTickets.iterator();
						while (agendaIterator.hasNext()) {
							agendaSessionReservations.add(instance.mapAgendaSessionTicketReservation(
									(AgendaSessionTicketReservationResponse) agendaIterator.next()));
						}
						return new UserTicketReservationsDB(
								itemList,
								agendaSessionReservations
						);
					}
				}
			}
		}
	}

	/**
	 * Builds a CheckInUserDB from a user summary. A missing picture yields a null attachment, each
	 * thumbnail URL falls back to the file URL, and a null checkedIn becomes false.
	 */
	private static CheckInUserDB mapCheckInUser(UserSummaryResponse userSummary) {
		String id = userSummary.getId();
		String firstName = userSummary.getFirstName();
		String lastName = userSummary.getLastName();
		String qrCode = userSummary.getQrCode();
		AttachmentResponse picture = userSummary.getPicture();
		AttachmentEntity attachmentEntity;
		if (picture == null) {
			attachmentEntity = null;
		} else {
			int id1 = picture.getId();
			// Example: with thumbnail750Url null and thumbnail200Url and fileUrl set, the file URL
			// is stored as the 750 thumbnail and the given 200 thumbnail is kept.
			String url = picture.getThumbnail750Url();
			if (url == null) {
				url = picture.getFileUrl();
			}
			String thumbnail750Url = url;
			String url1 = picture.getThumbnail200Url();
			if (url1 == null) {
				url1 = picture.getFileUrl();
			}
			String thumbnail200Url = url1;
			String fileUrl = picture.getFileUrl();
			// Picture metadata is read with no null check, so any picture passed here must carry
			// meta.
			String contentType = picture.getMeta().getContentType();
			int height = picture.getMeta().getHeight();
			int width = picture.getMeta().getWidth();
			double size = picture.getMeta().getSize();
			attachmentEntity = new AttachmentEntity(
					id1,
					fileUrl,
					thumbnail200Url,
					thumbnail750Url,
					contentType,
					height,
					width,
					size
			);
		}
		String position = userSummary.getPosition();
		String company = userSummary.getCompany();
		Boolean checkedIn = userSummary.getCheckedIn();
		return new CheckInUserDB(
				id,
				firstName,
				lastName,
				qrCode,
				position,
				company,
				attachmentEntity,
				checkedIn != null ? checkedIn : false
		);
	}
}
