package com.syvolin.cloud.newCloud.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

/**
 * The cloud plans offered when a camera's alerts are set up (CameraAlarmNotifyGuideNewActivity's
 * SKU list, shown by CameraCloudServiceSeaFragment): each plan's texts come from its paperwork
 * fields by key, and the plan marked "1" as default is the one preselected.
 */
public class CloudServiceSkuTest {

    private static List<CloudServiceSku> skus(String list) {
        return new Gson().fromJson(list, new TypeToken<List<CloudServiceSku>>() {
        }.getType());
    }

    @Test
    public void aPlansTextsAndDefaultComeFromItsPaperworkKeys() {
        List<CloudServiceSku> offered = skus("[{\"skuId\":7,\"channelId\":1,\"planId\":\"p7\",\"subscribeType\":1,\"activePrice\":99,"
                + "\"paperworkSkuFieldList\":["
                + "{\"fieldKey\":\"A_TI_YAN_YUN_FU_WU\",\"fieldVal\":\"Try cloud\"},"
                + "{\"fieldKey\":\"K_NEXT_PRICE\",\"fieldVal\":\"1990\"},"
                + "{\"fieldKey\":\"J_SKU_FEATURE1\",\"fieldVal\":\"7-day loop\"},"
                + "{\"fieldKey\":\"J_SKU_FEATURE\",\"fieldVal\":\"30 days\"},"
                + "{\"fieldKey\":\"D_AN_NIU\",\"fieldVal\":\"Start\"},"
                + "{\"fieldKey\":\"E_4G_DEVICE_AN_NIU\",\"fieldVal\":\"Start 4G\"},"
                + "{\"fieldKey\":\"H_DEFAULT_VAL\",\"fieldVal\":\"1\"}]},"
                + "{\"skuId\":8,\"channelId\":1,\"planId\":\"p8\",\"subscribeType\":1,\"activePrice\":0,"
                + "\"paperworkSkuFieldList\":[{\"fieldKey\":\"H_DEFAULT_VAL\",\"fieldVal\":\"0\"}]},"
                + "{\"skuId\":9,\"channelId\":1,\"planId\":\"p9\",\"subscribeType\":1,\"activePrice\":0}]");

        CloudServiceSku plan = offered.get(0);
        assertEquals("Try cloud", plan.getTitle());
        assertEquals("1990", plan.getFullPrice());
        assertEquals("30 days", plan.getType());
        assertEquals("7-day loop", plan.getType1());
        assertEquals("Start", plan.getConfirmTextL());
        assertEquals("Start 4G", plan.getConfirmText4G());
        assertTrue(plan.isDefault());

        // a plan marked "0", or one without paperwork, is not the default and has no texts
        assertFalse(offered.get(1).isDefault());
        assertNull(offered.get(1).getTitle());
        assertFalse(offered.get(2).isDefault());
        assertNull(offered.get(2).getFullPrice());
    }
}
