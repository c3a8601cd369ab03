package app.base.callback;

import c0.d0_2;
import c0.g;
import c0.i;
import c0.v_2;
import c0.z_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import y.a0_2;
import y.b0_2;
import y.e0;
import y.g0;
import y.l0;

/*
    Base API client class that builds the retrofit object
 */
public class ApiClient {

    /**
     * Set once in the constructor. Subclass field initializers run after this constructor, so they
     * can read it.
     */
    public d0_2 retrofit;

    public ApiClient() {
        // A class that maps JSON results to Java Objects
        final Gson gson = (new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient().create());

        // The logging interceptor is added before the header interceptor, so it sees each request
        // before Content-Type is set.
        y.r0.a.b loggger = NoopLogger.INSTANCE;
        final y.r0.a logging = new y.r0.a(loggger);
        y.r0.a.a_2 m = y.r0.a.a_2.BODY;
        logging.b = m;
        e0.a clientBuilder = new e0.a();
        clientBuilder.a(logging);
        // Add Content-Type to each request's header
        clientBuilder.a(ApiClient::applyJsonHeader);
        e0 API_client = new e0(clientBuilder);

        // Settings for general networking
        z_2 platform = z_2.c;
        List<c0.h.a> converterFactories = new ArrayList<>();
        List<c0.e_2.a> callAdapterFactories = new ArrayList<>();

        // Settings for Retrofit instance
        Objects.requireNonNull("https://service.example/Service.svc/", "baseUrl == null");
        a0_2.a urlBuilder = new a0_2.a();
        urlBuilder.e(null, "https://service.example/Service.svc/");
        a0_2 baseUrl = urlBuilder.b();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        // A base URL ends in '/' only when its last path segment is empty. Without the slash,
        // relative endpoint paths would resolve against the parent path.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // Create the Retrofit client
        // checkNotNull method check for null and throw err if object is null
        Objects.requireNonNull(API_client, "client == null");
        y.f.a callFactory = Objects.requireNonNull(API_client, "factory == null");

        converterFactories.add(Objects.requireNonNull(
                new c0.j0.a.a(Objects.requireNonNull(gson, "gson == null")), "factory == null"));

        callAdapterFactories.add(Objects.requireNonNull(new c0.i0.a.h(null, false), "factory == null"));
        if (null == callFactory) callFactory = new e0();

        // This executor is passed to both the default call adapter and the Retrofit instance.
        Executor callbackExecutor = platform.a();
        List<c0.e_2.a> callAdapters = new ArrayList<>(callAdapterFactories);

        // Add the built-in platform default adapters
        i defaultAdapter = new i(callbackExecutor);
        callAdapters.addAll(platform.a
                ? Arrays.asList(new c0.e_2.a[]{g.a, defaultAdapter})
                : Collections.singletonList(defaultAdapter));

        // Make a defensive copy of the converters
        List<c0.h.a> converters =
                new ArrayList<>(
                        1 + converterFactories.size() + (platform.a ? 1 : 0));

        // Add the built-in converter factory first to ensure all the converters respect Retrofit
        converters.add(new c0.c());
        converters.addAll(converterFactories);

        // Add the built-in platform default converter(s)
        converters.addAll(platform.a ? Collections.singletonList(v_2.a) : Collections.emptyList());
        // The converter and adapter lists are wrapped as unmodifiable, so they cannot change after
        // construction.
        retrofit = new d0_2(
                callFactory,
                baseUrl,
                Collections.unmodifiableList(converters),
                Collections.unmodifiableList(callAdapters),
                callbackExecutor, false);
    }

    /*
        Interceptor that sets the JSON Content-Type header and keeps the request's method and body
     */
    public static l0 applyJsonHeader(b0_2.a chain) {
        g0 request = chain.i();
        g0.a builder = new g0.a(request);
        builder.c_3.e("Content-Type", "application/json");
        builder.c(request.c_3, request.e);
        return chain.a(builder.a());
    }
}
