package app.callback2;

import java.util.List;

/**
 * Answer to a permission request: onResult gets the request code and the permissions that were
 * denied (empty when all were granted); onError is called when the request could not be made.
 */
public interface ResultListener {
    void onResult(int requestCode, List<String> deniedPermissions);

    void onError(int requestCode);
}
