/*
 * Dialog showing a single ticket. setupListeners reads the user and the session and event
 * reservations, either of which may be null, from the arguments. It fills the texts, taking the
 * session reservation before the event one, shows the user's code as text and, when there is one,
 * as a QR image, then wires the close button. qrCode encodes the text with ZXing and copies the
 * resulting bit matrix into a bitmap pixel by pixel.
 */
package com.quaderel.app.ui.event.tickets.popup

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.listeners.SwitchClickListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * One ticket (OpenTicketReservationAction's arguments): its name, the session or the event it is
 * for, its holder and the holder's code, written out and drawn as a QR code for the entrance.
 * Its close button closes it (SwitchClickListener case 13).
 */
class TicketDialog : BaseDialogFragment() {

    override val viewTag: ViewTag = ViewTag.TicketsViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_ticket, container, false)

    /**
     * Reads the view through requireView, so it must only run once the view exists.
     */
    override fun setupListeners() {
        val args = requireArguments()
        // The non-null cast throws if the "user" argument is missing.
        val user = args.getSerializable("user") as UserDomainModel
        val session = args.getSerializable("session_ticket_reservation") as AgendaSessionTicketReservationDomainModel?
        val event = args.getSerializable("event_ticket_reservation") as EventTicketReservationDomainModel?
        requireView().run {
            // The session reservation is used first, then the event reservation; with neither, the
            // text is null and the view shows nothing.
            findViewById<TextView>(R.id.popup_ticket_name_text_view).text = session?.name ?: event?.name
            findViewById<TextView>(R.id.popup_ticket_title_text_view).text = session?.agendaSession?.name ?: event?.event?.name
            findViewById<TextView>(R.id.popup_ticket_user_text_view).text = user.fullName
            findViewById<TextView>(R.id.popup_ticket_code_text_view).text = user.qrCode
            // With no code, no QR image is set and the image view keeps whatever the layout gave
            // it.
            user.qrCode?.let { findViewById<ImageView>(R.id.popup_ticket_code_image_view).setImageBitmap(qrCode(it)) }
            findViewById<View>(R.id.popup_ticket_close_button).setOnClickListener(SwitchClickListener(this@TicketDialog, 13))
        }
    }

    private fun qrCode(text: String): Bitmap {
        // QRCodeWriter.encode throws WriterException if the text cannot be encoded; the bitmap
        // takes its size from the returned matrix rather than from the 400 x 400 request.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // RGB_565 has no alpha channel, which black and white pixels do not need. The loop makes
        // one setPixel call per module, 160000 calls for a 400 x 400 matrix.
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }
}
