/*
 * Implements four RxJava steps behind one Function, chosen by id. In each step target is the
 * receiving object and argument a value captured with it, and both are cast per branch. Id 0 turns
 * a Boolean into a Single of the event's banners, and id 1 pushes the event into a view model and
 * emits an EventPrepared value. Id 2 returns a stored quiz result or loads the quiz. Any other id
 * sends session attendances when there are some, and otherwise emits FALSE.
 */
package app.ui.actions;

import app.attendance.SendSessionAttendancesIfExistsUseCase;
import attendance.SendSessionsAttendancesUseCase;

import banners.GetBannersFromEventDomainBody;

import app.banners.GetBannersFromEventUseCase;

import app.pelravan.ActionDispatcher;

import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;

import domain.event.EventIdDomainBody;
import domain.event.EventWithComponentsDomainModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;


import quiz.GetQuizResultDomainBody;

import app.attendee.repository.AttendeeQuizRepository;

import kotlin.jvm.internal.Intrinsics;

import app.rx.RxDispatchHandler;
import kotlin.collections.CollectionsKt;

public final class ReactiveChainFunction implements Function {
    public final int id;
    /**
     * Its type depends on id: EventAccessViewModel, EventViewModel, AttendeeQuizRepository or
     * SendSessionAttendancesIfExistsUseCase. A mismatch throws ClassCastException in apply.
     */
    public final Object target;
    public final Object argument;

    public ReactiveChainFunction(Object target, Object argument, int id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        // Holds the result for the two branches that choose between Singles.
        Single ret;
        switch(id) {
            case 0:
            {
                EventAccessViewModel viewModel = (EventAccessViewModel)target;
                EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel)argument;
                Boolean it = (Boolean)value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(it, "it");
                GetBannersFromEventUseCase useCase = viewModel.getBannersFromEventUseCase;
                GetBannersFromEventDomainBody body = new GetBannersFromEventDomainBody(eventWithComponents.getEvent().getId());
                // The Boolean input only triggers the call: banners are requested for the event's
                // id, and the request runs through the use case's applySchedulers.
                return useCase.applySchedulers(useCase.repository.getBannersFromEvent(body));
            }

            case 1:
            {
                EventViewModel eventViewModel = (EventViewModel)target;
                EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel)argument;
                Boolean it = (Boolean)value;
                Intrinsics.checkNotNullParameter(eventViewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(it, "it");
                eventViewModel.eventColorsLiveData.setValue(eventWithComponents);
                // The live data is set before the EventPrepared value is returned, so it already
                // holds this event when the chain receives that value.
                return new MainEvent.EventPrepared(eventWithComponents.getEvent().getId());
            }

            case 2:
            {
                AttendeeQuizRepository repository = (AttendeeQuizRepository)target;
                GetQuizResultDomainBody domainBody = (GetQuizResultDomainBody)argument;
                List singleElementQuizResultList = (List)value;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullParameter(singleElementQuizResultList, "singleElementQuizResultList");
                // An empty list means no stored result, so the quiz is loaded by domainBody.quizId
                // and continued through ActionDispatcher with code 6. A list such as [r] gives
                // Single.just(r).
                if (singleElementQuizResultList.isEmpty()) {
                    Single quiz = repository.componentDao.getQuiz(domainBody.quizId);
                    ActionDispatcher dispatcher = new ActionDispatcher(repository, domainBody, 6);
                    ret = new SingleFlatMap(quiz, dispatcher);
                } else {
                    ret = Single.just(CollectionsKt.first(singleElementQuizResultList));
                }

                return ret;
            }

            default:
            {
                SendSessionAttendancesIfExistsUseCase useCase = (SendSessionAttendancesIfExistsUseCase)target;
                EventIdDomainBody eventIdBody = (EventIdDomainBody)argument;
                List attendances = (List)value;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Intrinsics.checkNotNullParameter(eventIdBody, "$argument");
                Intrinsics.checkNotNullParameter(attendances, "attendances");
                // With no attendances, no request is made and the chain gets FALSE. Otherwise the
                // attendances are sent for the event id, and the reply passes through
                // RxDispatchHandler with code 7.
                if (!attendances.isEmpty()) {
                    SendSessionsAttendancesUseCase sendUseCase = useCase.sendSessionAttendancesUseCase;
                    useCase.userProvider.getUserId();
                    int eventId = eventIdBody.getEventId();
                    Single attendancesSent = sendUseCase.applySchedulers(sendUseCase.attendanceRepository.sendAttendances(eventId, attendances));
                    RxDispatchHandler handler = new RxDispatchHandler(useCase, 7);
                    ret = new SingleFlatMap(attendancesSent, handler);
                } else {
                    ret = Single.just(Boolean.FALSE);
                }

                return ret;
            }

        }
    }
}
