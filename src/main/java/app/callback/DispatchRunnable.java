/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by kind. Kind 0
 * finishes a native login code exchange and reports either success or a mapped error to the login
 * handler. Kind 1 and any kind above 3 replace a component's cached categories and then insert the
 * fetched rows. Kinds 2 and 3 reconcile a local cache with remote data: they delete local ids that
 * are absent remotely, then insert the remote rows. The three Object fields are cast differently
 * in each branch, so the caller must pass objects of the types that the chosen kind expects.
 */
package app.callback;

import android.os.Bundle;

import app.galritec.GetJalveTecDomainBody;
import app.agenda.JalveTecRepository;
import changes.ChangeRequest;
import kotlin.collections.CollectionsKt;
import app.repository.DatabaseRepository;
import domain.privario.LoadPrivaRioPhotosDomainBody;
import app.privario.db.PrivaRioPhotoDb;
import app.privario.db.PrivaRioPhotosWithUsersDb;
import partnerscache.PartnersCacheRepository;
import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import partner.db.PartnersCategoryDB;
import requests.ComponentRequest;
import venuebodies.VenuesDomainBody;
import app.agenda.VenuesRepository;
import app.venues.db.VenuesCategoriesWithVenuesDB;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

/**
 * Runnable shared by several call sites; {@code kind} selects the work done in {@link #run()}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector for run(): 0 through 3 have their own cases, and every other value falls to
     * the default venues branch.
     */
    public final int kind;
    /**
     * The meaning of target, payload and data depends on kind, so a wrong combination only fails
     * at run() with a ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final Object data;

    /**
     * The argument order differs from the field order: obj becomes target, obj2 payload, obj3
     * data, and kind comes last.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
        this.data = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NativeAppLoginMethodHandler handler = (NativeAppLoginMethodHandler) this.target;
                LoginClient.Request request = (LoginClient.Request) this.payload;
                Bundle extras = (Bundle) this.data;
                try {
                    // The bundle returned by the exchange, not the original extras, is what gets
                    // reported as the successful result.
                    Bundle processed = handler.processCodeExchange(request, extras);
                    handler.handleResultOk(request, processed);
                    return;
                } catch (FacebookServiceException e) {
                    FacebookRequestError facebookRequestError = e.getRequestError();
                    // The numeric error code is passed as text, for example code 190 becomes
                    // "190".
                    handler.handleResultError(request, facebookRequestError.getErrorType(), facebookRequestError.getErrorMessage(), String.valueOf(facebookRequestError.getErrorCode()));
                    return;
                } catch (FacebookException ex) {
                    // Generic SDK failures carry no error type or code, so only the message is
                    // reported.
                    handler.handleResultError(request, null, ex.getMessage(), null);
                    return;
                }
            case 1:
                repository.JalveTecRepositoryImpl jalveTecRepository = (repository.JalveTecRepositoryImpl) this.target;
                GetJalveTecDomainBody argument = (GetJalveTecDomainBody) this.payload;
                ChangeRequest changeRequest = (ChangeRequest) this.data;
                // Clearing the component's categories before inserting makes the fetched
                // categories fully replace the old ones; items go into a separate source and are
                // inserted without a prior clear.
                jalveTecRepository.remoteSource.clear(argument.venuesComponentId);
                jalveTecRepository.remoteSource.insertAll(changeRequest.categories);
                jalveTecRepository.dataSource.insertAll(changeRequest.items);
                return;
            case 2:
                PartnersCacheRepository partnersRepository = (PartnersCacheRepository) this.target;
                ComponentRequest argument2 = (ComponentRequest) this.payload;
                PartnersCategoriesWithPartnersAndContactPersonsDB remote = (PartnersCategoriesWithPartnersAndContactPersonsDB) this.data;
                // The ids currently cached for this component are the only candidates for
                // deletion.
                Iterable localList = partnersRepository.attendanceDao.getIds(argument2.componentId);
                Iterable list = remote.partnersCategoriesDB;
                // Uses the remote list's size as the initial capacity when it is a Collection, and
                // 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (PartnersCategoryDB partnersCategoryDB : (Iterable<PartnersCategoryDB>) list) {
                    arrayList.add(Integer.valueOf(partnersCategoryDB.id));
                }
                // local ids that no longer appear in the remote data
                ArrayList arrayList2 = new ArrayList();
                // Linear scan of remote ids for each local id; for example, local [1, 2, 3] and
                // remote [2, 3, 4] leave [1] to delete.
                Iterator it = localList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    int intValue = ((Number) next).intValue();
                    boolean found = false;
                    if (!arrayList.isEmpty()) {
                        Iterator it2 = arrayList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            } else if (intValue == ((Number) it2.next()).intValue()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        arrayList2.add(next);
                    }
                }
                // Stale categories are removed before the inserts, so an id that is present
                // remotely is never deleted after being written.
                partnersRepository.attendanceDao.deleteByIds(arrayList2);
                partnersRepository.attendanceDao.insertAll(remote.partnersCategoriesDB);
                partnersRepository.sessionDao.insertAll(remote.partners);
                partnersRepository.ticketDao.insertAll(remote.contactPersons);
                return;
            case 3:
                DatabaseRepository magazineRepository = (DatabaseRepository) this.target;
                PrivaRioPhotosWithUsersDb magazinePhotosWithUsers = (PrivaRioPhotosWithUsersDb) this.payload;
                LoadPrivaRioPhotosDomainBody domainBody = (LoadPrivaRioPhotosDomainBody) this.data;
                // The users that come with the photos are deleted first, before the photo cache is
                // reconciled.
                magazineRepository.userSession.delete(magazinePhotosWithUsers.users);
                Long requested = domainBody.timestamp;
                // A missing request timestamp falls back to the current time in milliseconds.
                long since = requested == null ? new DateTime().getMillis() : requested.longValue();
                // Only the local ids returned for this component, time and count of 60 are checked
                // against the remote photos, so older cached photos outside that query are left
                // alone.
                Iterable localList2 = magazineRepository.localCache.findIds(domainBody.getComponentId(), since, 60);
                Iterable list2 = magazinePhotosWithUsers.photos;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (PrivaRioPhotoDb magazinePhoto : (Iterable<PrivaRioPhotoDb>) list2) {
                    arrayList3.add(Integer.valueOf(magazinePhoto.id));
                }
                // local ids that no longer appear in the remote data
                ArrayList arrayList4 = new ArrayList();
                Iterator it3 = localList2.iterator();
                while (it3.hasNext()) {
                    Object next2 = it3.next();
                    int intValue2 = ((Number) next2).intValue();
                    boolean found = false;
                    if (!arrayList3.isEmpty()) {
                        Iterator it4 = arrayList3.iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                break;
                            } else if (intValue2 == ((Number) it4.next()).intValue()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        arrayList4.add(next2);
                    }
                }
                // The delete call is skipped when every local id is still present remotely.
                if (!arrayList4.isEmpty()) {
                    magazineRepository.localCache.deleteByIds(arrayList4);
                }
                magazineRepository.localCache.insertAll(magazinePhotosWithUsers.photos);
                return;
            default:
                // Handles kind 1's pattern for venues and is reached for any kind other than 0
                // through 3.
                app.venues.data.VenuesRepositoryImpl venuesRepository = (app.venues.data.VenuesRepositoryImpl) this.target;
                VenuesDomainBody argument3 = (VenuesDomainBody) this.payload;
                VenuesCategoriesWithVenuesDB remote2 = (VenuesCategoriesWithVenuesDB) this.data;
                // Clearing by component id before the inserts makes the fetched venue categories
                // replace the old ones for that component.
                venuesRepository.categoriesDao.clear(argument3.componentId);
                venuesRepository.categoriesDao.insertAll(remote2.venuesCategories);
                venuesRepository.venuesDao.insertAll(remote2.venues);
                return;
        }
    }
}
