/*
 * Formats an epoch-millisecond timestamp as a yyyy/MM/dd string, using the default time zone.
 */
package player2;

import java.text.SimpleDateFormat;

/**
 * 日期数据格式转换工具类
 * 将时间戳时间格式2019/11/05格式化
 */
public class DateFormatUtil {

    /**
     * 格式化时间时间戳为2019/11/05
     */
    public static String formatDate(long mTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(mTime);
    }

}
