package injection

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Injects a fragment's @Inject members from the activity's fragment injector. Called in onAttach,
 * before the fragment first uses its view model factory.
 */
object FragmentInjector {

    @JvmStatic
    fun inject(fragment: Fragment) {
        AndroidSupportInjection.inject(fragment)
    }
}

/** Same as [FragmentInjector.inject] for the receiving fragment. */
fun Fragment.inject() = FragmentInjector.inject(this)
