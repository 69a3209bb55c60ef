/*
 * Writes freshly loaded remote data into local DAOs, and the type picks the job. Type 0 stores
 * posts and their users for one session, 1 reconciles meeting sessions of a component, and 2
 * reconciles quizzes, their questions and their answers. target holds the repository or host, data
 * holds the loaded rows, and extra holds the request body with the session or component id. Each
 * reconciliation reads the local ids, deletes those absent from the remote data, then inserts the
 * remote rows. A type outside 0 to 2 makes run do nothing.
 */
package app.data.repository;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;


import mapping.AgendaSessionMapper;
import app.attendee.repository.AttendeeQuizRepository;
import dao.BaseDao;
import app.syveno.LoadPelraVanMeetingSessionsDomainBody;
import app.meetings.MeetingsHost;
import app.pelravan.db.PelraVanMeetingSessionDB;
import quiz.LoadQuizzesDomainBody;
import app.quiz.db.QuizAnswerDB;
import app.quiz.db.QuizDB;
import app.quiz.db.QuizQuestionDB;
import app.quiz.db.QuizWithQuestionsDB;
import session.db.RequestState;
import app.alrenor.LoadAlreNorPostsDomainBody;
import app.session.SessionStore;
import user.User;
import kotlin.collections.CollectionsKt;

public final class SyncRunnable implements Runnable {
    /**
     * Selects the job in run. Only 0, 1 and 2 have a branch.
     */
    public final int type;
    /**
     * The repository or host whose DAOs are written, cast by each branch.
     */
    public final Object target;
    /**
     * The loaded rows, cast to a List by every branch.
     */
    public final Object data;
    /**
     * The request body carrying the session or component id.
     */
    public final Object extra;

