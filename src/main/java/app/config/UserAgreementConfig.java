/*
 * Reads the terms URL, privacy URL and agreement version, falling back to built-in default URLs
 * when those keys are absent. When isJapanApp holds with a Japanese locale, or isAlwaysSupported
 * holds with a Korean locale, both URLs are rewritten with a region query. The final URLs are
 * written into static fields of ServerUrls at the end of the parse. Those fields are shared
 * process-wide, so the most recently parsed instance overwrites earlier values.
 */
package app.config;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.syvolin.base.util.LocaleUtils;
import app.config2.ServerUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgreementConfig extends JsonBaseModel {
    public final String defaultPrivacyUrl = "https://portal.service.example/app-privacy/";
    public final String defaultTermsUrl = "https://portal.service.example/terms/";

    // No initial values: parseJson runs from the super constructor, and an initializer would
    // overwrite what it read.
    public String termsUrl;
    public String version;
    public String privacyUrl;
    public static final String AGREEMENT_TYPE = "agreement";
    public static final String PRIVACY_TYPE = "privacy";


    public UserAgreementConfig(String json) {
        super(json);
    }

    public UserAgreementConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        // The defaults apply only when the key is missing or JSON null. A key present with an
        // empty string yields an empty URL.
        termsUrl = json.optString("userAgreementUrl", defaultTermsUrl);
        version = json.optString("userAgreementVersion");
        privacyUrl = json.optString("userPrivacyUrl", defaultPrivacyUrl);
        try {
            // The same two conditions are checked again below to pick the suffix. Because the
            // Japanese test comes first, jp wins if both hold.
            if ((FakeManager.INSTANCE.isJapanApp() && LocaleUtils.isJapanese(AntsApplication.getAntsApplication()))
                    || (PlatformUtils.isAlwaysSupported() && LocaleUtils.isKorean(AntsApplication.getAntsApplication()))) {
                // One trailing slash is dropped before the query is appended, so a path ending in
                // /terms/ becomes /terms?code=jp rather than /terms/?code=jp. Only one slash is
                // removed.
                if (termsUrl.endsWith("/")) {
                    termsUrl = termsUrl.subSequence(0, termsUrl.length() - 1).toString();
                }
                if (privacyUrl.endsWith("/")) {
                    privacyUrl = privacyUrl.subSequence(0, privacyUrl.length() - 1).toString();
                }
                String suffix = "";
                if (FakeManager.INSTANCE.isJapanApp() && LocaleUtils.isJapanese(AntsApplication.getAntsApplication())) {
                    suffix = "?code=jp";
                } else if (PlatformUtils.isAlwaysSupported() && LocaleUtils.isKorean(AntsApplication.getAntsApplication())) {
                    suffix = "?code=kr";
                }
                termsUrl = termsUrl + suffix;
                privacyUrl = privacyUrl + suffix;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not a suffix applied, overwriting any earlier values held in ServerUrls.
        ServerUrls.privacyBaseUrl = privacyUrl;
        ServerUrls.termsBaseUrl = termsUrl;
    }
}
