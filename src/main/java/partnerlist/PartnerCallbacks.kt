package partnerlist

/**
 * What a partner row of the partners list reports to the screen that shows the list.
 */
interface PartnerCallbacks
