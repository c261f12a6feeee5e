package app.device2;

/**
 * 提供布局 ID 与尺寸换算。
 */
public interface CallLayoutProvider {

    /**
     * 提供布局资源 ID。
     *
     * @return 布局资源 ID
     */
    int getLayoutId();

    /**
     * 将 dp 值转换为 px 值。
     *
     * @param dp 密度无关像素
     * @return 对应的像素值
     */
    int dpToPx(float dp);
}
