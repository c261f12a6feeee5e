package com.dorvania.yicamera.bean;

/**
 * One row of the device list: type picks the row's view (devices, banner, ad, header...) and
 * data is what that view shows.
 */
public class DeviceRecyclerItem<T> {
    public int type;
    public T data;

    /**
     * The sections' fold states as the device list fragment keeps them (true: folded) for the
     * header rows, and whether the devices show as a grid.
     */
    private boolean ringFold;
    private boolean cameraFold;
    private boolean feederFold;
    private boolean spotFold;
    private boolean catFold;
    private boolean gridStyle;

    public DeviceRecyclerItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public DeviceRecyclerItem(int type, T data, boolean ringFold, boolean cameraFold, boolean feederFold, boolean spotFold, boolean gridStyle) {
        this(type, data, ringFold, cameraFold, feederFold, spotFold, false, gridStyle);
    }

    public DeviceRecyclerItem(int type, T data, boolean ringFold, boolean cameraFold, boolean feederFold, boolean spotFold, boolean catFold, boolean gridStyle) {
        this(type, data);
        this.ringFold = ringFold;
        this.cameraFold = cameraFold;
        this.feederFold = feederFold;
        this.spotFold = spotFold;
        this.catFold = catFold;
        this.gridStyle = gridStyle;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public boolean isRingExpanded() {
        return !ringFold;
    }

    public boolean isDeviceExpanded() {
        return !cameraFold;
    }

    public boolean isFeederExpanded() {
        return !feederFold;
    }

    public boolean isSpotExpanded() {
        return !spotFold;
    }

    public boolean isCatExpanded() {
        return !catFold;
    }

    public boolean isGridStyle() {
        return gridStyle;
    }
}
