/*
 * Generic base whose final onError forwards transport failures to onException, leaving response
 * parsing and delivery to subclasses.
 */
package app.net.callbacks;

public abstract class  ExceptionCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {


    public abstract void onException(Exception e);

    @Override
    public final void onError(okhttp3.Call call, Exception exception) {
        this.onException(exception);
    }

}
