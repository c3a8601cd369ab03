/*
 * Turns a Retrofit response body into an object through a Gson type adapter. It rejects bodies
 * with content after the first JSON value, and closes the body whether reading succeeds or fails.
 */
package c0.j0.a;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // A value that is not a ResponseBody fails here with ClassCastException.
        ResponseBody responseBody = (ResponseBody) value;
        Gson gson = this.gson;
        // The body's own reader, falling back to UTF-8 when no charset is given
        Reader reader = responseBody.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // For example, for a body of {"a":1}{"b":2} the adapter reads the first object, then
            // peek sees a second BEGIN_OBJECT and the call throws JsonIOException.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
