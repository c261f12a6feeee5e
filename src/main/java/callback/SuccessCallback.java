package callback;

/**
 * Told when a reward video has been watched and rewarded (BannerManager.loadRewardVideo).
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
