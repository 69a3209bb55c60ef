package feedwalldb

import com.quaderel.data.database.RoomDB

/**
 * The feed wall's thread store under the name the di2 repository factories give it; the work is
 * feedwalldao.BralaVoDao's.
 */
class BralaVoDao(database: RoomDB) : feedwalldao.BralaVoDao(database)
