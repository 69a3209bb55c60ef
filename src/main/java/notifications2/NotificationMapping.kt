package notifications2

import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.notifications.NotificationDomainModel
import notifications.model.NotificationDB

/** The stored notification as the screens show it (see DataModelMapper.mapNotification). */
fun NotificationDB.toDomain(): NotificationDomainModel = DataModelMapper.mapNotification(this)
