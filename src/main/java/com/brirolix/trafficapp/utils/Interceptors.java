/*
 * An OkHttp interceptor that applies two caller-supplied string transforms. One transform runs on
 * the outgoing request body before it is sent, the other on a successful response body before the
 * caller reads it. Both bodies are read fully into memory as UTF-8 text.
 */
package com.brirolix.trafficapp.utils;

import androidx.arch.core.util.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public abstract class Interceptors {

    /**
     * Sends the request body encrypted and hands on a successful response's body decrypted. Error
     * responses pass unchanged, so their status codes still reach the caller.
     */
    public static class EncryptionInterceptor implements Interceptor {
        private final Function<String, String> encrypt;
        private final Function<String, String> decrypt;

        public EncryptionInterceptor(Function<String, String> encrypt, Function<String, String> decrypt) {
            this.encrypt = encrypt;
            this.decrypt = decrypt;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody body = request.body();
            if (body != null) {
                // Copies the body into a buffer to read its text. The rebuilt body keeps the
                // original content type.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String encrypted = encrypt.apply(buffer.readUtf8());
                // The method and the rest of the request are kept; only the body is replaced with
                // the encrypted text.
                request = request.newBuilder()
                        .method(request.method(), RequestBody.create(encrypted, body.contentType()))
                        .build();
            }

            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                return response;
            }
            // The content type is taken before the body is consumed, and reused for the new body.
            MediaType type = responseBody.contentType();
            // string() consumes the original body, so the response is rebuilt with a fresh body
            // holding the decrypted text. An exception thrown by decrypt propagates to the caller.
            String decrypted = decrypt.apply(responseBody.string());
            return response.newBuilder()
                    .body(ResponseBody.create(decrypted, type))
                    .build();
        }
    }
}
