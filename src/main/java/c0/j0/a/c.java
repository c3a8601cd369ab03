package c0.j0.a;

import c0.h;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import y.c0_2;
import y.m0;

public final class c<T> implements h {

    public final Gson a_5;
    public final TypeAdapter<T> b;

    public c(Gson gson, TypeAdapter<T> adapter) {
        this.a_5 = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        // A value that is not an m0 fails here with ClassCastException.
        m0 responseBody = (m0) value;
        Gson gson = this.a_5;
        Reader reader = responseBody.e;
        if (reader == null) {
            // Create and cache the body's reader, falling back to UTF-8 when no charset is given
            z.h source = responseBody.g();
            c0_2 contentType = responseBody.e();
            Charset charset;
            // The same value is passed as the default to a and used when there is no content type
            // at all.
            if (contentType == null || (charset = contentType.a(x.s.a.a)) == null) {
                charset = x.s.a.a;
            }
            reader = new m0.a(source, charset);
            responseBody.e = reader;
        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = b.read(jsonReader);
            // Trailing content after the first value is rejected, so "{}{}" fails instead of
            // quietly returning the first object.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on every path, including a read error or the not-fully-consumed
            // error.
            responseBody.close();
        }
    }
}
