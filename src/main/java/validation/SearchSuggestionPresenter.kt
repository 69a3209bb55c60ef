package validation

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Checks typed e-mail addresses: the merged handlers (RxDispatchHandler) give Matched when the
 * whole text fits [pattern], else Mismatched.
 */
open class SearchSuggestionPresenter {

    @JvmField
    val pattern: Pattern = Patterns.EMAIL_ADDRESS
}
