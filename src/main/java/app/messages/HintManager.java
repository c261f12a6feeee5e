/*
 * Keeps one shared instance, created lazily under a class lock, plus a static show-hint flag.
 * Every getInstance call overwrites that flag with its argument, and getHintShow returns the
 * latest value boxed as a Boolean.
 */
package app.messages;

/**
 *用来记录是否提示的管理类
 */
public class HintManager {

    public static HintManager instance;
    public static boolean hintShow;

    public static HintManager getInstance(boolean isHintShow) {
        if (instance == null) {
            synchronized (HintManager.class) {
                if (instance == null) {
                    instance = new HintManager();
                }
            }
        }
        hintShow = isHintShow;
        return instance;
    }

    public HintManager() {
    }

    public Boolean getHintShow() {
        return hintShow;
    }

}
