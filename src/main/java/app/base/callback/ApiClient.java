package app.base.callback;

import android.os.Handler;
import android.os.Looper;

import app.net.service.ApiService;
import app.net.service.CentreApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

/*
    Base API client class that builds the retrofit object
 */
public class ApiClient {

    /** The backend's URL; the system property "api.base.url" points it elsewhere (a stand-in backend). */
    public static final String DEFAULT_BASE_URL = "https://service.example/Service.svc/";

    /**
     * Set once in the constructor. Subclass field initializers run after this constructor, so they
     * can read it.
     */
    public Retrofit retrofit;

    // The services, under the names the callers use
    public final ApiService service, apiService, rxService;
    public final CentreApi centreApi;

    public ApiClient() {
        // A class that maps JSON results to Java Objects
        final Gson gson = (new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient().create());

        // The logging interceptor is added before the header interceptor, so it sees each request
        // before Content-Type is set.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(NoopLogger.INSTANCE);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::applyBaseUrl)
                .addInterceptor(logging)
                // Add Content-Type to each request's header
                .addInterceptor(ApiClient::applyJsonHeader)
                .build();

        // Create the Retrofit client; the base URL must end in '/'. applyBaseUrl sends each
        // request to baseUrl() when it is sent, so clients built earlier follow the setting too.
        retrofit = new Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .client(client)
                // Callbacks run on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = apiService = rxService = retrofit.create(ApiService.class);
        centreApi = retrofit.create(CentreApi.class);
    }

    /** The base URL: the system property "api.base.url", else the backend's own URL. */
    public static String baseUrl() {
        String url = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /*
        Maps a URL onto baseUrl() while the setting points elsewhere: a URL under the default base
        URL moves to the same path under baseUrl(), and an absolute URL of another host (the
        YouTube feed, the news posts, the RSS feed, a storage download URL) is reached at
        <base>ext/<host>/<path>. With the default base URL every URL is returned unchanged.
     */
    public static String route(String url) {
        String base = baseUrl();
        if (url == null || base.equals(DEFAULT_BASE_URL) || url.startsWith(base)) {
            return url;
        }
        if (url.startsWith(DEFAULT_BASE_URL)) {
            return base + url.substring(DEFAULT_BASE_URL.length());
        }
        return url.matches("(?i)https?://.*") ? base + "ext/" + url.replaceFirst("(?i)^https?://", "") : url;
    }

    /*
        Interceptor that sends each request to the URL that route() gives
     */
    public static Response applyBaseUrl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = route(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    }

    /*
        Interceptor that sets the JSON Content-Type header and keeps the request's method and body
     */
    public static Response applyJsonHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder()
                .header("Content-Type", "application/json")
                .method(request.method(), request.body())
                .build());
    }
}
