/*
 * Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib), because XmlToJson is not served by the
 * registry. It reads the XML with Android's XmlPullParser and builds the JSON with org.json:
 * - an element becomes a key named as written, prefix included ("yt:videoId", "media:group");
 * - an element with only text becomes that string;
 * - an element with attributes or children becomes an object: attributes and children are keys,
 *   and its text, if any, goes under "content";
 * - an empty element becomes "";
 * - siblings with the same name become an array.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        /** Malformed XML gives an empty object. */
        public XmlToJson build() {
            try {
                return new XmlToJson(convert(xml));
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(new JSONObject());
            }
        }
    }

    static JSONObject convert(String xml) throws XmlPullParserException, IOException, JSONException {
        XmlPullParser parser = Xml.newPullParser();
        // Without namespace processing the names keep their prefixes, as the callers expect.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        JSONObject root = new JSONObject();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                add(root, name, readElement(parser));
            }
            event = parser.next();
        }
        return root;
    }

    // Reads from a START_TAG to its END_TAG and returns a String or a JSONObject.
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // Attribute names are kept as written, xmlns declarations included.
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                add(object, name, readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document");
            }
            event = parser.next();
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.put("content", content);
        }
        return object;
    }

    // A second value under the same key turns the entry into an array.
    private static void add(JSONObject parent, String name, Object value) throws JSONException {
        Object existing = parent.opt(name);
        if (existing == null) {
            parent.put(name, value);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else {
            JSONArray array = new JSONArray();
            array.put(existing);
            array.put(value);
            parent.put(name, array);
        }
    }
}
