/*
 * Gson type token for List<NotificationEntity>; the constructor argument is ignored.
 */
package app.util;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NotificationListType extends TypeToken<List<NotificationEntity>> {
    public NotificationListType(NotificationCallback callback) {}
}
