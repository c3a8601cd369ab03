package c0.j0.a;

import c0.h;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import y.c0_2;
import y.i0;

import z.e_2;
import z.f;
import z.i;

public final class b<T> implements h {

    /**
     * Sent as the body's media type. The declared charset must stay in step with the writer
     * charset d.
     */
    public static final c0_2 c = c0_2.b("application/json; charset=UTF-8");

    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a;
    public final TypeAdapter<T> b;

    public b(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        e_2 buffer = new e_2();
        // Text is encoded as UTF-8 so the bytes match the charset declared in c.
        Writer writer = new OutputStreamWriter(new f(buffer), d);
        JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, (T) value);
        // Closing flushes buffered text into the buffer. Reading the buffer before this could lose
        // the tail of the JSON.
        jsonWriter.close();
        c0_2 mediaType = c;
        i content = buffer.J();
        x.o.c.h.f(content, "content");
        x.o.c.h.f(content, "$this$toRequestBody");
        return new i0(content, mediaType);
    }

}
