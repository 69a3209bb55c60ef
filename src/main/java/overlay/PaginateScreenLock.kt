package overlay

import com.paginate.Paginate
import pagination.PaginateScrollCallback

/** A ScreenLockProgress on a list paged with the paginate library directly: its loading row shows while a page loads. */
fun ScreenLockProgress(paginate: Paginate): ScreenLockProgress = ScreenLockProgress(PaginateScrollCallback(paginate))
