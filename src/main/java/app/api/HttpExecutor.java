package app.api;

import java.io.IOException;

import app.net.HttpClients;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a request on the calling thread through the app's shared OkHttp client, the one OkHttpApi
 * enqueues on. The caller closes the Response.
 */
public final class HttpExecutor {

    private HttpExecutor() {
    }

    public static Response execute(Request request) throws IOException {
        return HttpClients.INSTANCE.execute6(request);
    }
}
