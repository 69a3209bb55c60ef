package emailchange

/**
 * The audiovisual (JalveTec) categories and items of a component, sent to be stored (the answer of
 * ApiService.sendContactForm, under its name there audiovisualsdb.ChangeRequest). No caller reads a member of it yet.
 */
class EmailChangeRequest
