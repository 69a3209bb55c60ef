package partnerscategory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaderel.domain.partners.model.PartnerDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import partnermodel.PartnerCategory

/**
 * One partners category: its name, then a row with logo and name for each of its partners.
 */
class PartnersCategoryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_partners_category, this, true)
    }

    /**
     * Replaces the rows shown before; a tap on a row reports its partner.
     */
    fun setup(category: PartnerCategory, onPartnerClick: (PartnerDomainModel) -> Unit) {
        findViewById<TextView>(R.id.partners_category_name_text_view).text = category.name
        val container = findViewById<LinearLayout>(R.id.partners_category_partners_container)
        container.removeAllViews()
        category.partners.forEach { partner ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_partner, container, false)
            row.findViewById<TextView>(R.id.item_partner_name_text_view).text = partner.name
            // A partner without a logo keeps an empty image.
            partner.logo?.url?.let {
                Picasso.get().load(it).into(row.findViewById<ImageView>(R.id.item_partner_logo_image_view))
            }
            row.setOnClickListener { onPartnerClick(partner) }
            container.addView(row)
        }
    }
}
