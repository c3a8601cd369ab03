/*
 * Callbacks for the reflection data screen: the room list, one info entry, one user, and a media
 * list together with the refresh flag of its request.
 */
package app.ui.reflection.data;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface ReflectionDataView extends ViewModelView {
    void showRooms(List<RoomEntity> rooms);

    void showInfo(InfoEntity info);

    void showUser(UserEntity user);

    void showMedia(List<MediaEntity> mediaEntities, boolean refresh);
}
