/*
 * Groups the children, staff and visitors of one JSON response as UserEntity lists, each null if
 * its key is missing.
 */
package au.com.dortelio.entity;

import java.util.List;

public class EvacuationEntity extends BaseEntity {

    public List<UserEntity> children;

    public List<UserEntity> staff;

    public List<UserEntity> visitors;

    public List<UserEntity> getChildren() {
        return children;
    }

    public List<UserEntity> getStaff() {
        return staff;
    }

    public List<UserEntity> getVisitors() {
        return visitors;
    }
}
