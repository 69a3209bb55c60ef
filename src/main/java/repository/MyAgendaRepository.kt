package repository

/**
 * The sessions of the user's own agenda (app/wiring/SwitchProvider builds its use cases from it).
 */
interface MyAgendaRepository
