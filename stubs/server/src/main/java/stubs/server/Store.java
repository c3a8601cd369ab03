package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in backend's data: documents by kind (each a JSON object with the field names the
 * app's entities read, its id both as {"_id": {"$oid": id}} and as "id"), the login sessions
 * (token to user id) and the stored files. It starts from seed.json; a seeded string starting with
 * "{files}" names a file of its own file store (an image made for it, a plain colour with its
 * name), so that no seeded image is fetched from another host.
 */
final class Store {

    /** A stored file: its bytes and content type. */
    record StoredFile(byte[] bytes, String contentType) {
    }

    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final AtomicLong counter = new AtomicLong();

    /** Loads seed.json from the classpath; filesUrl is the URL of the file store (.../storage/o/). */
    static Store seeded(String filesUrl) {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is missing from the classpath");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Store store = new Store();
            long now = System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                if (!kind.getValue().isJsonArray()) {
                    continue; // "_comment"
                }
                for (JsonElement e : kind.getValue().getAsJsonArray()) {
                    JsonObject doc = e.getAsJsonObject();
                    store.seedFiles(doc, filesUrl);
                    if (!doc.has("dateadded")) {
                        doc.add("dateadded", date(now));
                    }
                    if (kind.getKey().equals("children") && !doc.has("bookings")) {
                        doc.add("bookings", bookings(doc));
                    }
                    store.add(kind.getKey(), doc);
                }
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the "{files}&lt;path&gt;" strings of the seeded document at the file store and makes their images. */
    private void seedFiles(JsonObject doc, String filesUrl) {
        for (Map.Entry<String, JsonElement> field : doc.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonObject()) {
                seedFiles(v.getAsJsonObject(), filesUrl);
            } else if (v.isJsonPrimitive() && v.getAsString().startsWith("{files}")) {
                String path = v.getAsString().substring("{files}".length());
                putFile(path, placeholder(path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[a-z]+$", "")), "image/png");
                field.setValue(new JsonPrimitive(filesUrl + path));
            }
        }
    }

    /** A 320x240 PNG of one colour with the word on it. */
    private static byte[] placeholder(String word) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x5b8fb9));
        g.fillRect(0, 0, 320, 240);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 22));
        g.drawString(word, 16, 128);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /**
     * A child's weekly booking as the app's BookingEntity reads it: for each day "&lt;day&gt;1" (the
     * child's room on the days the child comes, else an empty room id) and "&lt;day&gt;1alt" (no
     * second room).
     */
    static JsonObject bookings(JsonObject child) {
        JsonObject b = new JsonObject();
        for (String day : WEEK) {
            boolean comes = bool(child, day);
            b.add(day + "1", room(comes ? str(child, "roomid") : "", comes ? str(child, "roomname") : ""));
            b.add(day + "1alt", room("", ""));
        }
        return b;
    }

    private static JsonObject room(String id, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("roomid", id);
        r.addProperty("roomname", name);
        return r;
    }

    static JsonObject date(long millis) {
        JsonObject d = new JsonObject();
        d.addProperty("$date", millis);
        return d;
    }

    synchronized String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, counter.incrementAndGet());
    }

    /** Stores doc under kind, giving it an id when it has none. */
    synchronized JsonObject add(String kind, JsonObject doc) {
        String id = str(doc, "id");
        if (id.isEmpty()) {
            id = newId();
        }
        doc.addProperty("id", id);
        JsonObject oid = new JsonObject();
        oid.addProperty("$oid", id);
        doc.add("_id", oid);
        kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(doc);
        return doc;
    }

    synchronized List<JsonObject> all(String kind) {
        return new ArrayList<>(kinds.getOrDefault(kind, List.of()));
    }

    synchronized JsonObject find(String kind, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject doc : kinds.getOrDefault(kind, List.of())) {
            if (id.equals(str(doc, "id"))) {
                return doc;
            }
        }
        return null;
    }

    synchronized boolean remove(String kind, String id) {
        return kinds.getOrDefault(kind, new ArrayList<>()).removeIf(d -> id != null && id.equals(str(d, "id")));
    }

    /** A user (staff or parent) or a child by id. */
    synchronized JsonObject person(String id) {
        JsonObject user = find("users", id);
        return user != null ? user : find("children", id);
    }

    synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "id"));
        return token;
    }

    /** The user whose session the token is, or null. */
    synchronized JsonObject session(String token) {
        return token == null ? null : find("users", sessions.get(token));
    }

    synchronized void putFile(String path, byte[] bytes, String contentType) {
        files.put(path, new StoredFile(bytes, contentType));
    }

    synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /** A field as a string; "" when absent or null. */
    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : "true".equalsIgnoreCase(p.getAsString()) || "yes".equalsIgnoreCase(p.getAsString());
    }

    /** Whether the field (a string, a comma list or an array) holds value. */
    static boolean holds(JsonObject o, String key, String value) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || value == null) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && value.equals(x.getAsString())) {
                    return true;
                }
            }
            return false;
        }
        for (String part : str(o, key).split(",")) {
            if (part.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The values of a string, comma list or array field. */
    static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    out.add(x.getAsString());
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String part : e.getAsString().split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static long dateOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("$date")) {
            return e.getAsJsonObject().get("$date").getAsLong();
        }
        return 0L;
    }

    /** A copy of a user or child without the password and PIN. */
    static JsonObject pub(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("pin");
        // Lists of people (tagging, rooms) show the name
        if (!copy.has("name")) {
            copy.addProperty("name", (str(copy, "firstname") + " " + str(copy, "surname")).trim());
        }
        return copy;
    }

    static JsonArray array(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        return a;
    }
}
