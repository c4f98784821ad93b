/*
 * Builds one APIService lazily, on the first getInstance call. The base URL comes from the
 * classpath resource api.properties, and Gson converts the replies. Asynchronous callbacks are
 * posted to the main looper, so callers can update views in them directly.
 */
package com.garderio.repairmerchant.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The backend's address is the setting base_url in api.properties;
 * replies are handed back on the main thread.
 */
public class APIClient {

    private static APIClient instance;
    private final APIService apiService;

    private APIClient() {
        Properties settings = new Properties();
        try (InputStream in = APIClient.class.getClassLoader().getResourceAsStream("api.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A failed read of api.properties stops construction with an IllegalStateException, so
            // getInstance never returns a client without an address.
            throw new IllegalStateException(e);
        }
        // Retrofit runs each enqueued call's callback through this executor, so onResponse and
        // onFailure arrive on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(settings.getProperty("base_url"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(APIService.class);
    }

    /**
     * synchronized so that two threads making the first call at the same time don't build two
     * clients.
     */
    public static synchronized APIClient getInstance() {
        if (instance == null) {
            instance = new APIClient();
        }
        return instance;
    }

    public APIService getAPIService() {
        return apiService;
    }
}
