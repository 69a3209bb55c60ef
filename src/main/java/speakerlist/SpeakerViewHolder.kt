package speakerlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A speaker row (layout item_speaker); SpeakerAdapter binds its person view.
 */
class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view)
