package zl

/** The user DAO that the friends repository is built with (the DI passes it as its userDao). */
typealias PartnerMapper = app.session.SessionStore
