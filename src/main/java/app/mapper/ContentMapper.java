/*
 * Converts REST response objects into the database and domain models the app stores. It does this
 * as an RxJava Function whose behaviour is picked by the integer kind given at construction. Each
 * apply call casts its input to the type that kind expects and returns one converted object or
 * list, so a wrong input type fails with ClassCastException. Several branches iterate a response
 * list and pass nested pieces to the shared RestModelMapper.instance, while image attachments are
 * converted inline with thumbnail fallbacks. The only field is the final kind, so one instance can
 * be reused for every emission of a stream.
 */
package app.mapper;

import android.util.Log;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.banner.BannerResponse;
import com.quaderel.data.rest.model.event.EventDisplayDataResponse;
import com.quaderel.data.rest.model.event.EventListResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.notification.NotificationResponse;
import com.quaderel.data.rest.model.notification.NotificationsResponse;
import com.quaderel.data.rest.model.quiz.QuizAnswerResponse;
import com.quaderel.data.rest.model.quiz.QuizQuestionResponse;
import com.quaderel.data.rest.model.quiz.QuizResponse;
import com.quaderel.data.rest.model.resources.ResourceResponse;
import com.quaderel.data.rest.model.resources.ResourcesCategoryResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel;
import com.quaderel.domain.resources.ResourceType;

