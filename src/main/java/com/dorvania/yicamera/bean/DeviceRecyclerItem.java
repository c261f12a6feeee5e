package com.dorvania.yicamera.bean;

/**
 * One row of the device list: type picks the row's view (devices, banner, ad, header...) and
 * data is what that view shows.
 */
public class DeviceRecyclerItem<T> {
    public int type;
    public T data;

    public DeviceRecyclerItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