    /**
     * Arguments arrive as target, data, extra, while the other constructor takes the data list
     * last.
     */
    public SyncRunnable(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AgendaRepository agendaRepository = (AgendaRepository) this.target;
                List<RequestState> list = (List) this.data;
                LoadAlreNorPostsDomainBody loadAlreNorPostsBody = (LoadAlreNorPostsDomainBody) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAlreNorPostsBody, "$domainBody");
                SessionStore sessionStore = agendaRepository.sessionStore;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                // Only non-null users are collected. Posts without a user are still stored below,
                // just with no author saved.
                ArrayList arrayList = new ArrayList();
                for (RequestState requestState : list) {
                    User user = requestState.user;
                    if (user != null) {
                        arrayList.add(user);
                    }
                }
                sessionStore.saveUsers(arrayList);
                // Every post of the session is deleted before the insert, which makes this a
                // replace: posts missing from the new list disappear locally.
                agendaRepository.postDao.deleteBySessionId(loadAlreNorPostsBody.sessionId);
                BaseDao baseDao = agendaRepository.postDao;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (RequestState requestState2 : list) {
                    // One post per loaded row, in the loaded order.
                    arrayList2.add(requestState2.post);
                }
                baseDao.insertAll(arrayList2);
                return;
            case 1:
                MeetingsHost meetingsHost = (MeetingsHost) this.target;
                LoadPelraVanMeetingSessionsDomainBody loadPelraVanMeetingSessionsBody = (LoadPelraVanMeetingSessionsDomainBody) this.extra;
                List list2 = (List) this.data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadPelraVanMeetingSessionsBody, "$domainBody");
                // Local ids are read before anything changes, so the comparison sees the state
                // before this sync.
                Iterable localMeetingSessionIds = meetingsHost.meetingSessionDao.getIds(loadPelraVanMeetingSessionsBody.componentId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "remoteMeetingSessions");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    // Ids of the remote meeting sessions, used only for the membership test below.
                    arrayList3.add(Integer.valueOf(((PelraVanMeetingSessionDB) it2.next()).id));
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localMeetingSessionIds, "localList");
                // Local ids that are no longer present remotely
                ArrayList arrayList4 = new ArrayList();
                Iterator it3 = localMeetingSessionIds.iterator();
                while (true) {
                    boolean isRemote = false;
                    if (!it3.hasNext()) {
                        break;
                    }
                    Object next = it3.next();
                    // A local id survives only if the remote ids contain it, so an empty remote
                    // list deletes every local id. For example, local 1, 2, 3 and remote 2, 3, 4
                    // delete 1, and the insert below then writes 2, 3 and 4.
                    if ((!arrayList3.isEmpty()) && arrayList3.contains(Integer.valueOf(((Number) next).intValue()))) {
                        isRemote = true;
                    }
                    if (!isRemote) {
                        arrayList4.add(next);
                    }
                }
                // Stale rows are removed first and all remote rows are inserted after. Unlike the
                // quiz branch, deleteByIds runs even with an empty list.
                meetingsHost.meetingSessionDao.deleteByIds(arrayList4);
                meetingsHost.meetingSessionDao.insertAll(list2);
                return;
            case 2:
                AttendeeQuizRepository attendeeQuizRepository = (AttendeeQuizRepository) this.target;
                LoadQuizzesDomainBody loadQuizzesDomainBody = (LoadQuizzesDomainBody) this.extra;
                List<QuizWithQuestionsDB> list3 = (List) this.data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attendeeQuizRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadQuizzesDomainBody, "$domainBody");
                // Local quizzes are loaded once and reused both for the id diff and for carrying
                // completion state.
                Iterable<QuizDB> localQuizzes = attendeeQuizRepository.quizDao.getQuizzes(loadQuizzesDomainBody.componentId);
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(localQuizzes, 10));
                for (QuizDB quizDB : localQuizzes) {
                    arrayList5.add(Integer.valueOf(quizDB.id));
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list3, "quizzes");
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                Iterator<QuizWithQuestionsDB> it4 = list3.iterator();
                while (it4.hasNext()) {
                    arrayList6.add(Integer.valueOf(it4.next().quiz.id));
                }
                // Local quiz ids that are no longer present remotely
                ArrayList arrayList7 = new ArrayList();
                Iterator it5 = arrayList5.iterator();
                while (true) {
                    boolean isRemoved = true;
                    if (!it5.hasNext()) {
                        break;
                    }
                    Object next2 = it5.next();
                    // Same rule as for meeting sessions: a local quiz id absent from the remote
                    // ids is marked for deletion.
                    if ((!arrayList6.isEmpty()) && arrayList6.contains(Integer.valueOf(((Number) next2).intValue()))) {
                        isRemoved = false;
                    }
                    if (isRemoved) {
                        arrayList7.add(next2);
                    }
                }
                // The DAO is called only when there is something to delete.
                if (!arrayList7.isEmpty()) {
                    attendeeQuizRepository.quizDao.deleteByIds(arrayList7);
                }
                ArrayList arrayList8 = new ArrayList();
                // Keeps the local quizzes that were not just deleted. Only these can pass their
                // completion state to the merge below.
                for (Object obj : localQuizzes) {
                    QuizDB quizDB2 = (QuizDB) obj;
                    boolean wasRemoved = false;
                    if (!arrayList7.isEmpty()) {
                        Iterator it6 = arrayList7.iterator();
                        while (true) {
                            if (!it6.hasNext()) {
                                break;
                            }
                            if (((Number) it6.next()).intValue() == quizDB2.id) {
                                wasRemoved = true;
                                break;
                            }
                        }
                    }
                    if (!wasRemoved) {
                        arrayList8.add(obj);
                    }
                }
                // Newer remote quizzes replace local ones; otherwise the local completion state is kept
                ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (QuizWithQuestionsDB quizWithQuestionsDB : list3) {
                    QuizDB localQuiz = null;
                    // Searches linearly for a surviving local quiz with the same id, so the merge
                    // costs local count times remote count comparisons.
                    Iterator it7 = arrayList8.iterator();
                    while (it7.hasNext()) {
                        QuizDB candidate = (QuizDB) it7.next();
                        if (candidate.id == quizWithQuestionsDB.quiz.id) {
                            localQuiz = candidate;
                            break;
                        }
                    }
                    QuizDB quizDB3 = localQuiz;
                    QuizDB mergedQuiz;
                    // If the local copy is strictly older, it is deleted and the remote quiz is
                    // stored as is, completion included. If the local copy is as new or newer, the
                    // remote fields are stored with the local isCompleted. With no local copy, the
                    // remote quiz is used. For example, a completed local quiz at updatedAt 100
                    // stays completed when the remote updatedAt is 100, but takes the remote
                    // completion value when the remote updatedAt is 200.
                    if (quizDB3 != null && quizDB3.updatedAt < quizWithQuestionsDB.quiz.updatedAt) {
                        attendeeQuizRepository.quizDao.deleteByIds(AgendaSessionMapper.listOf(quizDB3.id));
                        mergedQuiz = quizWithQuestionsDB.quiz;
                    } else if (quizDB3 != null) {
                        QuizDB quizDB4 = quizWithQuestionsDB.quiz;
                        mergedQuiz = new QuizDB(quizDB4.id, quizDB4.componentId, quizDB4.position, quizDB4.title, quizDB4.mode, quizDB4.isActive, quizDB4.questionsCount, quizDB4.isAnonymous, quizDB4.isRandom, quizDB3.isCompleted, quizDB4.updatedAt);
                    } else {
                        mergedQuiz = quizWithQuestionsDB.quiz;
                    }
                    arrayList9.add(mergedQuiz);
                }
                // Writes the merged quizzes after the deletes above.
                attendeeQuizRepository.quizDao.insertAll(arrayList9);
                // In this branch agendaDao holds the question rows: its ids are compared with
                // question ids, and it receives the flattened questions.
                Iterable localQuestionIds = attendeeQuizRepository.agendaDao.getIds(loadQuizzesDomainBody.componentId);
                ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (QuizWithQuestionsDB quizWithQuestionsDB2 : list3) {
                    arrayList10.add(quizWithQuestionsDB2.questionsWithAnswers.questions);
                }
                // Questions of all quizzes are flattened into one list, so a single diff covers
                // the whole component.
                ArrayList arrayList11 = new ArrayList();
                Iterator it8 = arrayList10.iterator();
                while (it8.hasNext()) {
                    arrayList11.addAll((List) it8.next());
                }
                ArrayList arrayList12 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList11, 10));
                Iterator it9 = arrayList11.iterator();
                while (it9.hasNext()) {
                    arrayList12.add(Integer.valueOf(((QuizQuestionDB) it9.next()).id));
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localQuestionIds, "localList");
                ArrayList arrayList13 = new ArrayList();
                Iterator it10 = localQuestionIds.iterator();
                while (it10.hasNext()) {
                    Object next3 = it10.next();
                    // A local question is deleted unless some remote quiz still contains its id.
                    boolean isRemoteQuestion = (!arrayList12.isEmpty()) && arrayList12.contains(Integer.valueOf(((Number) next3).intValue()));
                    if (!isRemoteQuestion) {
                        arrayList13.add(next3);
                    }
                }
                if (!arrayList13.isEmpty()) {
                    attendeeQuizRepository.agendaDao.deleteByIds(arrayList13);
                }
                // All remote questions are inserted after the stale ones are removed.
                attendeeQuizRepository.agendaDao.insertAll(arrayList11);
                ArrayList arrayList14 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (QuizWithQuestionsDB quizWithQuestionsDB3 : list3) {
                    arrayList14.add(quizWithQuestionsDB3.questionsWithAnswers.answers);
                }
                ArrayList arrayList15 = new ArrayList();
                Iterator it11 = arrayList14.iterator();
                while (it11.hasNext()) {
                    arrayList15.addAll((List) it11.next());
                }
                // Here componentDao holds the answer rows, reconciled the same way: flatten, diff
                // by id, delete the stale ones, insert all.
                Iterable localAnswerIds = attendeeQuizRepository.componentDao.getIds(loadQuizzesDomainBody.componentId);
                ArrayList arrayList16 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList15, 10));
                Iterator it12 = arrayList15.iterator();
                while (it12.hasNext()) {
                    arrayList16.add(Integer.valueOf(((QuizAnswerDB) it12.next()).id));
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localAnswerIds, "localList");
                ArrayList arrayList17 = new ArrayList();
                Iterator it13 = localAnswerIds.iterator();
                while (it13.hasNext()) {
                    Object next4 = it13.next();
                    boolean isRemoteAnswer = (!arrayList16.isEmpty()) && arrayList16.contains(Integer.valueOf(((Number) next4).intValue()));
                    if (!isRemoteAnswer) {
                        arrayList17.add(next4);
                    }
                }
                if (!arrayList17.isEmpty()) {
                    attendeeQuizRepository.componentDao.deleteByIds(arrayList17);
                }
                attendeeQuizRepository.componentDao.insertAll(arrayList15);
                return;
        }
    }

    /**
     * Sets the same fields with the last two arguments swapped: target, extra, then the data list.
     * Passing arguments in the other constructor's order would make run cast the body as the row
     * list.
     */
    public SyncRunnable(Object obj, Object obj2, List list, int type) {
        this.type = type;
        this.target = obj;
        this.extra = obj2;
        this.data = list;
    }
}
