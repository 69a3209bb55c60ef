package bralavo

import android.content.Context
import app.spinner.ColorSpinnerAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * The channel spinner of the feed wall: the event-coloured spinner adapter, filled with the
 * channel names in their order.
 */
@Suppress("FunctionName")
fun ChannelSpinnerAdapter(
    context: Context,
    channelNames: List<String>,
    eventColors: EventColorsDomainModel
): ColorSpinnerAdapter = ColorSpinnerAdapter(context, eventColors).apply { addAll(channelNames) }
