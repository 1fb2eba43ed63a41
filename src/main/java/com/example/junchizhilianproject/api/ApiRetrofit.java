/*
 * Caches one ApiServer per distinct baseUrl string and builds each of them on one lazily created
 * OkHttpClient. That client's interceptor passes every request through redirect before sending it.
 * Its cookie jar then keeps the latest cookies per host in a static map. Because the URL is
 * rewritten first, the jar sees the rewritten host, so with backend.url set every base URL shares
 * one cookie list. Instances are never removed from the cache.
 */
package com.example.junchizhilianproject.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 每个 baseUrl 一个 Retrofit 实例。系统属性 backend.url（如 http://127.0.0.1:8084/）设置后，
 * 代码里写的所有地址都改发到该服务器。登录的会话 cookie 在所有实例间共用。
 */
public class ApiRetrofit {

    /**
     * Read by redirect on every request, so changing or clearing it takes effect on the next call
     * without rebuilding anything.
     */
    public static final String BACKEND_PROPERTY = "backend.url";

    private static final Map<String, ApiRetrofit> INSTANCES = new HashMap<>();
    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();
    private static OkHttpClient client;

    private final ApiServer apiServer;

    /**
     * Retrofit rejects a baseUrl whose path does not end in a slash; that exception escapes before
     * anything is cached.
     */
    private ApiRetrofit(String baseUrl) {
        apiServer = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * synchronized, so two threads asking for the same new baseUrl cannot build two instances.
     */
    public static synchronized ApiRetrofit getBaseUrlInstance(String baseUrl) {
        ApiRetrofit instance = INSTANCES.get(baseUrl);
        if (instance == null) {
            instance = new ApiRetrofit(baseUrl);
            INSTANCES.put(baseUrl, instance);
        }
        return instance;
    }

    public ApiServer getApiService() {
        return apiServer;
    }

    /**
     * 按 backend.url 改写请求地址的 scheme、host、port；未设置时原样返回
     */
    public static HttpUrl redirect(HttpUrl url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        // An empty or unparsable value falls back to the original URL, since HttpUrl.parse returns
        // null for text it cannot read.
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (target == null) {
            return url;
        }
        // Only scheme, host and port change: an https request for /api/x on port 443 goes to the
        // backend's host and port with the same path and query.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Rewritten before the request leaves, so the cookie jar below stores and
                        // loads cookies under the rewritten host.
                        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
                    })
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            synchronized (COOKIES) {
                                // Copied so later changes to the passed list do not reach the
                                // stored one; each save replaces the host's earlier list.
                                COOKIES.put(url.host(), new ArrayList<>(cookies));
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            synchronized (COOKIES) {
                                List<Cookie> cookies = COOKIES.get(url.host());
                                // Returns the stored list itself, not a copy; an unknown host gets
                                // a new empty list.
                                return cookies == null ? new ArrayList<>() : cookies;
                            }
                        }
                    })
                    .build();
        }
        return client;
    }
}
