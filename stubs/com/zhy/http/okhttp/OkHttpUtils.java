/*
 * Stand-in for the okhttputils library, which no registry here serves: the GET request that the app
 * builds (get().url().addParams().build().execute()), run on OkHttp, its reply handed to the
 * StringCallback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Returns this same builder, unlike the library, whose build() gives a separate
         * RequestCall that carries execute.
         */
        public GetBuilder build() {
            return this;
        }

        /**
         * A null callback fails on the main thread when the reply comes, unlike the library, which
         * substitutes a do-nothing default.
         */
        public void execute(final StringCallback callback) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response closing = response) {
                        final String body = closing.body().string();
                        if (closing.isSuccessful()) {
                            main.post(() -> callback.onResponse(body));
                        } else {
                            onFailure(call, new IOException("HTTP " + closing.code()));
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                }
            });
        }
    }
}
