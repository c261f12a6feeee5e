package paydevice;

/**
 * One device row of the pay-result screen: PayResultActivity fills it from the devices and the
 * services, and PayResultDeviceListAdapter shows it. status is 0 without the service, 1 with it,
 * 2 newly picked; subType and endTime are the device's service plan and end.
 */
public class DeviceItem {
    private String nickName;
    private String uid;
    private int deviceIconRes;
    private int status;
    private boolean serviceOpen;
    private long endTime;
    private int subType;
    private boolean selected;

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getDeviceIconRes() { return deviceIconRes; }
    public void setDeviceIconRes(int deviceIconRes) { this.deviceIconRes = deviceIconRes; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isServiceOpen() { return serviceOpen; }
    public void setServiceOpen(boolean serviceOpen) { this.serviceOpen = serviceOpen; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    // The adapter reads the same values under these names.
    public String getName() { return nickName; }
    public int getIconRes() { return deviceIconRes; }
    public int getSelectState() { return status; }
    public long getTime() { return endTime; }
    public int getCount() { return subType; }
    public boolean isPurchased() { return serviceOpen; }
}
