/*
 * Reads the two cloud-storage product page URLs as strings.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPagesConfig extends JsonBaseModel {
    public String productPage1Url;
    public String productPage2Url;

    public ProductPagesConfig(String json) {
        super(json);
    }

    public ProductPagesConfig(JSONObject json) {
        super(json);
    }

    /**
     * Missing keys give empty strings rather than null.
     */
    @Override
    public void parseJson() throws JSONException {
        productPage1Url = json.optString("cloudstorage_product_page_1");
        productPage2Url = json.optString("cloudstorage_product_page_2");
    }
}
