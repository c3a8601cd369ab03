package c0.j0.a;

import c0.d0_2;
import c0.h;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import y.k0;
import y.m0;

/**
 * A {@linkplain h.a converter factory} which uses Gson.
 * <p>
 * Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types.
 */
public final class a extends h.a {

    public final Gson a;

    public a(Gson gson) {
        this.a = gson;
    }

    /**
     * Builds the request-body converter. Annotations and the retrofit argument are ignored, so
     * every type is handled the same way.
     */
    @Override
    public h<?, k0> a(Type type,
                      Annotation[] parameterAnnotations,
                      Annotation[] methodAnnotations,
                      d0_2 retrofit) {
        // The adapter is resolved once, when the converter is created, and then reused for every
        // value of this type.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b<>(a, adapter);
    }

    @Override
    public h<m0, ?> b(Type type,
                      Annotation[] annotations,
                      d0_2 retrofit) {
        // As above, the response converter reuses one adapter for every body of this type.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c<>(a, adapter);
    }
}
