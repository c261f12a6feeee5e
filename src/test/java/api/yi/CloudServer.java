package api.yi;

import android.net.Uri;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cloud server as the app's signed requests meet it (app.cloud2.CloudApi.httpClient): each
 * request is kept as its address and parameters, and answered in turn with the test's bodies; a
 * null body, or no body left, is a failed request.
 */
final class CloudServer extends AsyncHttpClient {

    final List<String> requests = new ArrayList<>();
    private final List<String> answers;
    private final AsyncHttpClient real = app.cloud2.CloudApi.httpClient;

    private CloudServer(String... answers) {
        this.answers = new ArrayList<>(Arrays.asList(answers));
    }

    /** Puts a server with these answers in place of the real client; close() puts that back. */
    static CloudServer answering(String... answers) {
        CloudServer server = new CloudServer(answers);
        app.cloud2.CloudApi.httpClient = server;
        return server;
    }

    void close() {
        app.cloud2.CloudApi.httpClient = real;
    }

    /** A query parameter of the request made at this place (null when it was not sent). */
    String param(int request, String name) {
        return Uri.parse(requests.get(request)).getQueryParameter(name);
    }

    private RequestHandle answer(String url, RequestParams params, ResponseHandlerInterface handler) {
        if (!(handler instanceof TextHttpResponseHandler)) {
            return null; // the app's own reports (statistics, logs), not a request under test
        }
        requests.add(params == null ? url : url + "?" + params);
        String body = answers.isEmpty() ? null : answers.remove(0);
        if (body == null) {
            ((TextHttpResponseHandler) handler).onFailure(0, null, (String) null, new IOException("unreachable"));
        } else {
            ((TextHttpResponseHandler) handler).onSuccess(200, null, body);
        }
        return null;
    }

    @Override
    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
        return answer(url, params, handler);
    }

    @Override
    public RequestHandle put(String url, ResponseHandlerInterface handler) {
        return answer(url, null, handler);
    }

    @Override
    public void delete(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        answer(url, params, handler);
    }

    /** What a request's callback was given: success or failure, its code and its value. */
    static final class Outcome<T> extends ApiCallback<T> {
        Boolean success;
        int code;
        T value;

        @Override
        public void onFailure(int errorCode, Bundle bundle) {
            success = false;
            code = errorCode;
        }

        @Override
        public void onSuccess(int code, T result) {
            success = true;
            this.code = code;
            value = result;
        }
    }
}
