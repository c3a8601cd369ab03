package c0.j0.a;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

public final class b<T> implements Converter {

    /**
     * Sent as the body's media type. The declared charset must stay in step with the writer
     * charset d.
     */
    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");

    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a;
    public final TypeAdapter<T> b;

    public b(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // Text is encoded as UTF-8 so the bytes match the charset declared in c.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
        JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, (T) value);
        // Closing flushes buffered text into the buffer. Reading the buffer before this could lose
        // the tail of the JSON.
        jsonWriter.close();
        MediaType mediaType = c;
        ByteString content = buffer.readByteString();
        return RequestBody.create(mediaType, content);
    }

}
