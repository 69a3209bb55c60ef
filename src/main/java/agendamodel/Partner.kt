package agendamodel

/** An agenda session as PartnersRepository serves it. */
typealias Partner = com.quaderel.domain.agenda.AgendaSessionDomainModel
