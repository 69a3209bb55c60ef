/*
 * Turns each page of a notification query into NotificationDB objects for a Room
 * LimitOffsetDataSource, which runs the query with LIMIT and OFFSET and hands each page's cursor
 * to convertRows. convertRows resolves all 27 column positions by name once, then walks the rows.
 * For each row it reads the flat notification fields first, then rebuilds an optional
 * EventDisplayModel and, inside it, an optional AttachmentEntity logo from the prefixed columns.
 * The constructor only forwards the database, query, transaction flag and table names to the base
 * class, which watches those tables so that a change invalidates the paged list.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public class NotificationListQuery extends androidx.room.paging.LimitOffsetDataSource<notifications.model.NotificationDB> {
    /**
     * The base class calls this with the cursor of one page. It returns one NotificationDB per row
     * still ahead of the cursor, in cursor order, or an empty list when the page has no rows. The
     * cursor is neither closed nor rewound here.
     */
    @Override
    public java.util.List<notifications.model.NotificationDB> convertRows(android.database.Cursor _cursor) {
        // Indexes are looked up by column name, so the order of the SELECT list does not matter,
        // but every name must be present. A missing column makes getColumnIndexOrThrow throw
        // before any row is read. Names with the event_ and event_logo_ prefixes feed the nested
        // event and its logo.
        final int _cursorIndexOfNotificationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
        final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSubtype = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
        final int _cursorIndexOfTargetType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
        final int _cursorIndexOfTargetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
        final int _cursorIndexOfDeepLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
        final int _cursorIndexOfIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfCreatedAtTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
        // The _1 and _2 suffixes on the event and logo variables keep them apart from notification
        // fields with the same name, such as id and title.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
        final int _cursorIndexOfAppId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_appId");
        final int _cursorIndexOfTitle_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
        final int _cursorIndexOfPlaceAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_placeAddress");
        final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_startDate");
        final int _cursorIndexOfEndDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_endDate");
        final int _cursorIndexOfTimezone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_timezone");
        final int _cursorIndexOfEntranceWithTicket = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_entranceWithTicket");
        final int _cursorIndexOfId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_id");
        final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_fileUrl");
        final int _cursorIndexOfThumbnail200Url = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_thumbnail200Url");
        final int _cursorIndexOfThumbnail750Url = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_thumbnail750Url");
        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_contentType");
        final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_height");
        final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_width");
        final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_size");
        // Presizes the list to the cursor's row count. For an empty page this is zero, the loop
        // never runs and an empty list comes back.
        final java.util.List<notifications.model.NotificationDB> _result = new java.util.ArrayList<notifications.model.NotificationDB>(_cursor.getCount());
        // moveToNext advances from the cursor's current position, so a fresh cursor that sits
        // before the first row yields every row.
        while(_cursor.moveToNext()) {
            event.EventDisplayModel _tmpEvent;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfNotificationId);
            // A SQL NULL in readAt becomes a null Long rather than 0, so callers can tell an
            // unread notification from one read at time zero.
            final Long _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
                _tmpReadAt = null;
            } else  {
                _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            }
            // String columns need no null check, because getString returns null for a SQL NULL.
            final java.lang.String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final java.lang.String _tmpSubtype;
            _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            final java.lang.String _tmpTargetType;
            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
            // targetId gets the same treatment as readAt: NULL gives a null Integer, and any
            // stored number is boxed.
            final Integer _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
            } else  {
                _tmpTargetId = _cursor.getInt(_cursorIndexOfTargetId);
            }
            final java.lang.String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            final java.lang.String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final java.lang.String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final java.lang.String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpCreatedAtTimestamp;
            // createdAtTimestamp is read as a primitive long with no null check, so a NULL here
            // would come back as the cursor's default rather than null.
            _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
            // The event counts as absent only when all sixteen event and logo columns are NULL,
            // which is how a row without an event looks. If even one is set, for example
            // event_title alone, an event is built. Its other primitive fields then hold whatever
            // getInt returns for NULL, which on Android's SQLite cursor is 0.
            final boolean _cursorIsNull = _cursor.isNull(_cursorIndexOfId);
            final boolean _cursorIsNull_1 = _cursor.isNull(_cursorIndexOfAppId);
            final boolean _cursorIsNull_2 = _cursor.isNull(_cursorIndexOfTitle_1);
            final boolean _cursorIsNull_3 = _cursor.isNull(_cursorIndexOfPlaceAddress);
            final boolean _cursorIsNull_4 = _cursor.isNull(_cursorIndexOfStartDate);
            final boolean _cursorIsNull_5 = _cursor.isNull(_cursorIndexOfEndDate);
            final boolean _cursorIsNull_6 = _cursor.isNull(_cursorIndexOfTimezone);
            final boolean _cursorIsNull_7 = _cursor.isNull(_cursorIndexOfEntranceWithTicket);
            final boolean _cursorIsNull_8 = _cursor.isNull(_cursorIndexOfId_1);
            final boolean _cursorIsNull_9 = _cursor.isNull(_cursorIndexOfFileUrl);
            final boolean _cursorIsNull_10 = _cursor.isNull(_cursorIndexOfThumbnail200Url);
            final boolean _cursorIsNull_11 = _cursor.isNull(_cursorIndexOfThumbnail750Url);
            final boolean _cursorIsNull_12 = _cursor.isNull(_cursorIndexOfContentType);
            final boolean _cursorIsNull_13 = _cursor.isNull(_cursorIndexOfHeight);
            final boolean _cursorIsNull_14 = _cursor.isNull(_cursorIndexOfWidth);
            final boolean _cursorIsNull_15 = _cursor.isNull(_cursorIndexOfSize);
            if (_cursorIsNull && _cursorIsNull_1 && _cursorIsNull_2 && _cursorIsNull_3 && _cursorIsNull_4 && _cursorIsNull_5 && _cursorIsNull_6 && _cursorIsNull_7 && _cursorIsNull_8 && _cursorIsNull_9 && _cursorIsNull_10 && _cursorIsNull_11 && _cursorIsNull_12 && _cursorIsNull_13 && _cursorIsNull_14 && _cursorIsNull_15) {
                _tmpEvent = null;
            } else {
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAppId;
                _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                final java.lang.String _tmpTitle_1;
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                final java.lang.String _tmpPlaceAddress;
                _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
                final java.lang.String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final java.lang.String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final java.lang.String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                final boolean _tmpEntranceWithTicket;
                final int _tmp;
                // The flag is stored as an integer: 1, or any other nonzero value, gives true, and
                // 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfEntranceWithTicket);
                _tmpEntranceWithTicket = _tmp != 0;
                final attachment.AttachmentEntity _tmpLogo;
                // The logo columns are checked again for the nested attachment. The logo is null
                // only when all eight are NULL, so an event can exist without a logo. Because this
                // check sits inside the event branch, any set logo column also yields an event.
                final boolean _cursorIsNull_16 = _cursor.isNull(_cursorIndexOfId_1);
                final boolean _cursorIsNull_17 = _cursor.isNull(_cursorIndexOfFileUrl);
                final boolean _cursorIsNull_18 = _cursor.isNull(_cursorIndexOfThumbnail200Url);
                final boolean _cursorIsNull_19 = _cursor.isNull(_cursorIndexOfThumbnail750Url);
                final boolean _cursorIsNull_20 = _cursor.isNull(_cursorIndexOfContentType);
                final boolean _cursorIsNull_21 = _cursor.isNull(_cursorIndexOfHeight);
                final boolean _cursorIsNull_22 = _cursor.isNull(_cursorIndexOfWidth);
                final boolean _cursorIsNull_23 = _cursor.isNull(_cursorIndexOfSize);
                if (_cursorIsNull_16 && _cursorIsNull_17 && _cursorIsNull_18 && _cursorIsNull_19 && _cursorIsNull_20 && _cursorIsNull_21 && _cursorIsNull_22 && _cursorIsNull_23) {
                    _tmpLogo = null;
                } else {
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_1);
                    final java.lang.String _tmpFileUrl;
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                    final java.lang.String _tmpThumbnail200Url;
                    _tmpThumbnail200Url = _cursor.getString(_cursorIndexOfThumbnail200Url);
                    final java.lang.String _tmpThumbnail750Url;
                    _tmpThumbnail750Url = _cursor.getString(_cursorIndexOfThumbnail750Url);
                    final java.lang.String _tmpContentType;
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final double _tmpSize;
                    // Size is read as a double, unlike the integer height and width.
                    _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
                    _tmpLogo = new attachment.AttachmentEntity(_tmpId_2,_tmpFileUrl,_tmpThumbnail200Url,_tmpThumbnail750Url,_tmpContentType,_tmpHeight,_tmpWidth,_tmpSize);
                }
                // The logo is passed before the timezone in this constructor call, so the argument
                // order does not follow the column order above.
                _tmpEvent = new event.EventDisplayModel(_tmpId_1,_tmpAppId,_tmpTitle_1,_tmpPlaceAddress,_tmpStartDate,_tmpEndDate,_tmpLogo,_tmpTimezone,_tmpEntranceWithTicket);
            }
            final notifications.model.NotificationDB _item;
            // The event, or null, is the last argument. Items are appended in the order the cursor
            // returns rows.
            _item = new notifications.model.NotificationDB(_tmpId,_tmpReadAt,_tmpType,_tmpSubtype,_tmpTargetType,_tmpTargetId,_tmpDeepLink,_tmpIconUrl,_tmpTitle,_tmpMessage,_tmpCreatedAtTimestamp,_tmpEvent);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * tables names the tables whose changes make the base class invalidate this data source.
     * inTransaction decides whether the base class runs each page's count and load inside one
     * transaction.
     */
    public NotificationListQuery(final NotificationListQueryFactory factory,
            RoomDatabase db,
            RoomSQLiteQuery query,
            boolean inTransaction,
            String... tables) {
        super(db, query, inTransaction, tables);
    }

}
