/*
 * Captures the generic type List<? extends NotificationEntity> so that Gson can deserialise
 * notification arrays into typed entities.
 */
package app.notification.presenter;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationListTypeToken extends TypeToken<List<? extends NotificationEntity>> {
}
