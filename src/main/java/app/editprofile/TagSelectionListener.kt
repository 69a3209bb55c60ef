/*
 * When a suggestion is picked, adds its tag to the fragment's tag group and clears the typed text.
 */
package app.editprofile

import android.view.View
import android.widget.AdapterView
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView

class TagSelectionListener(
    private val autoCompleteTextView: MaterialAutoCompleteTextView,
    private val fragment: EditProfileFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the filtered displayedTags, so it matches the row shown. The
        // adapter must be a TagArrayAdapter and the fragment's view must exist, or these lines
        // throw.
        val tagWithEvent = (autoCompleteTextView.adapter as TagArrayAdapter).displayedTags[position]
        fragment.view?.findViewById<MeetingTagGroup>(R.id.edit_tag_group)!!.addTag(tagWithEvent.tag, true)
        autoCompleteTextView.setText("")
    }
}
