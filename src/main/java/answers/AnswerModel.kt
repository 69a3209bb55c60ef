package answers

/** One answer of a quiz question; a tap hands its [id] on (CaseClickListenerExtended case 20). */
class AnswerModel(@JvmField val id: Int)
