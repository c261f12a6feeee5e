package com.dorvania.yicamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.DeviceAllType.CategoryType;
import com.dorvania.yicamera.bean.DeviceAllType.DeviceCategory;
import com.dorvania.yicamera.bean.DeviceAllType.DeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Adding a camera: the model picker lists each category's header, then its models two a row
 * (a row's second model hangs on the first as next), last-declared model first.
 */
public class DeviceAllTypeTest {

    @Test
    public void pickerShowsEachCategoryUnderItsHeaderTwoARow() {
        List<DeviceCategory> rows = DeviceAllType.Companion.getDeviceTypeList();

        assertSame(CategoryType.DEVICE_INDOOR_CAMERA, rows.get(0));
        int outdoorHeader = rows.indexOf(CategoryType.DEVICE_OUTDOOR_CAMERA);
        assertEquals(Arrays.asList(CategoryType.DEVICE_OUTDOOR_CAMERA, DeviceType.DEVICE_R40GA, DeviceType.DEVICE_H30),
                rows.subList(outdoorHeader, rows.size()));
        assertSame(DeviceType.DEVICE_H31, DeviceType.DEVICE_R40GA.getNext());
        assertNull(DeviceType.DEVICE_H30.getNext());

        // Read row by row, the indoor models are the category's own list, in its order.
        List<DeviceType> indoorShown = new ArrayList<>();
        for (DeviceCategory row : rows.subList(1, outdoorHeader)) {
            DeviceType model = (DeviceType) row;
            assertEquals(CategoryType.DEVICE_INDOOR_CAMERA.getCategory(), model.getCategory());
            indoorShown.add(model);
            if (model.getNext() != null) {
                indoorShown.add(model.getNext());
            }
        }
        assertEquals(DeviceAllType.Companion.getDeviceTypeList(CategoryType.DEVICE_INDOOR_CAMERA), indoorShown);
        assertSame(DeviceType.DEVICE_Y501C, indoorShown.get(0));
        assertTrue(indoorShown.contains(DeviceType.DEVICE_H18));
    }
}
