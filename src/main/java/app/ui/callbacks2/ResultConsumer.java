/*
 * Handles three Rx emissions, chosen by mode, each against one owner and an int position fixed at
 * construction. Mode 0 picks which banner in a list to show next and records it. Mode 1 raises a
 * ShowBanner event for the position when the flag is true. Any other mode calls the thread DAO's
 * updateReadAt with the position and the current time.
 */
package app.ui.callbacks2;

import app.dashboard.event.EventViewModel;
import app.dashboard.event.MainEvent;

import banner.BannerViewModel;
import banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import app.inbox3.PartnersRepositoryImpl;

public final class ResultConsumer implements Consumer {

    public final int mode;
    public final Object owner;
    public final int position;

    public ResultConsumer(Object owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                BannerViewModel bannerViewModel = (BannerViewModel) this.owner;
                List list = (List) obj;

                Intrinsics.checkNotNullParameter(bannerViewModel, "this$0");

                // Null when nothing is stored for this position; then no id matches and the first
                // banner is chosen.
                Integer shownBannerId = bannerViewModel.bannerPreferences.getShownBannerId(this.position);
                Intrinsics.checkNotNullExpressionValue(list, "banners");

                // Picks the banner after the last shown one, wrapping around to the first.
                Banner bannerAtIndex;
                if (!list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    int i = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            i = -1;
                            break;
                        }
                        int bannerId = ((Banner) iterator.next()).id;
                        if (shownBannerId != null && bannerId == shownBannerId) {
                            break;
                        }
                        i++;
                    }
                    // Example with banner ids 5, 7, 9: a stored 7 gives i = 1 and the banner at
                    // index 2, id 9. A stored 9 gives i = 2, the last index, so num is null and id
                    // 5 is chosen. An unmatched id leaves i = -1 with the same result.
                    Integer num = i != -1 && i != list.size() - 1 ? i : null;
                    Banner bannerAtIndex2 = num != null ? (Banner) list.get(num.intValue() + 1) : null;
                    if (bannerAtIndex2 != null) {
                        bannerAtIndex = bannerAtIndex2;
                    } else {
                        bannerAtIndex = (Banner) CollectionsKt.first(list);
                    }

                    bannerViewModel.currentBanner.setValue(bannerAtIndex);
                    // The choice is stored so the next emission for this position advances from
                    // it. An empty list leaves both the LiveData and the stored id unchanged.
                    bannerViewModel.bannerPreferences.setShownBanner(bannerAtIndex);
                    return;
                }
                return;
            case 1:
                EventViewModel eventViewModel = (EventViewModel) this.owner;
                Boolean bool = (Boolean) obj;

                Intrinsics.checkNotNullParameter(eventViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "shouldShow");

                if (bool) {
                    eventViewModel.openEventEvents.setValue(new MainEvent.ShowBanner(this.position));
                    return;
                }
                return;
            default:
                PartnersRepositoryImpl repository = (PartnersRepositoryImpl) this.owner;
                Throwable th = (Throwable) obj;

                Intrinsics.checkNotNullParameter(repository, "this$0");

                // new DateTime().getMillis() is the current time in epoch milliseconds.
                repository.threadDao.updateReadAt(this.position, new DateTime().getMillis());
                return;
        }
    }
}
