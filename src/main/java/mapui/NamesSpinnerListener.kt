package mapui

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProviders
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment

/** The map picker of the interactive map: choosing a name shows that map. */
class NamesSpinnerListener(
    private val fragment: InteractiveMapFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        ViewModelProviders.of(fragment, fragment.viewModelFactory)[InteractiveMapViewModel::class.java]
            .selectMap(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
