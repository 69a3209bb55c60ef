/*
 * Maps each paged cursor of notification rows into NotificationDB objects, using the same columns
 * and nesting rules as NotificationListQuery but with imported type names. The base
 * LimitOffsetDataSource fetches a page with LIMIT and OFFSET and calls convertRows. That method
 * finds the column positions once, reads the flat fields of every row, and then decides from the
 * null state of the prefixed columns whether an EventDisplayModel and its AttachmentEntity logo
 * exist. The constructor passes its arguments to the base class, which requeries when the named
 * tables change.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import attachment.AttachmentEntity;

import event.EventDisplayModel;

import java.util.ArrayList;
import java.util.List;

import notifications.model.NotificationDB;

public class NotificationListQueryV2 extends LimitOffsetDataSource<NotificationDB> {
    /**
     * Receives one page's cursor from the base class and returns a new list with one
     * NotificationDB per row, starting from the cursor's current position. A page with no rows
     * gives an empty list. The cursor is left open for the caller.
     */
    @Override
    public List<NotificationDB> convertRows(Cursor _cursor) {
        // Column positions are resolved by name before the loop, so each row costs only indexed
        // reads. If any of these names is missing from the query result, the call throws before
        // anything is built.
        final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
        final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
        final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
        final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
        final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
        // The event_ columns describe the embedded event and the event_logo_ columns describe that
        // event's logo. Variables with the _1 and _2 suffixes belong to those nested levels.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_appId");
        final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
        final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "event_placeAddress");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_endDate");
        final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timezone");
        final int _cursorIndexOfEntranceWithTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "event_entranceWithTicket");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_id");
        final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_fileUrl");
        final int _cursorIndexOfThumbnail200Url = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_thumbnail200Url");
        final int _cursorIndexOfThumbnail750Url = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_thumbnail750Url");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_contentType");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_width");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "event_logo_size");
        // The initial capacity is the page's row count, which is zero for an empty page.
        final List<NotificationDB> _result = new ArrayList<NotificationDB>(_cursor.getCount());
        // Every pass builds a complete item from the current row before the cursor moves on.
        while(_cursor.moveToNext()) {
            final EventDisplayModel _tmpEvent;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfNotificationId);
            // Nullable numeric columns are boxed: NULL gives null and a stored value is wrapped,
            // so 0 and "not set" stay distinct.
            final Long _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
                _tmpReadAt = null;
            } else  {
                _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            }
            // Text columns are read without a null check, because getString already yields null
            // for NULL.
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubtype;
            _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            final String _tmpTargetType;
            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
            final Integer _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
            } else  {
                _tmpTargetId = _cursor.getInt(_cursorIndexOfTargetId);
            }
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            // Read as a primitive long, so this column is expected to be non-NULL.
            final long _tmpCreatedAtTimestamp;
            _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
            // These sixteen checks cover both the event and its logo. Only when every one of them
            // is NULL is the event left null. A single set column, even if it is only a logo
            // column, produces an event whose unset primitive fields read as 0.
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
                final String _tmpTitle_1;
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                final String _tmpPlaceAddress;
                _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                final boolean _tmpEntranceWithTicket;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEntranceWithTicket);
                // Integer-to-boolean conversion: any stored value other than 0 means true. If the
                // column is NULL while other event columns are set, it also reads as 0, giving
                // false.
                _tmpEntranceWithTicket = _tmp != 0;
                final AttachmentEntity _tmpLogo;
                // The logo's eight columns are checked separately. If all are NULL the event keeps
                // a null logo. If any is set, a full AttachmentEntity is built from all eight.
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
                    final String _tmpFileUrl;
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                    final String _tmpThumbnail200Url;
                    _tmpThumbnail200Url = _cursor.getString(_cursorIndexOfThumbnail200Url);
                    final String _tmpThumbnail750Url;
                    _tmpThumbnail750Url = _cursor.getString(_cursorIndexOfThumbnail750Url);
                    final String _tmpContentType;
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final double _tmpSize;
                    // The size column is the only one read as floating point.
                    _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
                    _tmpLogo = new AttachmentEntity(_tmpId_2,_tmpFileUrl,_tmpThumbnail200Url,_tmpThumbnail750Url,_tmpContentType,_tmpHeight,_tmpWidth,_tmpSize);
                }
                // The constructor takes the logo before the timezone and the ticket flag, which
                // differs from the column order.
                _tmpEvent = new EventDisplayModel(_tmpId_1,_tmpAppId,_tmpTitle_1,_tmpPlaceAddress,_tmpStartDate,_tmpEndDate,_tmpLogo,_tmpTimezone,_tmpEntranceWithTicket);
            }
            final NotificationDB _item;
            // The notification fields come first and the event, possibly null, comes last.
            _item = new NotificationDB(_tmpId,_tmpReadAt,_tmpType,_tmpSubtype,_tmpTargetType,_tmpTargetId,_tmpDeepLink,_tmpIconUrl,_tmpTitle,_tmpMessage,_tmpCreatedAtTimestamp,_tmpEvent);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Forwards the database, query, transaction flag and the tables to observe for invalidation
     * straight to LimitOffsetDataSource.
     */
    public NotificationListQueryV2(final NotificationListQueryV2Factory factory,
                                   RoomDatabase db,
                                   RoomSQLiteQuery query,
                                   boolean inTransaction,
                                   String... tables) {
        super(db, query, inTransaction, tables);
    }

}
