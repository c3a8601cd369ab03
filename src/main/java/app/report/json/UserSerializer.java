/*
 * Serializes a user as an object holding just "name" and "usertype", taking the name from the
 * field that matches the user type.
 */
package app.report.json;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserSerializer implements JsonSerializer<UserEntity> {

    @Override
    public JsonElement serialize(UserEntity user, Type type, JsonSerializationContext jsonSerialization) {
        String name = "";
        // The user type must be non-null, because a switch on a null String throws
        // NullPointerException. Types other than the three below send an empty name.
        switch (user.getUserType()) {
            case "children":
                name = user.getChild();
                break;
            case "staff":
                name = user.getStaffName();
                break;
            case "visitor":
                name = user.getName();
                break;
        }
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("usertype", user.getUserType());
        return json;
    }
}
