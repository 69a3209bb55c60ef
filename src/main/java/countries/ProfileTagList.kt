/*
 * Holds tags paired with events and tests a name against them, ignoring case. _tagList must be set
 * before containsTag runs, or reading it throws.
 */
package countries

import io.reactivex.ObservableTransformer

class ProfileTagList {

    lateinit var _tagList: List<ProfileTagWithEventDomainModel>

    fun containsTag(tag: String?): Boolean {
        _tagList.forEach {
            if (it.tag.name.equals(tag, true)) {
                return true
            }
        }
        return false
    }

    val tagStateCache: ObservableTransformer<String, CountryState> = ProfileTagStateCache(this)
}
