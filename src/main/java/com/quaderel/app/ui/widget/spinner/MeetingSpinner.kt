/*
 * A titled spinner whose selection events go to a `PlaceSelectedListener` built with this layout.
 * That listener can read the colours and the callback through the public getters. `setAdapter`
 * must be called before `setItems`, since `setItems` casts the spinner's adapter to
 * `ArrayAdapter<String>` and the cast throws if none is set. `setItems` keeps `_places`
 * index-aligned with the adapter entries.
 */
package com.quaderel.app.ui.widget.spinner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.placespinner.PlaceSelectedListener
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.sephora.R

/**
 * A titled spinner of meeting places. Its first entry stands for no place, so the listener gets
 * null for it.
 */
class MeetingSpinner(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(
    context,
    attributeSet
) {
    /**
     * Backing field; outside code reads it only through the `eventColors` getter.
     */
    private var _eventColors: EventColorsDomainModel? = null
    val eventColors: EventColorsDomainModel?
        get() = _eventColors

    /**
     * Stored by `setOnItemSelectedListener` and exposed read-only for the selection listener.
     */
    private var _onItemSelectedListener: ((PelraVanPlaceTagDomainModel?) -> Unit)? = null
    val onItemSelectedListener: ((PelraVanPlaceTagDomainModel?) -> Unit)?
        get() = _onItemSelectedListener

    /**
     * Lines up with the adapter entries: index 0 is the no-place entry.
     */
    var _places: List<PelraVanPlaceTagDomainModel?> = listOf(null)

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_meeting_spinner, this)
        // The listener receives this layout so it can reach `_places` and the stored callback.
        findViewById<Spinner>(R.id.meeting_spinner_spinner).onItemSelectedListener =
            PlaceSelectedListener(this)
    }

    fun setEventColors(eventColors: EventColorsDomainModel?) {
        _eventColors = eventColors
        // Null colours are still stored but leave the spinner's current tint unchanged.
        if (eventColors != null) {
            findViewById<Spinner>(R.id.meeting_spinner_spinner).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
        }
    }

    fun setTitle(@StringRes titleResId: Int) {
        findViewById<TextView>(R.id.meeting_spinner_title_text_view).setText(titleResId)
    }

    fun setAdapter(adapter: ArrayAdapter<String>) {
        findViewById<Spinner>(R.id.meeting_spinner_spinner).adapter = adapter
    }

    /**
     * Fills the adapter given to setAdapter: the no-place entry, then the places' names.
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(places: List<PelraVanPlaceTagDomainModel>) {
        val spinner = findViewById<Spinner>(R.id.meeting_spinner_spinner)
        (spinner.adapter as ArrayAdapter<String>).apply {
            clear()
            // The entry at position 0 is the label string, matching the null at index 0 of
            // `_places`.
            add(context.getString(R.string.label_select))
            addAll(places.map { it.name })
        }
        // Example: places [A, B] give adapter entries [label, "A", "B"] and `_places` [null, A,
        // B], so position 2 maps to B and position 0 maps to null.
        _places = listOf(null) + places
        // Each refill resets the selection to the no-place entry.
        spinner.setSelection(0)
    }

    fun setOnItemSelectedListener(listener: (PelraVanPlaceTagDomainModel?) -> Unit) {
        _onItemSelectedListener = listener
    }
}