import attachment.AttachmentEntity;
import bannersdb.BannerModel;
import banner.BannerPlacement;
import event.EventDisplayModel;
import app.quiz.db.QuizAnswerDB;
import app.quiz.db.QuizDB;
import app.quiz.db.QuizQuestionDB;
import app.quiz.db.QuizQuestionsWithAnswersDB;
import app.quiz.db.QuizWithQuestionsDB;
import resources.ResourceCategoriesWithResourcesDB;
import resources.ResourceCategoryDB;
import resources.ResourceDB;
import app.time.DateUtils;
import checkin.CheckInUserDB;
import notifications.model.NotificationDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentMapper implements io.reactivex.functions.Function {

	/**
	 * Selects the conversion: 0 map components, 1 check-in user, 2 event list, 3 single event, 4
	 * paginated users, 5 notifications, 6 banners and 7 quizzes. Any other value, including
	 * negatives, maps resource categories. It is fixed at construction, so an instance always
	 * performs the same conversion.
	 */
	public final int kind;

	public ContentMapper(RestModelMapper mapper, int kind) {
		this.kind = kind;
	}

	/**
	 * Dispatches on kind. Because the input is untyped, the caller must supply the exact response
	 * type the chosen branch casts to, and must cast the returned Object back to the type that
	 * branch produces.
	 */
	@Override
	public final Object apply(Object p0) {
		switch (this.kind) {
			case 0: {
				// Kind 0 hands the whole list to RestModelMapper with no per-element work here.
				return RestModelMapper.instance.toMapComponent((List) p0);
			}
			case 1: {
				// Kind 1 flattens a user summary into a check-in record, turning the picture into
				// an AttachmentEntity when one is present.
				UserSummaryResponse userSummary = (UserSummaryResponse) p0;
				String id = userSummary.getId();
				String firstName = userSummary.getFirstName();
				String lastName = userSummary.getLastName();
				String qrCode = userSummary.getQrCode();
				AttachmentResponse picture = userSummary.getPicture();
				AttachmentEntity attachmentEntity;
				// A user with no picture gets a null attachment, not an empty entity.
				if (picture == null) {
					attachmentEntity = null;
				} else {
					int id1 = picture.getId();
					// Both thumbnail sizes fall back to the full file URL when the server omits
					// them, so each thumbnail field is non-null whenever fileUrl is. Example:
					// thumbnail750Url null and fileUrl set stores fileUrl as the 750 thumbnail.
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
					// getMeta is dereferenced with no check, so a picture must carry metadata in
					// this branch.
					String contentType = picture.getMeta().getContentType();
					int height = picture.getMeta().getHeight();
					int width = picture.getMeta().getWidth();
					double size = picture.getMeta().getSize();
					// Arguments go in the order file URL, 200 thumbnail, then 750 thumbnail, which
					// is the reverse of the order they were computed in. Keep them aligned with
					// the AttachmentEntity constructor.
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
				// A missing checkedIn flag is stored as false, so a null from the server reads the
				// same as not checked in.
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
			case 2: {
				// Kind 2 converts each event through RestModelMapper into a new list that keeps
				// server order and may be shorter than the input.
				EventListResponse eventsResponse = (EventListResponse) p0;
				List<EventDomainModel> events = new ArrayList<>();
				Iterator iterator = eventsResponse.getEvents().iterator();
				while (iterator.hasNext()) {
					EventResponse eventResponse = (EventResponse) iterator.next();
					EventDomainModel event;
					// events that cannot be mapped are logged and skipped
					try {
						// Only IllegalArgumentException is caught here. Any other exception from
						// the conversion ends the whole mapping.
						event = RestModelMapper.instance.toEventDomainModel(eventResponse);
					} catch (IllegalArgumentException e) {
						Log.e("EVENTS MAPPER", e + " " + eventResponse);
						event = null;
					}
					// This check drops any null result from the conversion, not only the events
					// whose conversion failed and was caught.
					if (event != null) {
						events.add(event);
					}
				}
				return events;
			}
			case 3: {
				return RestModelMapper.instance.mapEvent((EventResponse) p0);
			}
			case 4: {
				return RestModelMapper.instance.mapPaginatedUsers((PaginatedUsersResponse) p0);
			}
			case 5: {
				// Kind 5 turns each notification into a NotificationDB in input order. The list is
				// presized to the source size, or to 10 when the iterable is not a Collection.
				NotificationsResponse notifications = (NotificationsResponse) p0;
				Iterable notificationResponses = notifications.getNotifications();
				List<NotificationDB> notificationList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notificationResponses, 10));
				Iterator iterator = notificationResponses.iterator();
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
					// comefrom is always stored as an empty string in this branch.
					String comefrom = "";
					String title = notificationResponse.getTitle();
					String message = notificationResponse.getMessage();
					// createdAt is converted unconditionally, while readAt stays null when the
					// response has none and is converted only when present.
					long createdAt = DateUtils.toEpochMillis(notificationResponse.getCreatedAt());
					if (notificationResponse.getReadAt() != null)
						readAt = DateUtils.toEpochMillis(notificationResponse.getReadAt());
					EventDisplayDataResponse eventDisplayData = notificationResponse.getEventDisplayData();
					// Event display data is optional. Without it, the notification stores a null
					// display model.
					if (eventDisplayData != null)
						eventDisplayModel = RestModelMapper.instance.mapEventDisplayData(eventDisplayData);
					NotificationDB next = new NotificationDB(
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
					);
					notificationList.add(next);
				}
				return notificationList;
			}
			case 6: {
				// Kind 6 converts banners one by one. The loop exits only through the return once
				// the iterator is exhausted.
				Iterable response = (List) p0;
				Collection banners = new ArrayList(CollectionsKt.collectionSizeOrDefault(response, 10));
				Iterator iterator = response.iterator();
				while (true) {
					if (iterator.hasNext()) {
						BannerResponse banner = (BannerResponse) iterator.next();
						BannerPlacement bannerPlacement;
						String placement = banner.getPlacement();
						// This is a string switch on hashCode, and each case confirms the match
						// with equals, so a different string sharing a hash still throws. Any
						// placement other than bottom, top or popup throws IllegalStateException,
						// which aborts the whole list instead of skipping the item as the event
						// branch does.
						switch (placement.hashCode()) {
							case -1383228885: {
								if (placement.equals("bottom")) {
									bannerPlacement = BannerPlacement.BottomPlacement.INSTANCE;
									break;
								} else {
									throw new IllegalStateException("Unknown Banner placement type.");
								}
							}
							case 115029: {
								if (placement.equals("top")) {
									bannerPlacement = BannerPlacement.TopPlacement.INSTANCE;
									break;
								} else {
									throw new IllegalStateException("Unknown Banner placement type.");
								}
							}

							case 106852524: {
								if (placement.equals("popup")) {
									bannerPlacement = BannerPlacement.PopupPlacement.INSTANCE;
									break;
								} else {
									throw new IllegalStateException("Unknown Banner placement type.");
								}
							}

							default:
								throw new IllegalStateException("Unknown Banner placement type.");
						}

						BannerPlacement bannerPlacementTyped = bannerPlacement;

						AttachmentEntity attachmentEntity;
						AttachmentResponse bannerImage = banner.getImage();
						// The image gets the same null handling and thumbnail fallback to fileUrl
						// as the user picture in kind 1.
						if (bannerImage == null) {
							attachmentEntity = null;
						} else {
							int id = bannerImage.getId();
							String url = bannerImage.getThumbnail750Url();
							if (url == null) {
								url = bannerImage.getFileUrl();
							}
							String thumbnail750Url = url;
							String url1 = bannerImage.getThumbnail200Url();
							if (url1 == null) {
								url1 = bannerImage.getFileUrl();
							}
							String thumbnail200Url = url1;
							String fileUrl = bannerImage.getFileUrl();
							String contentType = bannerImage.getMeta().getContentType();
							int height = bannerImage.getMeta().getHeight();
							int width = bannerImage.getMeta().getWidth();
							double size = bannerImage.getMeta().getSize();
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

						// A missing title becomes an empty string. The ids, order, redirect URL
						// and attachment are passed as given.
						BannerModel item = new BannerModel(
								banner.getId(),
								banner.getComponentId(),
								banner.getEventId(),
								banner.getTargetComponentId(),
								banner.getOrder(),
								banner.getTitle() != null ? banner.getTitle() : "",
								bannerPlacementTyped,
								banner.getRedirectUrl(),
								attachmentEntity
						);
						banners.add(item);
						continue;
					} else {
						return (List) banners;
					}
				}
			}
			case 7: {
				// Kind 7 maps each quiz into a QuizWithQuestionsDB that pairs the quiz row with
				// its questions and answers.
				Iterable response = (List) p0;
				Collection quizzes = new ArrayList(CollectionsKt.collectionSizeOrDefault(response, 10));
				Iterator quizIterator = response.iterator();
				while (true) {
					if (quizIterator.hasNext()) {
						QuizResponse quizItem = (QuizResponse) quizIterator.next();
						// visibleResults defaults to false and loginRequired to true when absent.
						// The tenth argument is always false here, and updatedAt is converted to
						// epoch milliseconds.
						QuizDB quizDB = new QuizDB(
								quizItem.getId(),
								quizItem.getEventComponentId(),
								quizItem.getOrder(),
								quizItem.getName(),
								quizItem.getMode(),
								quizItem.getVisibleResults() != null ? quizItem.getVisibleResults() : false,
								quizItem.getQuestionsCount(),
								quizItem.isCompletedByMe(),
								quizItem.isLoginRequired() != null ? quizItem.isLoginRequired() : true,
								false,
								DateUtils.toEpochMillis(quizItem.getUpdatedAt())
						);

						Iterable quizQuestionsAndAnswers = quizItem.getQuizQuestions();

						// The questions and answers of one quiz are collected into two flat lists.
						// Each answer keeps the question id from the response, which is the only
						// link between the two lists.
						Collection quizQuestions = (Collection) (new ArrayList());
						Collection quizAnswers = (Collection) (new ArrayList());
						Iterator iterator = quizQuestionsAndAnswers.iterator();

						while (iterator.hasNext()) {
							QuizQuestionResponse questionResponse = (QuizQuestionResponse) iterator.next();
							int questionId = questionResponse.getId();
							int surveyQuizId = questionResponse.getSurveyQuizId();
							String questionText = questionResponse.getQuestion();
							QuizQuestionModeDomainModel questionMode;
							// Mode codes 0, 1 and 2 map to RADIO, CHECKBOX and TEXT. Any other
							// code throws and aborts the whole quiz list, not just this quiz.
							switch (questionResponse.getMode()) {
								case 0:
									questionMode = QuizQuestionModeDomainModel.RADIO;
									break;
								case 1:
									questionMode = QuizQuestionModeDomainModel.CHECKBOX;
									break;
								case 2:
									questionMode = QuizQuestionModeDomainModel.TEXT;
									break;
								default:
									throw new IllegalStateException("Unknown quizQuestion question mode.");
							}
							int order = questionResponse.getOrder();
							quizQuestions.add(new QuizQuestionDB(
									questionId,
									surveyQuizId,
									questionText,
									questionMode,
									order
							));

							Iterable answers = questionResponse.getAnswers();
							Collection answerItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(answers, 10));

							Iterator answerIterator = answers.iterator();
							while (answerIterator.hasNext()) {
								QuizAnswerResponse answerResponse = (QuizAnswerResponse) answerIterator.next();
								QuizQuestionModeDomainModel answerMode;
								// Answers carry their own mode, mapped with the same table as
								// questions.
								switch (answerResponse.getMode()) {
									case 0:
										answerMode = QuizQuestionModeDomainModel.RADIO;
										break;
									case 1:
										answerMode = QuizQuestionModeDomainModel.CHECKBOX;
										break;
									case 2:
										answerMode = QuizQuestionModeDomainModel.TEXT;
										break;
									default:
										throw new IllegalStateException("Unknown quizQuestion question mode.");
								}
								// A null answer text becomes an empty string and a null correct
								// flag becomes false.
								QuizAnswerDB item = new QuizAnswerDB(
										answerResponse.getId(),
										answerResponse.getSurveyQuizQuestionId(),
										answerResponse.getAnswer() != null ? answerResponse.getAnswer() : "",
										answerResponse.getCorrect() != null ? answerResponse.getCorrect() : false,
										answerMode,
										answerResponse.getOrder()
								);

								answerItems.add(item);
							}

							// The answers of each question are appended right after that question
							// is processed, so the flat list follows question order and then
							// answer order. Example: question A with answers a1 and a2, then
							// question B with b1, gives a1, a2, b1.
							quizAnswers.addAll(answerItems);
						}
						// These casts to List hold because both collections were created as
						// ArrayList.
						QuizQuestionsWithAnswersDB quiz = new QuizQuestionsWithAnswersDB((List<QuizQuestionDB>) quizQuestions,
								(List<QuizAnswerDB>) quizAnswers);

						QuizWithQuestionsDB item = new QuizWithQuestionsDB(quizDB, quiz);
						quizzes.add(item);
						continue;
					} else {
						return (List) quizzes;
					}
				}
			}
			default: {
				// Categories and all their items are flattened into two lists, linked only by each
				// item's resourcesCategoryId. An empty input yields two empty lists.
				Iterable response = (List) p0;

				Collection categories = (Collection) (new ArrayList());
				Collection resources = (Collection) (new ArrayList());
				Iterator iterator = response.iterator();
				while (true) {
					if (iterator.hasNext()) {
						ResourcesCategoryResponse categoryResponse = (ResourcesCategoryResponse) iterator.next();

						ResourceCategoryDB resourcesCategoryResponseItem = new ResourceCategoryDB(
								categoryResponse.getId(),
								categoryResponse.getName(),
								categoryResponse.getEventComponentId(),
								categoryResponse.getOrder(),
								categoryResponse.getCreatedAt(),
								categoryResponse.getUpdatedAt()
						);

						categories.add(resourcesCategoryResponseItem);

						// The items of one category are collected separately and appended when
						// their iterator ends, so resources stay grouped by category in input
						// order.
						Iterable items = categoryResponse.getItems();
						Collection categoryResources = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
						Iterator itemIterator = items.iterator();

						while (true) {
							if (!itemIterator.hasNext()) {
								resources.addAll(categoryResources);
								break;
							}
							ResourceResponse resourceResponse = (ResourceResponse) itemIterator.next();
							// The raw resource type is converted by
							// ResourceType.Companion.fromValue. The timestamps are passed
							// unconverted, unlike the quiz updatedAt above.
							ResourceDB item = new ResourceDB(
									resourceResponse.getId(),
									resourceResponse.getTitle(),
									resourceResponse.getResourcesCategoryId(),
									resourceResponse.getOrder(),
									ResourceType.Companion.fromValue(resourceResponse.getResourceType()),
									resourceResponse.getHtml(),
									resourceResponse.getCss(),
									resourceResponse.getUrl(),
									resourceResponse.getCreatedAt(),
									resourceResponse.getUpdatedAt()
							);
							categoryResources.add(item);
						}
						continue;
					} else {
						ResourceCategoriesWithResourcesDB result = new ResourceCategoriesWithResourcesDB((List<ResourceCategoryDB>) categories,
								(List<ResourceDB>) resources);
						return result;
					}
				}
			}
		}
	}
}
