/*
 * Constants shared by the config cache: the table name and its two column names used by
 * ConfigDbHelper, plus the row keys under which cached configuration entries are stored.
 */
package app.cache;

/**
 * 类描述：vlion配置缓存的key
 */
public class CacheKeys {

    public static final String prefsName = "evvitra_config";

    public static final String keyIdColumn = "KeyId";
    public static final String eventStringColumn = "EventString";

    //配置缓存
    public static final String configDataKey = "evvitraConfigData";
    public static final String configDataGyKey = "evvitraConfigDataGY";

    //nx配置缓存
    public static final String nxConfigKey = "nxConfig";

    //nx campaign
    public static final String nxCampaignKey = "nxCampaign";

    public static final String applistKey = "applist";
}
