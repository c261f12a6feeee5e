/*
 * Holds the URI pieces DeepLinkHandler compares links against; the two path prefixes built from
 * cnApph5Segment come out as /cnApph5/cloud-storage-recharge and /cnApph5/order/detail.
 */
package app.deeplink;

public class DeepLinkPaths {
    public static final String yiiotScheme = "yiiot";
    public static final String yihomecnHost = "yihomecn";
    public static final String h5Segment = "h5";
    public static final String platformApiHost = "platformapi";
    public static final String cnApph5Segment = "cnApph5";
    public static final String startAppPath = "/startapp";
    public static final String enStartAppPath = "/en/startapp";

    //充值码充值
    public static final String cloudStorageRechargePath = "/" + cnApph5Segment + "/cloud-storage-recharge";
    //打开订单详情
    public static final String orderDetailPath = "/" + cnApph5Segment + "/order/detail";
}
