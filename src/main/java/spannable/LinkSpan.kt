package spannable

/**
 * A part of a TextView's text that reacts to taps: [text] is the substring, [onClick] what a tap
 * does. Applied with TextView.applyLinks.
 */
class LinkSpan(val text: String, val onClick: () -> Unit)
