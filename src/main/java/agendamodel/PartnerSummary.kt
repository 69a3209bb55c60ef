package agendamodel

/** An attendance row of an agenda session as PartnersRepository serves it. */
typealias PartnerSummary = attendance.SessionAttendanceDomainModel
