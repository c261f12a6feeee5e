/*
 * Turns notification frames from the device into JSON for the caller. Each frame arrives as an int
 * array with one byte value per element, and element 0 is normally the command byte. Each public
 * method reads one kind of frame at fixed offsets and fills a bean or a key/value list. It then
 * writes the result onto the MrdReadRequest it is given: JSON text, status 1 and an MrdReadEnum
 * kind. The reflection helpers beanToString and beanToNumberString, and the simpler putIntToJson,
 * do the JSON encoding for all the parsers. The instance keeps state between calls. The history
 * lists collect items across several parseHistoryData packets until the last packet of a transfer
 * arrives. The flag field is used while firmware() parses screen info.
 */
package com.lorretra.sdk_mrd2019.read;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import com.lorretra.sdk_mrd2019.bean.common.DrinkReminderBean;
import com.lorretra.sdk_mrd2019.bean.common.LatitudeType;
import com.lorretra.sdk_mrd2019.bean.common.LongitudeType;
import com.lorretra.sdk_mrd2019.bean.read.AdvertisementBean;
import com.lorretra.sdk_mrd2019.bean.read.AlgorithmParametersBean;
import com.lorretra.sdk_mrd2019.bean.read.AlgorithmParametersBean2;
import com.lorretra.sdk_mrd2019.bean.read.AlgorithmParametersBean3;
import com.lorretra.sdk_mrd2019.bean.read.BoIntervalModel;
import com.lorretra.sdk_mrd2019.bean.read.BoModel;
import com.lorretra.sdk_mrd2019.bean.read.BpCalibrationBean;
import com.lorretra.sdk_mrd2019.bean.read.BpModel;
import com.lorretra.sdk_mrd2019.bean.read.DialIndexBean;
import com.lorretra.sdk_mrd2019.bean.read.EcgModel;
import com.lorretra.sdk_mrd2019.bean.read.EventClockBean;
import com.lorretra.sdk_mrd2019.bean.read.FemalePhysiologyInfoBean;
import com.lorretra.sdk_mrd2019.bean.read.FirmwareBean;
import com.lorretra.sdk_mrd2019.bean.read.GetSportTargetBean;
import com.lorretra.sdk_mrd2019.bean.read.HRVModel;
import com.lorretra.sdk_mrd2019.bean.read.HeartModel;
import com.lorretra.sdk_mrd2019.bean.read.HidBean;
import com.lorretra.sdk_mrd2019.bean.read.InstantSportBean;
import com.lorretra.sdk_mrd2019.bean.read.MrdFindLostDevice;
import com.lorretra.sdk_mrd2019.bean.read.MrdGpsSportBean;
import com.lorretra.sdk_mrd2019.bean.read.MrdSportGpsReportBean;
import com.lorretra.sdk_mrd2019.bean.read.PpgBean;
import com.lorretra.sdk_mrd2019.bean.read.SedentaryInfoBean;
import com.lorretra.sdk_mrd2019.bean.read.SetSportTargetBean;
import com.lorretra.sdk_mrd2019.bean.read.SetTimeBean;
import com.lorretra.sdk_mrd2019.bean.read.SleepModel;
import com.lorretra.sdk_mrd2019.bean.read.SleepReportBean;
import com.lorretra.sdk_mrd2019.bean.read.SportBean;
import com.lorretra.sdk_mrd2019.bean.read.TempModel;
import com.lorretra.sdk_mrd2019.bean.read.TestModeContract;
import com.lorretra.sdk_mrd2019.bean.read.UiVersionBean;
import com.lorretra.sdk_mrd2019.bean.read.UnitBean;
import com.lorretra.sdk_mrd2019.bean.read.VitalsOverrideParam;
import com.lorretra.sdk_mrd2019.bean.read.WatchScreenBean;
import com.lorretra.sdk_mrd2019.bean.read.history.BoHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.BpHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.HrHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.HrvHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.MettHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.PressureHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SleepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SportHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.StepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.TempHistoryBean;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdHeartBloodAlert;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeathers;
import com.lorretra.sdk_mrd2019.utils.BitUtil;
import com.lorretra.sdk_mrd2019.utils.HexUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *   读取指令解析
 * </p>
 */
class MrdReadParse {
    /**
     * Sub-command codes that EcgStatus compares with data[1], the first byte of its copied buffer.
     * Each code picks the MrdReadEnum and the single JSON key that is reported. Any other code
     * leaves the request untouched.
     */
    private final byte CALL_ECG_STATUS_Signal=0x01;
    private final byte CALL_ECG_STATUS_Speed=0x06;
    private final byte CALL_ECG_STATUS_blf=0x07;
    private final byte CALL_ECG_STATUS_lpf=0x08;
    private final byte CALL_ECG_STATUS_nmt=0x09;
    private final byte CALL_ECG_STATUS_Connection=0x0a;
    /**
     * History type codes that parseHistoryCount and parseHistoryData read from data[1]. In
     * parseHistoryData the type also decides how wide each item is and which accumulation list
     * receives the packet's items.
     */
    private final byte CALL_HISTORY_HR=0x01;
    private final byte CALL_HISTORY_BP=0x02;
    private final byte CALL_HISTORY_BO=0x03;
    private final byte CALL_HISTORY_STEP=0x05;
    private final byte CALL_HISTORY_TEMP=0x07;
    private final byte CALL_HISTORY_SLEEP=0x08;
    private final byte CALL_HISTORY_METT=0x09;
    private final byte CALL_HISTORY_PRESSURE=0x0a;
    private final byte CALL_HISTORY_SPORT=0x0b;
    private final byte CALL_HISTORY_COUNT=0x1;
    private final byte CALL_HISTORY_DATA=0x2;
    /**
     * System sub-codes that firmware() compares with version[1]. The screen-info and sleep-report
     * codes are written in decimal (104 and 133), the others in hex.
     */
    private static final int CALL_SYSTEM_version = 0X05;    //系统 版本信息
    private static final int CALL_SYSTEM_brightness = 0X04; //系统 亮度信息
    private static final int CALL_SYSTEM_battery = 0X06;    //系统 电量信息
    private static final int CALL_SYSTEM_shutDown = 0X16;   //系统 关机
    private static final int CALL_SYSTEM_clearData = 0X0b;  //系统 清除绑定数据
    private static final int CALL_SYSTEM_HrCorrecting = 0x50;//系统 心率校准
    private static final int CALL_SYSTEM_SCREEN_INFO=104;
    private static final int CALL_SYSTEM_sleep_report=133;
    /**
     * Markers that step() compares with the byte after the command. 0xc0 marks a history record
     * and 0x80 a history-count reply. Any other value takes the real-time path.
     */
    private static final int CALL_Step_history = 0xc0;
    private static final int CALL_Step_history_num = 0x80;
    /**
     * Leading-zero switch used only while firmware() builds the screen library value. It starts
     * true and is cleared at the first non-'0' character. It is set back to true after the loop so
     * the next screen-info frame starts from the same state.
     */
    boolean flag ;
    /**
     * Accumulators for multi-packet history transfers in parseHistoryData. Each collects one
     * type's items over successive packets and is emptied right after the final packet's JSON is
     * written. Packets of one type must therefore arrive in order, and two transfers of the same
     * type must not interleave on one instance.
     */
    private ArrayList<Integer> hrList;
    private ArrayList<Float> boList;
    private ArrayList<Float> tempList;
    private ArrayList<BpHistoryBean.BpItem> bpList;
    private ArrayList<StepHistoryBean.StepItem> stepList;
    private ArrayList<SleepHistoryBean.SleepItem> sleepList;
    private ArrayList<Integer> mettList;
    private ArrayList<Integer> pressureList;
    private ArrayList<SportHistoryBean.SportItem> sportList;

    /**
     * Every accumulator starts as an empty list, so the first history packet of any type can
     * append to it without a null check.
     */
    public MrdReadParse() {
        flag = true;
        hrList = new ArrayList<>();
        boList = new ArrayList<>();
        tempList = new ArrayList<>();
        bpList = new ArrayList<>();
        stepList = new ArrayList<>();
        sleepList = new ArrayList<>();
        mettList = new ArrayList<>();
        pressureList = new ArrayList<>();
        sportList = new ArrayList<>();
    }

    /**
     * 存在列表 实体类解析成 数字Json 串
     *
     * @param mrdBean
     * @param mrdReadRequest
     */
    private void beanToNumberString(MrdBean mrdBean, MrdReadRequest mrdReadRequest){
        // Encodes a bean whose list fields hold boxed numbers. Only the bean class's own declared
        // fields are read, not inherited ones. A field whose declared type is exactly ArrayList
        // becomes a JSONArray of its elements, and a null list becomes an empty array. Any other
        // field is put as its raw value. An exception on one field is printed and that field is
        // skipped, so the other fields are still written. PpgBean and the HR, BO, temperature,
        // METT and pressure history beans go through here because their lists hold numbers rather
        // than beans.
        JSONObject jsonObject = new JSONObject();
        Field[] declaredFields = mrdBean.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                // Looks the field up again by name on the same class and makes it accessible, so
                // non-public fields can also be read.
                Field declaredField = mrdBean.getClass().getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                // The test is an exact class match. A field declared as List or as another
                // collection type goes to the raw-value branch instead.
                if (declaredField.getType() == ArrayList.class) {
                    ArrayList<Number> list = (ArrayList) declaredField.get(mrdBean);
                    JSONArray jsonArray = new JSONArray();
                    if (list!=null) {
                        for (Number bean : list) {
                            jsonArray.put(bean);
                        }
                    }
                    jsonObject.put(field.getName(), jsonArray);
                } else {
                    jsonObject.put(field.getName(), declaredField.get(mrdBean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Status 1 is set here, so a parser that ends with this helper does not need its own
        // setStatus call.
        mrdReadRequest.setJson(jsonObject.toString());
        mrdReadRequest.setStatus(1);
    }

    /**
     * 存在JsonArray 实体类解析成Json 串
     *
     * @param mrdBean
     * @param mrdReadRequest
     */
    private void beanToString(MrdBean mrdBean, MrdReadRequest mrdReadRequest) {
        // Same reflection walk as beanToNumberString, but ArrayList fields are treated as lists of
        // beans. Each element is turned into a nested JSONObject by listBeanToJson. Nesting stops
        // there, because listBeanToJson puts each element's field values as they are. Most parsers
        // finish through this method, and it sets the JSON text and status 1 on the request.
        JSONObject jsonObject = new JSONObject();
        Field[] declaredFields = mrdBean.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                Field declaredField = mrdBean.getClass().getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                //判断是否为list类型
                if (declaredField.getType() == java.util.ArrayList.class) {
                    ArrayList<MrdBean> list = (ArrayList) declaredField.get(mrdBean);
                    JSONArray jsonArray = new JSONArray();
                    if (list!=null) {
                        for (MrdBean bean : list) {
                            // Each element becomes one JSON object keyed by the element's own
                            // declared field names. Example: a list of three clock beans yields an
                            // array of three objects.
                            jsonArray.put(listBeanToJson(bean));
                        }
                    }
                    jsonObject.put(field.getName(), jsonArray);
                } else {
                    jsonObject.put(field.getName(), declaredField.get(mrdBean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mrdReadRequest.setJson(jsonObject.toString());
        mrdReadRequest.setStatus(1);
    }

    /**
     * 补0操作
     *
     * @param arr
     * @return
     */
    private String fill20(int[] arr) {
        // Joins the ints as decimal text and pads any value below 10 to two digits. Example: {1,
        // 35, 7, 120} gives "01" + "35" + "07" + "120" = "013507120". A value of 100 or more adds
        // three digits, so the length of the result depends on the values. The GPS parsers use
        // this to turn four coordinate bytes into a digit string that they then divide by
        // 1,000,000.
        StringBuilder json = new StringBuilder();
        for (int mInt : arr) {
            if (mInt<10) {
                json.append(String.format(Locale.getDefault(), "%02d", mInt));
            } else {
                json.append(mInt);
            }
        }
        return json.toString();
    }

    /**
     * 血氧解析
     *
     * @param data
     * @return
     */
    private BoModel getBloodOxygen(int[] data) {
        // Reads a blood-oxygen record laid out from frame index 2. Indices 2-3 hold the entry
        // count, 4-5 the entry index, 6-11 six date bytes, and 12 and 13 the whole and fractional
        // parts of the rate. bo() calls this for both history and real-time replies.
        BoModel boModel;
        int bohi = data[12];
        int bolo =data[13];
        int[] lengthBuffer = new int[2];
        int[] numBuffer = new int[2];
        int[] timeBuffer = new int[6];
        System.arraycopy(data, 2, lengthBuffer, 0, 2);
        System.arraycopy(data, 4, numBuffer, 0, 2);
        System.arraycopy(data, 6, timeBuffer, 0, 6);
        // The same six-byte buffer is formatted twice. The second argument selects which string
        // BitUtil.bytesToDate builds, giving both a date and a day value.
        String boDate = BitUtil.bytesToDate(timeBuffer,0);
        String boDay = BitUtil.bytesToDate(timeBuffer,4);
        int boLength = BitUtil.byte3ToInt(lengthBuffer);
        int boNum = BitUtil.byte3ToInt(numBuffer);
        // The rate is string concatenation, not arithmetic. Bytes 98 and 5 give "98.5", and bytes
        // 98 and 12 give "98.12".
        boModel = new BoModel(boDate, boDay, boLength, boNum, bohi+"."+bolo);
        return boModel;
    }

    /**
     * 血压解析
     *
     * @param data
     * @return
     */
    private BpModel getBloodPressure(int[] data) {
        // Expects a buffer already shifted one place from the raw frame; bp() passes its copy
        // taken from frame index 1. In that buffer, 1-2 hold the count, 3-4 the index, 5-10 the
        // date, and 11, 12 and 13 the systolic, diastolic and pulse values. The pulse is masked to
        // 0..255, and the two pressures go through BitUtil.byteToInt.
        BpModel bpModel;
        int bpHp = BitUtil.byteToInt(data[11]);
        int bpLp = BitUtil.byteToInt(data[12]);
        int bpHr = data[13] & 0xff;
        int[] lengthBuffer = new int[2];
        int[] numBuffer = new int[2];
        int[] timeBuffer = new int[6];
        System.arraycopy(data, 1, lengthBuffer, 0, 2);
        System.arraycopy(data, 3, numBuffer, 0, 2);
        System.arraycopy(data, 5, timeBuffer, 0, 6);
        String bpDate = BitUtil.bytesToDate(timeBuffer,0);
        String bpDay = BitUtil.bytesToDate(timeBuffer,4);
        int bpLength = BitUtil.byte3ToInt(lengthBuffer);
        int bpNum = BitUtil.byte3ToInt(numBuffer);
        bpModel = new BpModel(bpDate, bpDay, bpLength, bpNum, bpHp, bpLp, bpHr);
        return bpModel;
    }


    /**
     * 实体类解析成字符串
     *
     * @param method
     * @return
     */
    private JSONObject listBeanToJson(MrdBean method) {
        // Flattens one bean into a JSONObject from its own declared fields, with each value put as
        // it is. A field that throws is printed and left out, and the other fields are still
        // returned.
        JSONObject json = new JSONObject();
        Field[] declaredFields = method.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                Field declaredField = method.getClass().getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                json.put(field.getName(), declaredField.get(method));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * 快速封装 单层Json 数据
     *
     * @param s
     * @param i
     * @return
     */
    private String putIntToJson(String[] s, Object[] i) {
        // Pairs keys and values by position: s[j] gets i[j]. The value array must be at least as
        // long as the key array. If a put throws JSONException, the keys already added are kept
        // and the rest are dropped. Despite the name, the values can be any object; hrTest passes
        // booleans and a JSONArray.
        JSONObject jsonObject = new JSONObject();
        try {
            for (int j = 0; j < s.length; j++) {
                jsonObject.put(s[j], i[j]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * APP信息推送
     *
     * @param data
     * @param mrdReadRequest
     */
    public void AppPush(int[] data, MrdReadRequest mrdReadRequest) {
        // Bit 7 of data[2] separates a name frame from a content frame, and the low six bits of
        // data[2] become the info id. Example: data[2] = 0x81 gives AppPushName with info id 1.
        AppPush appPush = new AppPush();
        if ((data[2] & 0x80) == 128) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.AppPushName);
        } else {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.AppPushContent);
        }
        // The loop visits every AppPushEnum value and may assign more than once, so the last
        // assignment in declaration order is the one kept. The value whose id is 3 is resolved
        // from the low bits of data[2] (1 means answer, anything else hang up). Every other value
        // is matched against data[1].
        for (AppPushEnum anEnum : AppPushEnum.values()) {
            if (anEnum.getId() == 0X03) {
                if ((data[2] & 0x3f) == 0x01) {
                    appPush.setPushEnum(AppPushEnum.AnswerPhone);
                } else {
                    appPush.setPushEnum(AppPushEnum.HangUpPhone);
                }
            } else {
                if (anEnum.getId() == data[1]) {
                    appPush.setPushEnum(anEnum);
                }
            }
        }
        appPush.setInfoId(data[2] & 0x3f);
        beanToString(appPush, mrdReadRequest);
    }

    /**
     * app 相机界面控制
     * @param data
     * @param mrdReadRequest
     * @param state
     *
     */
    public void CameraView(int[] data, MrdReadRequest mrdReadRequest, boolean state) {
        // state true marks a frame that came from the device, and its fields sit one byte later
        // (index 2 instead of 1). If bit 7 of the first byte is set, viewOnOff is that byte's bit
        // 0, giving 0 or 1. Otherwise it is the next byte's bit 0 plus 2, giving 2 or 3. Example:
        // with state false, data[1]=0x00 and data[2]=0x01 give viewOnOff 3.
        int viewOnOff  ;
        int status = state ? 2 : 1;
        int i = data[status];
        int i1 = data[status + 1];
        if ((i & 0x80) == 0x80) {
            viewOnOff = i & 0x01;
        } else {
            viewOnOff = (i1 & 0x01) + 2;
        }
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.CameraView);
        mrdReadRequest.setJson(putIntToJson(new String[]{"viewOnOff","isDevice"},new Object[]{viewOnOff,state}));
    }
    /**
     * 勿扰时间段
     *
     * @param data
     * @param mrdReadRequest
     */
    public void DoNotDisturbCmd(int[] data, MrdReadRequest mrdReadRequest) {
        // When data[1] is 2 the frame carries an extra leading byte, so the on flag and four time
        // bytes start at data[2]. Otherwise they start at data[1]. Times use %02X, so each byte's
        // two hex digits appear as clock digits: 0x22, 0x30 gives "22:30".
        MrdNotDisturb disturb;
        if (data[1] == 2) {
            disturb = new MrdNotDisturb(data[2] == 1, String.format("%02X:%02X", data[3], data[4]), String.format("%02X:%02X", data[5], data[6]));
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.DoNotDisturbCmd);
            beanToString(disturb, mrdReadRequest);
        } else {
            disturb = new MrdNotDisturb(data[1] == 1, String.format("%02X:%02X", data[2], data[3]), String.format("%02X:%02X", data[4], data[5]));
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.DoNotDisturbCmd);
            beanToString(disturb, mrdReadRequest);
        }
    }
    /**
     * ecg 设备推送心电图
     *
     * @param data
     * @param mrdReadRequest
     */

    public void Ecg(int[] data, MrdReadRequest mrdReadRequest) {
        // data[1] is split into nibbles: 0x35 gives num 3 and user 5. Wave samples are big-endian
        // pairs starting at index 2, so 0x01, 0x2C gives 300. The loop stops before the last
        // element, so a trailing unpaired byte is ignored.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgTest);
        EcgModel model = new EcgModel();
        model.setNum(data[1] / 0x10);
        model.setUser(data[1] % 0x10);
        ArrayList<EcgModel.WaveData> lists = new ArrayList<>();
        for (int i = 2; i < data.length - 1; i += 2) {
            int x = (data[i] & 0xff) * 256 + (data[i + 1] & 0xff);
            EcgModel.WaveData waveData = new EcgModel.WaveData();
            waveData.setX(x);
            lists.add(waveData);
        }
        model.setSave_waves(lists);
        beanToString(model, mrdReadRequest);
    }

    /**
     * ECG 状态信息解析
     *
     * @param data
     * @param mrdReadRequest
     */
    public void EcgStatus(int[] data, MrdReadRequest mrdReadRequest) {
        // Copies 18 bytes from index 1, so the frame must hold at least 19 elements or arraycopy
        // throws. Signal and speed are 16-bit big-endian values from the next two bytes. The
        // filter codes report one byte. Connection reports data[3] and data[4], skipping data[2].
        // An unlisted code sets nothing on the request.
        int[] ecgstatusdata = new int[18];
        int speed;
        System.arraycopy(data, 1, ecgstatusdata, 0, 18);
        switch (ecgstatusdata[0]) {
            case CALL_ECG_STATUS_Signal://信号
                 speed = (ecgstatusdata[1] & 0xff) * 256 + (ecgstatusdata[2] & 0xff);
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgSignal);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgSignal"}, new Integer[]{speed}));
                 break;
            case CALL_ECG_STATUS_Speed://测试速度
                 speed = (ecgstatusdata[1] & 0xff) * 256 + (ecgstatusdata[2] & 0xff);
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgSpeed);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgSpeed"}, new Integer[]{speed}));
                 break;
            case CALL_ECG_STATUS_blf://基线跟踪水平
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgBlf);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgBlf"}, new Integer[]{ecgstatusdata[1]}));
                 break;
            case CALL_ECG_STATUS_lpf://工频滤波器
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgLpf);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgLpf"}, new Integer[]{ecgstatusdata[1]}));
                 break;
            case CALL_ECG_STATUS_nmt://肌电滤波
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgNmt);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgNmt"}, new Integer[]{ecgstatusdata[1]}));
                 break;
            case CALL_ECG_STATUS_Connection://连接状态
                 mrdReadRequest.setStatus(1);
                 mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgConnection);
                 mrdReadRequest.setJson(putIntToJson(new String[]{"EcgConnection","time"}, new Integer[]{ecgstatusdata[2],ecgstatusdata[3]}));
                 break;
        }
    }

    /**
     *高心率报警
     *
     * @param data
     * @param mrdReadRequest
     */
    public void HeartBloodAlert(int[] data, MrdReadRequest mrdReadRequest) {
        // Bits 0 and 1 of data[1] become two independent switches. Example: 0x03 turns both on and
        // 0x02 only the second. data[2] and data[3] are passed to the bean unchanged.
        MrdHeartBloodAlert mrdHeartBloodAlert = new MrdHeartBloodAlert((data[1] & 1) == 1, (data[1] & 2) == 2, data[2], data[3]);
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.HeartBloodAlert);
        beanToString(mrdHeartBloodAlert, mrdReadRequest);

    }

    /**
     * 时间制式
     *
     * @param data
     * @param mrdReadRequest
     */
    public void HourSelect(int[] data, MrdReadRequest mrdReadRequest) {
        // Reports the byte at data[2] unchanged under the key HourSelect.
        int i = data[2];
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.HourSelect);
        mrdReadRequest.setJson(putIntToJson(new String[]{"HourSelect"}, new Integer[]{i}));
    }

    /**
     *  亮屏时间
     *
     * @param data
     * @param mrdReadRequest
     */
    public void LightTime(int[] data, MrdReadRequest mrdReadRequest) {
        {
            // isRead is true only when data[1] is exactly 1. The time is the raw byte data[2].
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.LightTime);
            mrdReadRequest.setJson(putIntToJson(new String[]{"isRead","time"}, new Object[]{data[1]==1,data[2]}));
        }
    }

    /**
     *获取久坐提醒,久坐提醒
     *
     * @param data
     * @param mrdReadRequest
     */
    public void Sedentary(int[] data, MrdReadRequest mrdReadRequest) {
        // Bits 0 and 1 of data[1] are the on and alert flags, and the step threshold is
        // data[2]*256 + data[3]. The four time pairs are hex-formatted like the other clock
        // fields. Note that the constructor takes the disturb times before the sedentary times.
        // The enum is set after the JSON, which works because beanToString does not touch the
        // kind.
        boolean sedentaryOn = (data[1] & 1) == 1;
        boolean sedentaryAlert = (data[1] & 2) == 2;
        int step = data[2] *256 + data[3];
        String sedeBeginTime = String.format("%02X:%02X", data[4], data[5]);
        String sedeEndTime = String.format("%02X:%02X", data[6], data[7]);
        String disturbBeginTime = String.format("%02X:%02X", data[8], data[9]);
        String disturbEndTime = String.format("%02X:%02X", data[10], data[11]);
        MrdSedentary sedentary = new MrdSedentary(sedentaryOn, sedentaryAlert, disturbBeginTime, disturbEndTime, sedeBeginTime, sedeEndTime, step);
        beanToString(sedentary, mrdReadRequest);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sedentary);
    }

    /**
     * 运动模式
     *
     * @param sportHis
     * @param mrdReadRequest
     */
    public void Sport(int[] sportHis, MrdReadRequest mrdReadRequest) {
        // Works on the 18 bytes after the command. The first byte's bit string is split into two
        // four-character halves: sportMode and sportType. The last two bits of the second byte
        // give thirdType, which is reported as stepType thirdType+2, so 0..3 becomes 2..5. Bytes
        // 2-4 form 24 bits: 12 for the history length, then 12 for the count. Bytes 5-11 form 56
        // bits: 5 skipped bits, then three 17-bit fields for steps, calories and mileage.
        int[] hisData = new int[18];
        System.arraycopy(sportHis, 1, hisData, 0, 18);
        SportBean sportBean = new SportBean();
        String first = BitUtil.bitToString(hisData[0]);
        int sportMode = Integer.parseInt(first.substring(0,4),2);
        int sportType = Integer.parseInt(first.substring(4,8),2);
        int second = hisData[1];
        String twoByte = BitUtil.bitToString(second);
        String type = twoByte.substring(6,8);
        int thirdType = Integer.parseInt(type,2);
        int[] hisLengthNum = new int[3];
        System.arraycopy(hisData, 2, hisLengthNum, 0, 3);
        String bitString1 = BitUtil.bitToString(hisLengthNum);
        int stepHisLength = Integer.parseInt(bitString1.substring(0, 12), 2);
        int stepHisNum = Integer.parseInt(bitString1.substring(12, 24), 2);
        int[] stepNum = new int[7];
        System.arraycopy(hisData, 5, stepNum, 0, 7);
        String bitString2 = BitUtil.bitToString(stepNum);
        int stepHisTotal = Integer.parseInt(bitString2.substring(5, 22), 2);
        int stepHisCalore = Integer.parseInt(bitString2.substring(22, 39), 2);
        int stepHisMileage = Integer.parseInt(bitString2.substring(39, 56), 2);
        int[] timeStamp = new int[4];
        System.arraycopy(hisData, 12, timeStamp, 0, 4);
        // The device sends seconds, so the value is scaled to milliseconds and the zone's raw
        // offset is subtracted. Daylight saving is not part of the raw offset.
        long slpl = (BitUtil.bytesToLong(timeStamp) *1000L) - TimeZone.getDefault().getRawOffset();
        BitUtil.timeStamp2Date(String.valueOf(slpl), "");
        int[] stampNum = new int[2];
        System.arraycopy(hisData, 16, stampNum, 0, 2);
        int timeNum = BitUtil.byte3ToInt(stampNum);
        // sportType 1 fills a full record, 2 reports only the history length, and 3 marks real
        // time with an empty bean. For any other type the bean is still encoded but no enum is
        // set. The date fields are filled only when the timestamp is non-zero.
        if (sportType==1) {
            sportBean.setStepNum(stepHisTotal);
            sportBean.setStepMileage(stepHisMileage);
            sportBean.setStepCalorie(stepHisCalore);
            sportBean.setHisLength(stepHisLength);
            sportBean.setHisCount(stepHisNum);
            if (BitUtil.bytesToLong(timeStamp) != 0) {
                Date date = new Date(slpl);
                sportBean.setStepDate(date);
                sportBean.setStepDateLong(date.getTime());
                sportBean.setStepDay(BitUtil.getYMD(date));

            }
            sportBean.setStepTime(timeNum);
            sportBean.setStepType(thirdType+2);
            sportBean.setSportMode(sportMode);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sport_history);
        } else if (sportType==2) {
            sportBean.setHisLength(stepHisLength);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sport_history_num);
        }else if(sportType == 3){
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sport_realTime);
        }
        beanToString(sportBean, mrdReadRequest);
    }

    /**
     * 分段步数解析
     *
     * @param sportHis
     * @param mrdReadRequest
     */
    public void StepSection(int[] sportHis, MrdReadRequest mrdReadRequest){
        // Bytes 1-3 of the copied buffer hold two 12-bit numbers, split with shifts. Example:
        // 0x00, 0x50, 0x03 gives length (0<<4)|(0x50>>4) = 5 and count ((0x50&0xF)<<8)|0x03 = 3.
        int[] hisData = new int[18];
        System.arraycopy(sportHis, 1, hisData, 0, 18);
        SportBean sportBean = new SportBean();
        int first = hisData[0];
        int[] hisLengthNum = new int[3];
        System.arraycopy(hisData, 1, hisLengthNum, 0, 3);
        int stepHisLength = ((hisLengthNum[0] << 4) & 0xFF0) | ((hisLengthNum[1] >> 4) & 0xF) ;
        stepHisLength &=0xFFF;
        int stepHisNum = (hisLengthNum[2] & 0xFF)| ((hisLengthNum[1] & 0xF) << 8);
        stepHisNum &=0xFFF;
        // A first byte of 1 or 4..7 is a record; 1 needs its own test because 1>>2 is 0. A first
        // byte of 2 or 3 is a count reply. Any other value encodes an empty bean and sets no enum.
        if ((first >> 2) == 1 || first == 1) {
            int[] stepNum = new int[3];
            int[] stepCalNum = new int[3];
            int[] stepMiNum = new int[3];
            int[] stepTime = new int[4];
            // Steps, calories and mileage are three-byte fields at buffer offsets 4, 7 and 10, and
            // the timestamp occupies 13-16. The duration is the single byte at 17, so it cannot
            // exceed 255.
            int stepTotalTime = hisData[17] & 0xFF ;
            System.arraycopy(hisData, 4, stepNum, 0, 3);
            System.arraycopy(hisData, 7, stepCalNum, 0, 3);
            System.arraycopy(hisData, 10, stepMiNum, 0, 3);
            System.arraycopy(hisData, 13, stepTime, 0, 4);
            long slpl = BitUtil.bytesToLong(stepTime) * 1000L;
            //空数据不计算时区
            if (slpl!=0) {
                long localTime = slpl - TimeZone.getDefault().getRawOffset();
                Date date = new Date(localTime);
                sportBean.setStepDate(date);
                sportBean.setStepDateLong(date.getTime());
                sportBean.setStepDay(BitUtil.getYMD(new Date(localTime)));
            }
            int stepHisTotal = BitUtil.byte3ToInt(stepNum);
            int stepHisCalore = BitUtil.byte3ToInt(stepCalNum);
            int stepHisMileage = BitUtil.byte3ToInt(stepMiNum);
            sportBean.setStepNum(stepHisTotal);
            sportBean.setStepMileage(stepHisMileage);
            sportBean.setStepCalorie(stepHisCalore);
            sportBean.setHisLength(stepHisLength);
            sportBean.setHisCount(stepHisNum);
            sportBean.setStepTime(stepTotalTime);
            sportBean.setStepType(1);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.StepSection_history);
        } else if ((first >> 1) == 1) {
            sportBean.setHisLength(stepHisLength);
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.StepSection_history_num);
        }
        beanToString(sportBean, mrdReadRequest);
    }

    /**
     * 体温解析
     *
     * @param data
     * @param mrdReadRequest
     */
    public void Temp(int[] data, MrdReadRequest mrdReadRequest) {
        // tempdata[11] is the high-order byte despite its variable name. Example: 0x01, 0x6D gives
        // (109 + 1*256)/10 = 36.5. The length is at 1-2, the index at 3-4 and six date bytes at
        // 5-10, all relative to the copy that starts at frame index 1.
        int[] tempdata = new int[18];
        System.arraycopy(data, 1, tempdata, 0, 18);
        int timingType = tempdata[0];
        int tempLow = tempdata[11] & 0xff;
        int tempHigh = tempdata[12] & 0xff;
        float mTmp = ((tempHigh + tempLow * 256) / 10f);
        int[] lengthBuffer = new int[2];
        int[] numBuffer = new int[2];
        int[] timeBuffer = new int[6];
        System.arraycopy(tempdata, 1, lengthBuffer, 0, 2);
        System.arraycopy(tempdata, 3, numBuffer, 0, 2);
        System.arraycopy(tempdata, 5, timeBuffer, 0, 6);
        String tempDate = BitUtil.bytesToDate(timeBuffer,0);
        String tempDay = BitUtil.bytesToDate(timeBuffer,4);
        int tempLength = BitUtil.byte3ToInt(lengthBuffer);
        int tempNum = BitUtil.byte3ToInt(numBuffer);
        TempModel tempModel = new TempModel(tempDate, tempDay, tempLength, tempNum, mTmp);
        beanToString(tempModel, mrdReadRequest);
        // The JSON is already written when the kind is chosen. A timing type outside 0..3 keeps
        // the JSON but sets no enum.
        switch (timingType) {
            case 0://最新数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TempLast);
                break;
            case 1://历史数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TempHistory);
                break;
            case 2://条目数
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TempNum);
                break;
            case 3://实时数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TempTest);
                break;
        }
    }

    /**
     *设置定时检测
     *
     * @param data
     * @param mrdReadRequest
     */
    public void TimingHrTest(int[] data, MrdReadRequest mrdReadRequest) {
        // appSet is true when data[2] is 0. The interval is the 16-bit value data[4]*256 +
        // data[5]. HRV counts as on only when the marker byte data[6] is 85 (0x55) and data[7] is
        // 1; without the marker it reports false.
        boolean appSet = data[2] == 0;
        boolean hrOnOff = data[3] == 1;
        int time = data[4] * 256 + data[5];
        boolean hrvOnOff = data[6] == 85 && data[7] == 1;
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.TimingHrTest);
        mrdReadRequest.setJson(putIntToJson(new String[]{"hrOnOff", "time","hrvOnOff","appSet"}, new Object[]{hrOnOff,time,hrvOnOff,appSet}));

    }

    /**
     * 定时检测 体温
     *
     * @param data
     * @param mrdReadRequest
     */

    public void TimingTempTest(int[] data, MrdReadRequest mrdReadRequest) {
        // On only when data[2] is 1. The interval is data[3]*256 + data[4].
        boolean openState = data[2] == 1;
        int tempTime = data[3] * 256 + data[4];
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.TimingTempTest);
        mrdReadRequest.setJson(putIntToJson(new String[]{"OnOff", "time"}, new Object[]{openState,tempTime}));
    }

    /**设置/获取单位
     *
     * @param data
     * @param mrdReadRequest
     */

    public void Unit(int[] data, MrdReadRequest mrdReadRequest) {
        // data[2] is the distance unit and data[3] the temperature unit, both passed unchanged.
        // The same layout is read by parseSettingUnitInfo.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.SettingUnit);
        UnitBean unitBean = new UnitBean();
        unitBean.setUnit(data[2]);
        unitBean.setTempUnit(data[3]);
        beanToString(unitBean, mrdReadRequest);
    }

    /**
     * 天气同步
     *
     * @param data
     * @param mrdReadRequest
     */

    public void Weather(int[] data, MrdReadRequest mrdReadRequest) {
        // data[1] is the entry count, and entry i takes the four bytes at 2+4i through 5+4i.
        // Example: a count of 2 reads bytes 2-5 and 6-9. A count of 0 yields an empty list. The
        // frame must hold 2+4*count elements.
        MrdWeathers mrdWeather = new MrdWeathers();
        mrdReadRequest.setStatus(1);
        for (int i = 0; i < data[1]; i++) {
            int h = i * 4;
            MrdWeather weather = new MrdWeather(data[2 + h], data[3 + h], data[4 + h], data[5 + h]);
            mrdWeather.getList().add(weather);
        }
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Weather);
        beanToString(mrdWeather, mrdReadRequest);
    }

    /**
     * 翻腕亮屏
     *
     * @param data
     * @param mrdReadRequest
     */
    public void Wrist(int[] data, MrdReadRequest mrdReadRequest) {
        // The wrist switch is true only for data[1] equal to 1.
        int isOnOff = data[1];
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Wrist);
        mrdReadRequest.setJson(putIntToJson(new String[]{"wrist"}, new Boolean[]{isOnOff == 1}));
    }

    /**
     * 广播参数
     *
     * @param data
     * @param mrdReadRequest
     */

     public void advertisement(int[] data, MrdReadRequest mrdReadRequest) {
        // inquire is true when data[1] is 2, which tells a query reply apart from a set reply. The
        // interval is big-endian from data[2] and data[3], and the power level is data[4].
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.advertisement);
        AdvertisementBean advertisementBean = new AdvertisementBean();
        advertisementBean.setInquire(data[1] == 2);
        advertisementBean.setInterval((data[2] << 8) + data[3]);
        advertisementBean.setPower_level(data[4]);
        beanToString(advertisementBean,mrdReadRequest);
     }

    /**
     * 算法参数
     *
     * @param data
     * @param mrdReadRequest
     */

    public void algorithmParameters(int[] data, MrdReadRequest mrdReadRequest) {
        // Six 16-bit big-endian values are read from the pairs at 2-3 through 12-13, in the order
        // of the setters. Example: 0x01, 0xF4 gives 500. The elements are not masked, so each must
        // already be in 0..255.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.AlgorithmParameters);
        AlgorithmParametersBean algorithmParametersBean = new AlgorithmParametersBean();
        algorithmParametersBean.setInquire(data[1] == 2);
        algorithmParametersBean.setFF_DURATION((data[2] << 8) + data[3]);
        algorithmParametersBean.setINACTIVITY_TOL((data[4] <<8)+ data[5]);
        algorithmParametersBean.setFALL_MIN_MAGNITUDE((data[6]<<8)+ data[7]);
        algorithmParametersBean.setSTATE_INACTIVITY_TIMEOUT((data[8]<<8)+ data[9]);
        algorithmParametersBean.setFALL_MIN_INACTIVITY((data[10]<<8)+ data[11]);
        algorithmParametersBean.setFF_THS((data[12]<< 8)+data[13]);
        beanToString(algorithmParametersBean,mrdReadRequest);
    }

    /**
     * 算法参数 2
     *
     * @param data
     * @param mrdReadRequest
     */
    public void  algorithmParameters2(int[] data, MrdReadRequest mrdReadRequest) {
        // Eight 16-bit big-endian values are read from the pairs at 2-3 through 16-17, so the
        // frame needs at least 18 elements. Unlike the first parameter set, no inquire flag is
        // read.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.AlgorithmParameters2);
        AlgorithmParametersBean2 algorithmParametersBean2 = new AlgorithmParametersBean2();
        algorithmParametersBean2.setMIN_AC((data[2] << 8) + data[3]);
        algorithmParametersBean2.setMAX_AC((data[4] << 8) + data[5]);
        algorithmParametersBean2.setMIN_WALK_SD((data[6] << 8) + data[7]);
        algorithmParametersBean2.setMAX_WALK_SD((data[8] << 8) + data[9]);
        algorithmParametersBean2.setMIN_FF_AC((data[10] << 8) + data[11]);
        algorithmParametersBean2.setMAX_FF_AC((data[12] << 8) + data[13]);
        algorithmParametersBean2.setMIN_MOTION_AC((data[14] << 8) + data[15]);
        algorithmParametersBean2.setMAX_MOTION_AC((data[16] << 8) + data[17]);
        beanToString(algorithmParametersBean2,mrdReadRequest);
    }

    /**
     * 算法参数 3
     *
     * @param data
     * @param mrdReadRequest
     */
    public void algorithmParameters3(int[] data, MrdReadRequest mrdReadRequest) {
        // Four 16-bit big-endian values are read from the pairs at 2-3 through 8-9.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.AlgorithmParameters3);
        AlgorithmParametersBean3 algorithmParametersBean3 = new AlgorithmParametersBean3();
        algorithmParametersBean3.setMIN_STILL_AC((data[2] << 8) + data[3]);
        algorithmParametersBean3.setMAX_STILL_AC((data[4] << 8) + data[5]);
        algorithmParametersBean3.setMIN_STILL_SD((data[6] << 8) + data[7]);
        algorithmParametersBean3.setMAX_STILL_SD((data[8] << 8) + data[9]);
        beanToString(algorithmParametersBean3,mrdReadRequest);
    }


    /**
     * Builds a hex dump with "%02X " for each element, so the result ends with a space. Null or
     * empty input gives "". A value above 255 prints more than two digits, and a negative int
     * prints as eight hex digits.
     */
    public String arrayToString(int[] bs) {
        if (bs == null || bs.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bs.length);
        for (int b : bs) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /**
     * 血氧返回
     *
     * @param boHis
     * @param mrdReadRequest
     */
    public void bo(int[] boHis, MrdReadRequest mrdReadRequest) {
        BoModel boModel = new BoModel();
        // data[1] selects the reply kind. Kind 2 reads only the two-byte count at 2-3. Kind 5
        // writes its own JSON and returns early, so the BoModel is never encoded. An unlisted kind
        // encodes an empty BoModel and sets no enum.
        switch (boHis[1]) {
            case 0x00://最新数据
                String boDate;
                String boDay;
                int boHi = boHis[12];
                int boLo = boHis[13];
                int[] sleepDateBuffer = new int[6];
                System.arraycopy(boHis, 6, sleepDateBuffer, 0, 6);
                boDate = BitUtil.bytesToDate(sleepDateBuffer, 0);
                boDay = BitUtil.bytesToDate(sleepDateBuffer, 4);
                boModel.setboDay(boDay);
                boModel.setboDate(boDate);
                // %01d has a minimum width of one, so the fraction is written as is: bytes 98 and
                // 5 give "98.5", and bytes 98 and 12 give "98.12".
                boModel.setboRate(String.format("%d.%01d",boHi, boLo));
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BoLast);
                break;
            case 0x01://历史数据
                boModel = getBloodOxygen(boHis);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BoHistory);
                break;
            case 0x02://条目数
                int[] bohaveBtccuffer = new int[2];
                System.arraycopy(boHis, 2, bohaveBtccuffer, 0, 2);
                boModel.setboLength(BitUtil.byte3ToInt(bohaveBtccuffer));
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BoNum);
                break;
            case 0x03://实时
                boModel = getBloodOxygen(boHis);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BoTest);
                break;
            case 0x05://ZCare
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.ZCareSetting);
                mrdReadRequest.setJson(putIntToJson(new String[]{"ZCare_Setting_Status"}, new Boolean[]{true}));
                return;
        }
        beanToString(boModel, mrdReadRequest);
    }


    /**
     * BP闪测解析
     *
     * @param bpHis
     * @param mrdReadRequest
     */
    public void bp(int[] bpHis, MrdReadRequest mrdReadRequest) {
        // mBuffer holds the frame from index 1, so each mBuffer index is the frame index minus
        // one. bpHis[1] and mBuffer[0] are the same byte. The count branch reads mBuffer[1..2],
        // which is frame bytes 2-3.
        int[] mBuffer = new int[18];

        System.arraycopy(bpHis, 1, mBuffer, 0, 18);
        BpModel mModel = new BpModel();
        switch (bpHis[1]) {
            case 0x00://最新数据
                String bpDate;
                String bpDay;
                int bpHp = BitUtil.byteToInt(mBuffer[11]);
                int bpLp = BitUtil.byteToInt(mBuffer[12]);
                int bpHr = mBuffer[13] & 0xff;
                int[] bpDateBuffer = new int[6];
                System.arraycopy(mBuffer, 5, bpDateBuffer, 0, 6);
                bpDate = BitUtil.bytesToDate(bpDateBuffer, 0);
                bpDay = BitUtil.bytesToDate(bpDateBuffer, 4);
                mModel.setBpDate(bpDate);
                mModel.setBpDay(bpDay);
                mModel.setBpHp(bpHp);
                mModel.setBpLp(bpLp);
                mModel.setBpHr(bpHr);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BpLast);
                break;
            case 0x01://血压历史
                mModel = getBloodPressure(mBuffer);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BpHistory);
                break;
            case 0x02://条目数
                int[] bpHavebuffer = new int[2];
                System.arraycopy(mBuffer, 1, bpHavebuffer, 0, 2);
                mModel.setBpLength(BitUtil.byte3ToInt(bpHavebuffer));
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BpNum);
                break;
            case 0x03://实时
                mModel = getBloodPressure(mBuffer);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.BpTest);
                break;
        }
        beanToString(mModel, mrdReadRequest);
    }

    /**
     * 提醒设置同步
     *
     * @param clockHis
     * @param mrdReadRequest
     */
    public void clock(int[] clockHis, MrdReadRequest mrdReadRequest) {
        // clockBuffer is the frame from index 2, so the frame must hold at least 20 elements.
        // data[1] sets how many clocks are read (3, 5 or 2). An unknown value reads 5 and sets no
        // enum. For clock i, the enable flag is clockBuffer[i] and hour and minute are
        // clockBuffer[5+2i] and [6+2i]. Example with 5 clocks: flags at 0-4, times at 5-14.
        int count;
        int[] clockBuffer = new int[18];
        System.arraycopy(clockHis, 2, clockBuffer, 0, 18);
        MrdClocks clocks = new MrdClocks();
        switch (clockHis[1]) {
            case 0x00:
                count = 3;
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.SetClock);
                break;
            case 0x01:
                count = 3;
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.GetClock);
                break;
            case 0x80:
                count = 5;
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.SetClock);
                break;
            case 0x81:
                count = 5;
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.SetClock);
                break;
            case 0x82:
                count = 2;
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.SetClock);
                break;
            default:
                count = 5;
                break;
        }
        for (int i = 0; i < count; i++) {
            int h = i * 2;
            int hour = BitUtil.byteOr16int(clockBuffer[5 + h]);
            int minute = BitUtil.byteOr16int(clockBuffer[6 + h]);
            MrdClock mrdClock = new MrdClock(hour, minute, clockBuffer[0 + i] == 1);
            clocks.getList().add(mrdClock);
        }
        beanToString(clocks, mrdReadRequest);
    }

    /**
     * 解析ecg心率
     *
     * @param ecghrHis
     * @param mrdReadRequest
     */
    public void ecgHr(int[] ecghrHis, MrdReadRequest mrdReadRequest) {
        // Same layout as hr(): count at 2-3, index at 4-5, six date bytes at 6-11 and the raw
        // value at 12. The JSON is built before data[1] picks the kind, so an unknown kind keeps
        // the JSON with no enum.
        HeartModel hrModel;
        String hrDate;
        String hrDay;
        int hr = ecghrHis[12];
        int[] hrhaveBuffer = new int[2];
        int[] hrNumBuffer = new int[2];
        int[] hrDateBuffer = new int[6];
        System.arraycopy(ecghrHis, 2, hrhaveBuffer, 0, 2);
        System.arraycopy(ecghrHis, 4, hrNumBuffer, 0, 2);
        System.arraycopy(ecghrHis, 6, hrDateBuffer, 0, 6);
        hrDate = BitUtil.bytesToDate(hrDateBuffer, 0);
        hrDay = BitUtil.bytesToDate(hrDateBuffer, 4);
        int detection_ecghrHcount = BitUtil.byte3ToInt(hrhaveBuffer);
        int detection_ecghrWcount = BitUtil.byte3ToInt(hrNumBuffer);
        hrModel = new HeartModel(hrDate, hrDay, detection_ecghrHcount, detection_ecghrWcount, hr);
        beanToString(hrModel, mrdReadRequest);
        switch (ecghrHis[1]) {
            case 0x00://最新数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgHrLast);
                break;
            case 0x01://历史
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgHrHistory);
                break;
            case 0x02://条目数
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgHrNum);
                break;
            case 0x03://实时数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.EcgHrTest);
                break;
            default:
                break;
        }
    }


    /**
     * PPG 实时数据与 app 发起的运动返回
     *
     * @param data
     * @param mrdReadRequest
     */
    public void factory(int[] data, MrdReadRequest mrdReadRequest) {
        // Copies 19 bytes from index 1, so the frame must hold at least 20 elements. For PPG, five
        // big-endian samples come from the pairs at 2-3 through 10-11, the sample number from byte
        // 1 and the heart rate from byte 18. The timestamp is the phone's clock at parse time, not
        // a device value.
        int[] curStepData = new int[19];
        System.arraycopy(data, 1, curStepData, 0, 19);
        switch (curStepData[0]) {
            case 0x04://ppg 实时数据
                ArrayList<Integer> ppgList = new ArrayList<>();
                ppgList.add(((curStepData[2] & 0xff) << 8) + (curStepData[3] & 0xff));
                ppgList.add(((curStepData[4] & 0xff) << 8) + (curStepData[5] & 0xff));
                ppgList.add(((curStepData[6] & 0xff) << 8) + (curStepData[7] & 0xff));
                ppgList.add(((curStepData[8] & 0xff) << 8) + (curStepData[9] & 0xff));
                ppgList.add(((curStepData[10] & 0xff) << 8) + (curStepData[11] & 0xff));
                PpgBean ppgBean = new PpgBean();
                ppgBean.setTime(new Date().getTime());
                ppgBean.setHr(curStepData[18] & 0xff);
                ppgBean.setNumber(curStepData[1] & 0xff);
                ppgBean.setPpgList(ppgList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Ppg_Data);
                // The PPG list holds Integers, so the numeric encoder is used. beanToString would
                // try to reflect each Integer as a bean.
                beanToNumberString(ppgBean, mrdReadRequest);
                break;
            case 0x05://app发起的运动
                InstantSportBean instantSportBean = new InstantSportBean();
                // For an app-started sport, byte 2 is the sport type and bytes 6-7 are a
                // big-endian step count.
                instantSportBean.setSoprtType(curStepData[2] & 0xff);
                instantSportBean.setStep((curStepData[6] & 0xff) * 256 + (curStepData[7] & 0xff));
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.InstantSport);
                beanToString(instantSportBean, mrdReadRequest);
                break;
        }
    }

    /**
     * 查找设备 / 防丢状态解析
     *
     * @param data
     * @param mrdReadRequest
     */
    public void getFindLostDevice(int[] data, MrdReadRequest mrdReadRequest, boolean isLose) {
        // isLose shifts the fields to start at index 2 instead of 1. The mode byte sets exactly
        // one of the three flags when it is 0, 1 or 2, and none otherwise. success and
        // queryLostApp look at the raw command byte data[0]. queryLostApp also needs data[1] to be
        // 3.
        int[] loseInfo = new int[18];
        if (isLose) {
            System.arraycopy(data, 2, loseInfo, 0, 18);
        } else {
            System.arraycopy(data, 1, loseInfo, 0, 18);
        }

        MrdFindLostDevice mrdFindLostDevice = new MrdFindLostDevice();
        mrdFindLostDevice.setFindDevice(loseInfo[0] == 0x00);
        mrdFindLostDevice.setFindApp(loseInfo[0] == 0x01);
        mrdFindLostDevice.setLostApp(loseInfo[0] == 0x02);
        mrdFindLostDevice.setOnOff(loseInfo[1] != 0x00);
        mrdFindLostDevice.setSuccess(data[0] == 0x10);
        mrdFindLostDevice.setTimeout(loseInfo[2]);
        if (data[0] == 0x10 && data[1] == 0x03) {
            mrdFindLostDevice.setQueryLostApp(true);
        }else{
            mrdFindLostDevice.setQueryLostApp(false);
        }
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.FindLostDevice);
        beanToString(mrdFindLostDevice, mrdReadRequest);
    }

    /**
     * 心率返回
     *
     * @param hrHis
     * @param mrdReadRequest
     */
    public void hr(int[] hrHis, MrdReadRequest mrdReadRequest) {
        // Count at 2-3, entry index at 4-5, six date bytes at 6-11 and the raw heart rate at 12.
        // The JSON is written first and data[1] then picks latest, history, count or real time.
        // Any other value keeps the JSON but sets no enum.
        HeartModel hrModel;
        String hrDate;
        String hrDay;
        int hr = hrHis[12];
        int[] hrhaveBuffer = new int[2];
        int[] hrNumBuffer = new int[2];
        int[] hrDateBuffer = new int[6];
        System.arraycopy(hrHis, 2, hrhaveBuffer, 0, 2);
        System.arraycopy(hrHis, 4, hrNumBuffer, 0, 2);
        System.arraycopy(hrHis, 6, hrDateBuffer, 0, 6);
        hrDate = BitUtil.bytesToDate(hrDateBuffer, 0);
        hrDay = BitUtil.bytesToDate(hrDateBuffer, 4);
        int detection_Hcount = BitUtil.byte3ToInt(hrhaveBuffer);
        int detection_Wcount = BitUtil.byte3ToInt(hrNumBuffer);
        hrModel = new HeartModel(hrDate, hrDay, detection_Hcount, detection_Wcount, hr);
        beanToString(hrModel, mrdReadRequest);
        switch (hrHis[1]) {
            case 0x00://最新数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrLast);
                break;
            case 0x01://历史
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrHistory);
                break;
            case 0x02://条目数
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrNum);
                break;
            case 0x03://实时数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrTest);
                break;
            default:
                break;
        }
    }

    /**
     * 测量停止
     *
     * @param states
     * @param mrdReadRequest
     * @param state
     *
     */
    public void hrTest(int[] states, MrdReadRequest mrdReadRequest, boolean state) {

        JSONArray array = new JSONArray();
        MrdStopTextBean stateExt = new MrdStopTextBean();
        // states[2] picks the kind. Only a device frame (state true) with kind 0 reads the
        // extended bytes up to states[10], so such a frame needs at least 11 elements.
        switch (states[2]) {
            case 0:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestStop);
                if (state) {
                    MrdStopEnum[] values = MrdStopEnum.values();
                    // states[3] is a stop bitmask, and each set bit i adds the name of the i-th
                    // MrdStopEnum constant. Example: 0x05 adds the names of constants 0 and 2. A
                    // set bit needs a constant at that position.
                    byte s = (byte) states[3];
                    for (int i = 0; i < 8; i++) {
                        int mask = 0x1 << i;
                        if ((mask & s) != 0) {
                            array.put(values[i].name());
                        }
                    }
                    // The extended blocks count only when their marker bytes are present: 0x55 at
                    // states[4] and 0xAA at states[6]. A mode or error value is stored only if its
                    // TestModeContract lookup returns non-null.
                    if (states[4] == 0x55) {
                        TestModeContract.TempTestMode tempTestMode = TestModeContract.TempTestMode.valueOf(states[5]);
                        if (tempTestMode != null ) {
                            stateExt.setTempTestMode(states[5]);
                        }
                    }
                    if (states[6] == 0xAA) {
                        stateExt.setMeasureValid(true);
                        TestModeContract.MrdMeasureMode measureMode = TestModeContract.MrdMeasureMode.valueOf(states[7]);
                        TestModeContract.MrdTestErrorEnum testErrorEnum = TestModeContract.MrdTestErrorEnum.valueOf(states[8]);
                        if (measureMode !=null) {
                            stateExt.setMeasureMode(states[7]);
                        }
                        if (testErrorEnum !=null) {
                            stateExt.setError(states[8]);
                        }
                    }
                    // The HRV stop entry is added as the enum constant itself, while the bitmask
                    // loop adds name() strings.
                    if (states[9] == 0xAA && states[10] == 1) {
                        array.put(MrdStopEnum.HRVStop);
                    }
                }
                break;
            case 1:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestHRStart);
                break;
            case 2:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestHRSingle);
                break;
            case 3:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestECGStop);
                break;
            case 4:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestECGStart);
                break;
            case 5:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestBPStart);
                break;
            case 6:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestBOStart);
                break;
            case 7:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestTEMPStart);
                break;
            case 8:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestGLUStart);
                break;
            case 9:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.TestStressStart);
                break;
        }
        mrdReadRequest.setStatus(1);
        // A device frame reports the raw mask, the list of stop names and the measure fields. An
        // app-side confirmation reports only isDevice false.
        if (state) {
            mrdReadRequest.setJson(putIntToJson(new String[]{"isDevice", "ss_type", "stopEnum","measureValid","measureMode","error"}, 
                    new Object[]{state,states[3],array,stateExt.isMeasureValid(),stateExt.getMeasureMode(),stateExt.getError()}));
        } else {
            mrdReadRequest.setJson(putIntToJson(new String[]{"isDevice"}, new Object[]{state}));
        }
    }

    /**
     * hrv 返回
     *
     * @param hrvHis
     * @param mrdReadRequest
     */
    public void hrv(int[] hrvHis, MrdReadRequest mrdReadRequest) {
        // Same byte layout as hr(), with the HRV value at index 12. Only kinds 0 to 2 set an enum.
        HRVModel hrvModel;
        String hrvDate;
        String hrvDay;
        int hrv = hrvHis[12];
        int[] hrvhaveBuffer = new int[2];
        int[] hrvNumBuffer = new int[2];
        int[] hrvDateBuffer = new int[6];
        System.arraycopy(hrvHis, 2, hrvhaveBuffer, 0, 2);
        System.arraycopy(hrvHis, 4, hrvNumBuffer, 0, 2);
        System.arraycopy(hrvHis, 6, hrvDateBuffer, 0, 6);
        hrvDate = BitUtil.bytesToDate(hrvDateBuffer, 0);
        hrvDay = BitUtil.bytesToDate(hrvDateBuffer, 4);
        int hrvhaveBuffercount = BitUtil.byte3ToInt(hrvhaveBuffer);
        int hrvNumBuffercount = BitUtil.byte3ToInt(hrvNumBuffer);
        hrvModel = new HRVModel(hrvDate, hrvDay, hrvhaveBuffercount, hrvNumBuffercount, hrv);
        beanToString(hrvModel, mrdReadRequest);
        switch (hrvHis[1]) {
            case 0x00://最新数据
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrvLast);
                break;
            case 0x01://历史
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrvHistory);
                break;
            case 0x02://条目数
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrvNum);
                break;
            default:
                break;
        }
    }

    /**
     * 固件信息 返回 1-5 版本号,7-电量,8-电量状态,11- 复位信息
     *
     * @param version
     * @param mrdReadRequest
     */
    public void firmware(int[] version, MrdReadRequest mrdReadRequest) {
        // firmwareData is the frame from index 1, and version[1] picks the sub-command. Some cases
        // index the shifted copy and others the raw frame. For example, the battery values
        // firmwareData[7] and [8] are version[8] and [9].
        int[] firmwareData = new int[18];
        System.arraycopy(version, 1, firmwareData, 0, 18);
        switch (firmwareData[0]) {
            case CALL_SYSTEM_version://版本信息
                FirmwareBean firmware = new FirmwareBean();
                String firmwareVersion;
                String firmwareDate;
                String firmwareType = "";
                int[] firmwareDateBuffer = new int[3];
                int[] firmwareTypeBuffer = new int[2];
                System.arraycopy(firmwareData, 1, firmwareDateBuffer, 0, 3);
                System.arraycopy(version, 11, firmwareTypeBuffer, 0, 2);
                firmwareDate = BitUtil.bytesToDate(firmwareDateBuffer, 4);
                // The version string joins raw bytes 7-9 with dots, so 1, 2, 15 gives "1.2.15".
                firmwareVersion = (version[7] & 0xff) + "." + (version[8] & 0xff) + "." + (version[9] & 0xff);
                // The type is read only when marker byte 10 is 0x55; otherwise it stays "". Bytes
                // 11-12 go through BitUtil.bcd2Str and are left-padded with '0' to four
                // characters: "123" becomes "0123". A result of four or more characters is kept as
                // is.
                if (version[10] == 0x55) { //如果数据正常，则判断闪测设备
                    firmwareType = BitUtil.bcd2Str(firmwareTypeBuffer);
                    StringBuilder s = new StringBuilder();
                    for (int i = 4-firmwareType.length(); i > 0; i--) {
                        s.append("0");
                    }
                    s.append(firmwareType);
                    firmwareType = s.toString();
                }
                firmware.setFirmwareVersion(firmwareVersion);
                firmware.setFirmwareType(firmwareType);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.version);
                beanToString(firmware, mrdReadRequest);
                break;
            case CALL_SYSTEM_brightness://亮度
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.brightness);
                mrdReadRequest.setJson(putIntToJson(new String[]{"brightness"}, new Integer[]{firmwareData[1]}));
                break;
            case CALL_SYSTEM_battery://电量
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.battery);
                mrdReadRequest.setJson(putIntToJson(new String[]{"battery", "batteryState"}, new Integer[]{firmwareData[7], firmwareData[8]}));
                break;
            case CALL_SYSTEM_clearData://清除数据
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.clearData);
                break;
            case CALL_SYSTEM_shutDown://关机
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.shutDown);
                break;
            case CALL_SYSTEM_HrCorrecting://心率校准
                mrdReadRequest.setStatus(1);
                // A value of 1 means calibration opened. Any other value is reported as closed.
                if (firmwareData[1] == 1) {
                    mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrCorrectingOpen);
                } else {
                    mrdReadRequest.setMrdReadEnum(MrdReadEnum.HrCorrectingClose);
                }
                break;
            case CALL_SYSTEM_SCREEN_INFO://屏幕信息
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.WatchScreenInfo);
                WatchScreenBean screenBean = new WatchScreenBean();
                // Width and height are 16-bit big-endian values from bytes 5-6 and 7-8. The
                // platform is the 16-bit value from bytes 2-3 and the shape is byte 4.
                screenBean.setWidth(version[5] * 256 + version[6]);//屏幕宽
                screenBean.setHeight(version[7] * 256 + version[8]); //屏幕高
                screenBean.setPlatform((version[2] << 8) | version[3]); //平台
                screenBean.setShape(version[4]); //形状
                // The library value is built from the hex text of bytes 9-10. Leading '0'
                // characters are dropped and a dot is put after every remaining character except
                // the last. Example: text "012" becomes "1.2" and parses to 1.2. Because flag is
                // an instance field, it has to be reset after the loop, which the next line does.
                String numStr = HexUtil.convertToString16((version[9] * 256 + version[10]));
                StringBuffer num = new StringBuffer();
                char[] ch1 = numStr.toCharArray();
                for(int i=0;i<ch1.length;i++){
                    char current_value = ch1[i];
                    if(current_value == '0' && flag){
                        continue;
                    }else{
                        flag = false;
                        if(i != (ch1.length-1))
                            num.append(current_value).append(".");
                        else num.append(current_value);
                    }
                }
                flag = true;
                Log.i("Parse_number","number is "+num.toString());
                screenBean.setLib(Float.parseFloat(num.toString()));
                beanToString(screenBean, mrdReadRequest);
                break;
            case CALL_SYSTEM_sleep_report: //睡眠报告
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sleep_Report);
                SleepReportBean reportBean = new SleepReportBean();
                // The sleep report takes its state from byte 2. Deep sleep is 16-bit big-endian
                // from bytes 11-12 and light sleep from bytes 13-14. The setters return the bean,
                // so they can be chained.
                reportBean.setState(version[2]).setSleepDeepTime((version[11]<<8)|version[12])
                        .setSleepLightTime((version[13]<<8)|version[14]);
                beanToString(reportBean,mrdReadRequest);
                break;
        }

    }

    /**
     * 语言返回
     *
     * @param language
     * @param mrdReadRequest
     */

    public void language(int[] language, MrdReadRequest mrdReadRequest) {
        // Reports the byte at language[2] unchanged.
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.language);
        mrdReadRequest.setJson(putIntToJson(new String[]{"language"}, new Object[]{language[2]}));
    }

    /**
     * 血氧数据更新间隔
     * @param BoIntervalData
     * @param mrdReadRequest
     */
    public void parseBoInterval(int[] BoIntervalData, MrdReadRequest mrdReadRequest) {
        // The (byte) cast makes the interval's high byte signed, so 0x01, 0x2C gives 300 but 0xFF,
        // 0xFE gives -2. The min and max bytes are passed unchanged. No MrdReadEnum is set here;
        // beanToString sets the JSON and status.
        int add = BoIntervalData[1];
        int rw = BoIntervalData[2];
        int interval = ((byte) BoIntervalData[3] << 8) | (BoIntervalData[4] & 0xFF);
        int boMin = BoIntervalData[5];
        int boMax = BoIntervalData[6];
        int spoMin = BoIntervalData[7];
        int spoMax = BoIntervalData[8];
        beanToString(new BoIntervalModel(add, rw, interval, boMin, boMax, spoMin, spoMax), mrdReadRequest);
    }

    /**
     * 血压校准
     * @param data
     * @param mrdReadRequest
     */
    public void parseCalibrationBpInfo(int[] data, MrdReadRequest mrdReadRequest) {
        // hp and lp are the raw bytes 2 and 3. The enable flag is true only for byte 4 equal to 1.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Bp_Calibration);
        mrdReadRequest.setStatus(1);
        BpCalibrationBean bpCalibrationBean = new BpCalibrationBean();
        bpCalibrationBean.setHp(data[2]);
        bpCalibrationBean.setLp(data[3]);
        bpCalibrationBean.setEnable(data[4] == 1);
        beanToString(bpCalibrationBean, mrdReadRequest);
    }

    /**
     * 来电状态辅助功能
     * @param data
     * @param mrdReadRequest
     */
    public void parseCallPhoneStatus(int[] data, MrdReadRequest mrdReadRequest) {
        // Only frames with data[2] equal to 3 are handled. data[3] 0, 1 and 2 map to hang up,
        // answer and mute. Any other frame leaves both the kind and the status unset. No JSON is
        // written.
        if (data[2] == 0x03) {
            switch (data[3]) {
                case 0:
                    mrdReadRequest.setMrdReadEnum(MrdReadEnum.HangUpPhone);
                    mrdReadRequest.setStatus(1);
                    break;
                case 1:
                    mrdReadRequest.setMrdReadEnum(MrdReadEnum.AnswerPhone);
                    mrdReadRequest.setStatus(1);
                    break;
                case 2:
                    mrdReadRequest.setMrdReadEnum(MrdReadEnum.MutePhone);
                    mrdReadRequest.setStatus(1);
                    break;
            }
        }
    }

    /**
     * 控制音量
     *
     * @param data
     * @param mrdReadRequest
     */
    public void parseControlAudioStatus(int[] data, MrdReadRequest mrdReadRequest) {
        // data[2] 1 to 5 maps to play/pause, previous, next, volume up and volume down. Other
        // values set nothing, and no JSON is produced.
        switch (data[2]) {
            case 1:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Start_Or_Pause);
                mrdReadRequest.setStatus(1);
                break;
            case 2:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Music_Previous);
                mrdReadRequest.setStatus(1);
                break;
            case 3:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Music_Next);
                mrdReadRequest.setStatus(1);
                break;
            case 4:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Volume_Increase);
                mrdReadRequest.setStatus(1);
                break;
            case 5:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Volume_Decrease);
                mrdReadRequest.setStatus(1);
                break;
        }
    }

    /**
     * 表盘切换
     * @param data
     * @param mrdReadRequest
     */
    public void parseDialIndex(int[] data, MrdReadRequest mrdReadRequest) {
        // Kind 0 only acknowledges a dial change. For kind 3, the installed index is composed in
        // decimal from two bytes: 2 and 5 give 205.
        switch (data[1]) {
            case 0:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Chance_Dial_Index);
                mrdReadRequest.setStatus(1);
                break;
            case 3:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Dial_Index);
                mrdReadRequest.setStatus(1);
                DialIndexBean dialIndexBean=new DialIndexBean();
                dialIndexBean.setHasEnableInstalledDial(data[3]==1);
                dialIndexBean.setCurrentDialIndex(data[2]);
                dialIndexBean.setInstalledDialIndex(data[4]*100+data[5]);
                beanToString(dialIndexBean,mrdReadRequest);
                break;
        }
    }

    /**
     * 喝水返回
     * @param data
     * @param mrdReadRequest
     */
    @SuppressLint("DefaultLocale")
    public void parseDrinkReminderInfo(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Drink_Reminder_Info);
        mrdReadRequest.setStatus(1);
        DrinkReminderBean drinkReminderBean = new DrinkReminderBean();
        // When data[1] is 4 the frame has an extra leading byte, so the type is data[2], the
        // interval data[4] and the four hex-formatted times bytes 5-12. Otherwise everything
        // starts one byte earlier. Type 1 enables drink only, 2 ignore only and 3 both. Any other
        // value clears both, which matches reading bit 0 and bit 1 for 0 to 3.
        if (data[1] == 4) {
            drinkReminderBean.setInterval(data[4]);
            drinkReminderBean.setStartIngoreTime(String.format("%02X:%02X", data[5], data[6]));
            drinkReminderBean.setEndIngoreTime(String.format("%02X:%02X", data[7], data[8]));
            drinkReminderBean.setStartDrinkTime(String.format("%02X:%02X", data[9], data[10]));
            drinkReminderBean.setEndDrinkTime(String.format("%02X:%02X", data[11], data[12]));
            int drinkType = data[2];
            if (drinkType == 0x01) {
                drinkReminderBean.setBootDrink(true);
                drinkReminderBean.setBootIgnore(false);
            } else if (drinkType == 0x02) {
                drinkReminderBean.setBootDrink(false);
                drinkReminderBean.setBootIgnore(true);
            } else if (drinkType == 0x03) {
                drinkReminderBean.setBootDrink(true);
                drinkReminderBean.setBootIgnore(true);
            }else{
                drinkReminderBean.setBootDrink(false);
                drinkReminderBean.setBootIgnore(false);
            }
        } else {
            drinkReminderBean.setInterval(data[3]);
            drinkReminderBean.setStartIngoreTime(String.format("%02X:%02X", data[4], data[5]));
            drinkReminderBean.setEndIngoreTime(String.format("%02X:%02X", data[6], data[7]));
            drinkReminderBean.setStartDrinkTime(String.format("%02X:%02X", data[8], data[9]));
            drinkReminderBean.setEndDrinkTime(String.format("%02X:%02X", data[10], data[11]));
            int drinkType = data[1];
            if (drinkType == 0x01) {
                drinkReminderBean.setBootDrink(true);
                drinkReminderBean.setBootIgnore(false);
            } else if (drinkType == 0x02) {
                drinkReminderBean.setBootDrink(false);
                drinkReminderBean.setBootIgnore(true);
            } else if (drinkType == 0x03) {
                drinkReminderBean.setBootDrink(true);
                drinkReminderBean.setBootIgnore(true);
            }else{
                drinkReminderBean.setBootDrink(false);
                drinkReminderBean.setBootIgnore(false);
            }
        }
        beanToString(drinkReminderBean, mrdReadRequest);
    }

    /**
     * 解析事件提醒
     * @param data
     * @param mrdReadRequest
     */

    public void parseEvent(int[] data, MrdReadRequest mrdReadRequest) {
        // Status is set before the switch, so kind 0 (clear) and unknown kinds report status 1
        // with no JSON. For kind 1 the id is byte 2 and the time is bytes 8 and 9, each masked to
        // 0..255.
        mrdReadRequest.setStatus(1);
        switch (data[1]) {
            case 0:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Event_Clock_Clean);
                break;
            case 1:
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Event_Clock_Time);
                EventClockBean clockBean=new EventClockBean();
                clockBean.setId(data[2]&0xFF);
                clockBean.setHour(data[8]&0xFF);
                clockBean.setMinute(data[9]&0xFF);
                beanToString(clockBean, mrdReadRequest);
                break;
        }
    }

    /**
     * 女生生理期返回
     * @param data
     * @param mrdReadRequest
     */
    public void parseFemaleInfo(int[] data, MrdReadRequest mrdReadRequest) {
        // Kinds 1, 2 and 4 are acknowledgements with no JSON. Kind 3 carries a pregnancy flag
        // (byte 2 equal to 1), year, month and day bytes 3-5, and the values in bytes 6 and 7.
        switch (data[1]) {
            case 1:
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.FEMALE_DUE_DATE);
                break;
            case 2:
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.FEMALE_MENSTRUATION);
                break;
            case 3:
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.FEMALE_DUE_INFO);
                FemalePhysiologyInfoBean femalePhysiologyInfoBean=new FemalePhysiologyInfoBean();
                femalePhysiologyInfoBean.setPregnancy(data[2]==1);
                femalePhysiologyInfoBean.setYear(data[3]);
                femalePhysiologyInfoBean.setMonth(data[4]);
                femalePhysiologyInfoBean.setDay(data[5]);
                femalePhysiologyInfoBean.setDayOfMenstrual(data[6]);
                femalePhysiologyInfoBean.setDayOfMenstrualPeriod(data[7]);
                beanToString(femalePhysiologyInfoBean, mrdReadRequest);
                break;
            case 4:
                mrdReadRequest.setStatus(1);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.FEMALE_DUE_INFO_CLEAN);
                break;
        }
    }

    /**
     * GPS 运动数据解析
     *
     * @param sportData
     * @param mrdReadRequest
     */

    public void parseGpsSportData(int[] sportData, MrdReadRequest mrdReadRequest) throws ArithmeticException {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.GPS_Sport_Data);
        mrdReadRequest.setStatus(1);
        MrdGpsSportBean mrdGpsSportBean = new MrdGpsSportBean();
        // The packet count and packet index are big-endian pairs at 1-2 and 3-4. The precision
        // joins its whole and fractional bytes as text, so 3 and 25 give 3.25. The frame needs at
        // least 20 elements.
        int transMissionPacketLength = (sportData[1] << 8) + sportData[2];
        long indexOfTransMissionPacketLength = (((long) sportData[3] << 8) + sportData[4]);
        float horizontalPrecision = Float.parseFloat(sportData[5] + "." + sportData[6]);
        // The timestamp uses the phone's current year plus the device's month, day, hour, minute
        // and second bytes. The formatted text leaves out the year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.getInstance().get(Calendar.YEAR);
        calendar.set(year, sportData[7], sportData[8], sportData[9], sportData[10], sportData[11]);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINESE);
        String time = format.format(calendar.getTime());

        // The byte cast and arithmetic shift keep the top two bits as a signed value. 0x40..0x7F
        // gives 1, which is south. 0x00..0x3F gives 0, and 0x80..0xFF gives a negative value, and
        // both fall to north. The longitude test below works the same way for west.
        byte latitudeTypeByte = (byte) ((byte) (sportData[12] & 0xFF) >> 6);
        if (latitudeTypeByte == 1) {
            mrdGpsSportBean.setLatitudeType(LatitudeType.SouthLatitude.code);
        } else {
            mrdGpsSportBean.setLatitudeType(LatitudeType.NorthernLatitude.code);
        }
        int[] ints1 = new int[4];
        System.arraycopy(sportData, 12, ints1, 0, 4);
        String v = fill20(ints1);
        BigDecimal threedecimal = new BigDecimal(v);
        BigDecimal sixdecimal2 = new BigDecimal("1000000");
        // The four bytes become a digit string that is divided by 10^6. Example: 22, 31, 45, 67
        // gives "22314567", which is 22.314567. An integer divided by 10^6 at scale 6 is always
        // exact, so RoundingMode.UNNECESSARY never throws here.
        mrdGpsSportBean.setLatitude(threedecimal.divide(sixdecimal2,6,RoundingMode.UNNECESSARY).doubleValue());

        byte longitudeTypeByte = (byte) ((byte) (sportData[16] & 0xFF) >> 6);
        if (longitudeTypeByte == 1) {
            mrdGpsSportBean.setLongitudeTYpe(LongitudeType.WestLongitude.code);
        } else {
            mrdGpsSportBean.setLongitudeTYpe(LongitudeType.EastLongitude.code);
        }

        // ints1 is reused for the longitude; the copy overwrites all four elements, so nothing
        // from the latitude remains.
        System.arraycopy(sportData, 16, ints1, 0, 4);
        String v2 = fill20(ints1);
        BigDecimal threedecimal3 = new BigDecimal(v2);
        BigDecimal sixdecimal4 = new BigDecimal("1000000");
        mrdGpsSportBean.setLongitude(threedecimal3.divide(sixdecimal4,6, RoundingMode.UNNECESSARY).doubleValue());
        mrdGpsSportBean.setDataColumnCount(transMissionPacketLength);
        mrdGpsSportBean.setIndexOfPackage(indexOfTransMissionPacketLength);
        mrdGpsSportBean.setHorizontalAccuracy(horizontalPrecision);
        mrdGpsSportBean.setTime(time);
        beanToString(mrdGpsSportBean, mrdReadRequest);
    }

    /**
     * HID 状态返回
     *
     * @param data
     * @param mrdReadRequest
     */
    public void parseHid(int[] data, MrdReadRequest mrdReadRequest) {
        Log.i("TAG", "parseHid: ");
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Hid);
        mrdReadRequest.setStatus(1);
        int status = data[1];
        HidBean hidBean = new HidBean();
        // Status 0 reports a close result. Status 0x61 uses data[3] to name the opened function.
        // Any other status sets the kind and status 1 but writes no JSON.
        if (status == 0x00) {
            hidBean.setResult("close success");
            beanToString(hidBean, mrdReadRequest);
        } else if (status == 0x61) {
            switch (data[3]) {
                case 0x01:
                    hidBean.setResult("open video success!");
                    break;
                case 0x02:
                    hidBean.setResult("open book success!");
                    break;
                case 0x07:
                    hidBean.setResult("open camera success!");
                    break;
                case 0x0A:
                    hidBean.setResult("open music success!");
                    break;
                default:
                    hidBean.setResult("open hid success!");
                    break;
            }
            beanToString(hidBean, mrdReadRequest);
        }
    }

    /**
     * 获取历史数据总条数
     * @param data
     * @param mrdReadRequest
     */
    public void parseHistoryCount(int[] data, MrdReadRequest mrdReadRequest) {
        // data[1] is the history type and data[3] the single-byte count that is reported. An
        // unlisted type leaves the request untouched.
        int status = data[1];
        if (status == CALL_HISTORY_HR) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Hr_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"HrCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_BP) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Bp_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"BpCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_BO) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Bo_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"BoCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_STEP) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Step_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"StepCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_TEMP) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Temp_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"TempCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_SLEEP) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sleep_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"SleepCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_METT) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Mett_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"MettCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_PRESSURE) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Pressure_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"PressureCount"},new Integer[]{data[3]}));
        } else if (status == CALL_HISTORY_SPORT) {
            mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sport_History_Count);
            mrdReadRequest.setStatus(1);
            mrdReadRequest.setJson(putIntToJson(new String[]{"SportCount"},new Integer[]{data[3]}));
        }
    }

    /**
     * 获取历史数据数据
     * @param data
     * @param mrdReadRequest
     */
    public void parseHistoryData(int[] data, MrdReadRequest mrdReadRequest) {
        // Packet header: data[1] is the type, data[3] the total packet count, data[4] the
        // zero-based packet index and data[5] the number of items in this packet. Items start at
        // data[6]. Every packet appends to that type's list. Only the last packet (num+1 ==
        // totalNum) or an empty transfer (totalNum 0) writes JSON. Example: with totalNum 3,
        // packets 0 and 1 write nothing and packet 2 emits all the items.
        int status = data[1];
        if (status == CALL_HISTORY_HR) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                for (int i = 6; i < number + 6; i++) {
                    int hr = data[i] & 0xFF;
                    hrList.add(hr);
                }
            }
            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "hr list length is " + hrList.size());
                HrHistoryBean hrHistoryBean = new HrHistoryBean();
                // The bean holds the same list object that is cleared right after. The JSON must
                // be built before clear(); the other way round it would hold an empty list.
                hrHistoryBean.setHrList(hrList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Hr_History_Data);
                beanToNumberString(hrHistoryBean, mrdReadRequest);
                hrList.clear();
            }
        } else if (status == CALL_HISTORY_BP) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                // Blood-pressure items are two bytes each (high then low). The loop bound 6 +
                // 2*number covers exactly number pairs.
                for (int i = 6; i < number * 2 + 6; i += 2) {
                    BpHistoryBean.BpItem bpItem = new BpHistoryBean.BpItem();
                    bpItem.setHp(data[i] & 0xFF);
                    bpItem.setLp(data[i + 1] & 0xFF);
                    bpList.add(bpItem);
                }
            }

            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "bp list length is " + bpList.size());
                BpHistoryBean bpHistoryBean = new BpHistoryBean();
                bpHistoryBean.setBpList(bpList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Bp_History_Data);
                beanToString(bpHistoryBean, mrdReadRequest);
                bpList.clear();
            }
        } else if (status == CALL_HISTORY_BO) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                for (int i = 6; i < number * 2 + 6; i += 2) {
                    // Oxygen items join the whole and fractional bytes as text, so 97 and 3 give
                    // 97.3, and 97 and 12 give 97.12.
                    Float bo = Float.valueOf((data[i] & 0xFF) + "." + (data[i + 1] & 0xFF));
                    boList.add(bo);
                }
            }

            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "bo list length is " + boList.size());
                BoHistoryBean boHistoryBean = new BoHistoryBean();
                boHistoryBean.setBoList(boList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Bo_History_Data);
                beanToNumberString(boHistoryBean, mrdReadRequest);
                boList.clear();
            }
        } else if (status == CALL_HISTORY_STEP) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                // Step items are six bytes: three big-endian 16-bit values for steps, calories and
                // mileage.
                for (int i = 6; i < number * 6 + 6; i += 6) {
                    int step = ((data[i] & 0xFF) << 8) + (data[i + 1] & 0xFF);
                    int calorie = ((data[i + 2] & 0xFF) << 8) + (data[i + 3] & 0xFF);
                    int mileage = ((data[i + 4] & 0xFF) << 8) + (data[i + 5] & 0xFF);
                    StepHistoryBean.StepItem stepItem = new StepHistoryBean.StepItem();
                    stepItem.setStepCount(step);
                    stepItem.setCalories(calorie);
                    stepItem.setMileage(mileage);
                    stepList.add(stepItem);
                }
            }

            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "step list length is " + stepList.size());
                StepHistoryBean stepHistoryBean = new StepHistoryBean();
                stepHistoryBean.setStepList(stepList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Step_History_Data);
                beanToString(stepHistoryBean, mrdReadRequest);
                stepList.clear();
            }
        } else if (status == CALL_HISTORY_TEMP) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                for (int i = 6; i < number * 2 + 6; i += 2) {
                    // Temperature items are 16-bit big-endian tenths: 0x01, 0x6D gives 365/10 =
                    // 36.5.
                    float temp = (float) (((data[i] & 0xff) * 256 + (data[i + 1] & 0xff)) / 10.0);
                    tempList.add(temp);
                }
            }
            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "temp list length is " + tempList.size());
                TempHistoryBean tempHistoryBean = new TempHistoryBean();
                tempHistoryBean.setTempList(tempList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Temp_History_Data);
                beanToNumberString(tempHistoryBean, mrdReadRequest);
                tempList.clear();
            }
        } else if (status == CALL_HISTORY_SLEEP) {
            int totalNum = data[3];
            int num = data[4];
            // Sleep packets carry one fixed record and no item count. Each date byte's hex text is
            // parsed as decimal, so 0x23 gives 23. A byte with hex letters, such as 0x1A, makes
            // parseInt throw NumberFormatException. The duration is big-endian from bytes 15-16
            // and the type is byte 17.
            SleepHistoryBean.SleepItem sleepItem = new SleepHistoryBean.SleepItem();
            sleepItem.setStartYear(Integer.parseInt(Integer.toHexString((data[5] & 0xff))));
            sleepItem.setStartMonth(Integer.parseInt(Integer.toHexString((data[6] & 0xff))));
            sleepItem.setStartDay(Integer.parseInt(Integer.toHexString((data[7] & 0xff))));
            sleepItem.setStartHour(Integer.parseInt(Integer.toHexString((data[8] & 0xff))));
            sleepItem.setStartMinute(Integer.parseInt(Integer.toHexString((data[9] & 0xff))));
            sleepItem.setEndYear(Integer.parseInt(Integer.toHexString((data[10] & 0xff))));
            sleepItem.setEndMonth(Integer.parseInt(Integer.toHexString((data[11] & 0xff))));
            sleepItem.setEndDay(Integer.parseInt(Integer.toHexString((data[12] & 0xff))));
            sleepItem.setEndHour(Integer.parseInt(Integer.toHexString((data[13] & 0xff))));
            sleepItem.setEndMinute(Integer.parseInt(Integer.toHexString((data[14] & 0xff))));
            sleepItem.setDuration(((data[15] & 0xff) << 8) + (data[16] & 0xff));
            sleepItem.setType(data[17]);
            sleepList.add(sleepItem);
            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "sleep list length is " + sleepList.size());
                SleepHistoryBean sleepHistoryBean = new SleepHistoryBean();
                sleepHistoryBean.setSleepList(sleepList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sleep_History_Data);
                beanToString(sleepHistoryBean, mrdReadRequest);
                sleepList.clear();
            }
        } else if (status == CALL_HISTORY_METT) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                for (int i = 6; i < number + 6; i++) {
                    mettList.add(data[i] & 0xFF);
                }
            }
            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "mett list length is " + mettList.size());
                MettHistoryBean mettHistoryBean = new MettHistoryBean();
                mettHistoryBean.setMettList(mettList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Mett_History_Data);
                beanToNumberString(mettHistoryBean, mrdReadRequest);
                mettList.clear();
            }
        } else if (status == CALL_HISTORY_PRESSURE) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                for (int i = 6; i < number + 6; i++) {
                    pressureList.add(data[i] & 0xFF);
                }
            }
            if (num+1==totalNum || totalNum == 0) {
                Log.i("parse_datas", "mett list length is " + pressureList.size());
                PressureHistoryBean pressureHistoryBean = new PressureHistoryBean();
                pressureHistoryBean.setPressureList(pressureList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Pressure_History_Data);
                beanToNumberString(pressureHistoryBean, mrdReadRequest);
                pressureList.clear();
            }
        }else if (status == CALL_HISTORY_SPORT) {
            int totalNum = data[3];
            int num = data[4];
            int number = data[5];
            if (number!=0) {
                // A sport packet adds at most one item. The status is data[7] % 2. The three
                // 16-bit values at 8-13 are combined with | and no masking. The seconds at 14-17
                // are scaled to milliseconds and shifted by the zone's raw offset. The duration
                // comes from bytes 18-19, so the frame needs at least 20 elements.
                SportHistoryBean.SportItem sportItem = new SportHistoryBean.SportItem();
                sportItem.setSportType(data[6]);
                sportItem.setSportStatus(data[7]%2);
                sportItem.setStepCount((data[8]<<8) |data[9]);
                sportItem.setCalories((data[10]<<8)|data[11]);
                sportItem.setMileage((data[12]<<8)|data[13]);
                int s[] = new int[4];
                System.arraycopy(data,14,s,0,4);
                long time = BitUtil.bytesToLong(s) * 1000;
                long t = time - TimeZone.getDefault().getRawOffset();
                Date date = new Date(t);
                sportItem.setSportDate(date.getTime());
                sportItem.setDuration((data[18]<<8) |data[19]);
                sportList.add(sportItem);
            }
            if (num+1==totalNum ||totalNum == 0) {
                SportHistoryBean sportHistoryBean = new SportHistoryBean();
                sportHistoryBean.setSportList(sportList);
                mrdReadRequest.setMrdReadEnum(MrdReadEnum.Sport_History_Data);
                beanToString(sportHistoryBean, mrdReadRequest);
                sportList.clear();
            }
        }
    }

    /**
     * hrv
     * @param data
     * @param mrdReadRequest
     */
    public void parseHistoryHrv(int[] data, MrdReadRequest mrdReadRequest) {
        Log.i("TAG", "parseHistoryHrv: ");
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Hrv_History_Data);
        mrdReadRequest.setStatus(1);
        HrvHistoryBean hrvHistoryBean = new HrvHistoryBean();
        // Both branches combine data[2] and data[3] into the same 16-bit value when the elements
        // are in 0..255. The index comes from bytes 4-5.
        if (data[1] == 2){
            hrvHistoryBean.setDataNum(data[2] * 256 | data[3]);
        }else{
            hrvHistoryBean.setDataNum((data[2]<<8) | data[3]);
        }
        hrvHistoryBean.setIndex((data[4]<<8)|data[5]);
        // The date bytes are read as hex digits shown as decimal: 0x24 gives 24. A byte containing
        // a hex letter makes parseInt throw.
        hrvHistoryBean.setYear(Integer.parseInt(Integer.toHexString(data[6]&0xff)));
        hrvHistoryBean.setMonth(Integer.parseInt(Integer.toHexString(data[7]&0xff)));
        hrvHistoryBean.setDay(Integer.parseInt(Integer.toHexString(data[8]&0xff)));
        hrvHistoryBean.setHour(Integer.parseInt(Integer.toHexString(data[9]&0xff)));
        hrvHistoryBean.setMinute(Integer.parseInt(Integer.toHexString(data[10]&0xff)));
        hrvHistoryBean.setSecond(Integer.parseInt(Integer.toHexString(data[11]&0xff)));
        hrvHistoryBean.setHrv(data[12]);
        beanToString(hrvHistoryBean, mrdReadRequest);
    }

    /**
     * 久坐提醒
     * @param data
     * @param mrdReadRequest
     */
    public void parseSettingSedentaryInfo(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.SettingSedentaryInfo);
        SedentaryInfoBean sedentaryInfoBean = new SedentaryInfoBean();
        // The on flag is element 7 of the array that BitUtil.getBitArray returns for data[2].
        byte[] bytesValue = BitUtil.getBitArray(data[2]);
        Log.i("CMD_TEST","bit array is "+BitUtil.toHexString(bytesValue));
        Log.i("CMD_TEST","data array is "+BitUtil.toHexString(data));
        Log.i("CMD_TEST","bit[7] is "+bytesValue[7]);
        if (bytesValue[7] == (byte) 0x00)
            sedentaryInfoBean.setTurn(false);
        else sedentaryInfoBean.setTurn(true);
        // The interval and the step threshold are masked 16-bit big-endian values from bytes 3-4
        // and 13-14. The eight time fields turn each byte's hex text into a decimal number,
        // disturb times from bytes 5-8 and active times from bytes 9-12. A byte containing a hex
        // letter throws.
        sedentaryInfoBean.setInterval((data[3]&0xFF) * 256 + (data[4]&0xFF));
        sedentaryInfoBean.setStartHourDisturb(Integer.parseInt(Integer.toHexString(data[5])));
        sedentaryInfoBean.setStartMinuteDisturb(Integer.parseInt(Integer.toHexString(data[6])));
        sedentaryInfoBean.setEndHourDisturb(Integer.parseInt(Integer.toHexString(data[7])));
        sedentaryInfoBean.setEndMinuteDisturb(Integer.parseInt(Integer.toHexString(data[8])));
        sedentaryInfoBean.setStartHour(Integer.parseInt(Integer.toHexString(data[9])));
        sedentaryInfoBean.setStartMinute(Integer.parseInt(Integer.toHexString(data[10])));
        sedentaryInfoBean.setEndHour(Integer.parseInt(Integer.toHexString(data[11])));
        sedentaryInfoBean.setEndMinute(Integer.parseInt(Integer.toHexString(data[12])));
        sedentaryInfoBean.setStepThresholdv((data[13]&0xFF) *256+(data[14]&0xFF));
        beanToString(sedentaryInfoBean, mrdReadRequest);
    }

    /**
     * 运动目标
     * @param data
     * @param mrdReadRequest
     */

    public void parseSettingTargetInfo(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.SettingSportTarget);
        GetSportTargetBean sportTarget = new GetSportTargetBean();
        // Three 24-bit big-endian targets come from bytes 3-5, 6-8 and 9-11. Example: 0x00, 0x27,
        // 0x10 gives 10000.
        int mainTargetCureentValue = ((data[3]&0xFF) * 65536 + (data[4]&0xFF) * 256 + (data[5]&0xFF));
        int singleTargetCurrentCalue = ((data[6]&0xFF) * 65536 + (data[7]&0xFF) * 256 + (data[8]&0xFF));
        int targetMileageCurrentValue = ((data[9]&0xFF) * 65536 + (data[10]&0xFF) * 256 + (data[11]&0xFF));
        sportTarget.setMainTarget(mainTargetCureentValue);
        sportTarget.setSingleTarget(singleTargetCurrentCalue);
        sportTarget.setTargetMileage(targetMileageCurrentValue);
        beanToString(sportTarget, mrdReadRequest);
    }

    /**
     * 获取小时制和时间制式
     * @param data
     * @param mrdReadRequest
     */
    public void parseSettingTimeUnitInfo(int[] data, MrdReadRequest mrdReadRequest) {
        // The copy of 17 bytes from index 2 requires at least 19 elements, but only copyData[0]
        // (that is, data[2]) is reported. The output matches HourSelect.
        int[] copyData = new int[17];
        System.arraycopy(data, 2, copyData, 0, 17);
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.HourSelect);
        mrdReadRequest.setStatus(1);
        mrdReadRequest.setJson(putIntToJson(new String[]{"HourSelect"}, new Integer[]{copyData[0]}));
    }

    /**
     * 公制和英制获取
     * @param data
     * @param mrdReadRequest
     */
    public void parseSettingUnitInfo(int[] data, MrdReadRequest mrdReadRequest) {
        // The unit is data[2] and the temperature unit data[3], taken from the copy that starts at
        // index 2. The frame must hold at least 19 elements for the arraycopy.
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.SettingUnit);
        int[] copyData = new int[17];
        System.arraycopy(data, 2, copyData, 0, 17);
        UnitBean unitBean = new UnitBean();
        unitBean.setUnit(copyData[0]);
        unitBean.setTempUnit(copyData[1]);
        beanToString(unitBean, mrdReadRequest);
    }

    /**
     * 设置/获取用户信息
     * @param data
     * @param mrdReadRequest
     */
    public void parseSettingUserInfo(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.UserInfo);
        MrdUserInfo userInfo = new MrdUserInfo();
        int[] copyData = new int[17];
        System.arraycopy(data, 2, copyData, 0, 17);
        // Weight and height are masked to 0..255. Sex is scaled by 255, so 1 becomes 255 and 0
        // stays 0. Walk and run are read only when marker byte data[6] is 0x55, and they are
        // scaled the same way. userInfo() reads a different layout with no scaling.
        userInfo.setWeight(copyData[0] & 0xff);
        userInfo.setHeight(copyData[1] & 0xff);
        userInfo.setSex(copyData[2] * 255);
        userInfo.setAge(copyData[3]);
        if (copyData[4] == 0x55) {
            userInfo.setWalk(copyData[5] * 255);
            userInfo.setRun(copyData[6] * 255);
        }
        beanToString(userInfo, mrdReadRequest);
    }

    /**
     * 运动 GPS 报告解析
     *
     * @param data
     * @param mrdReadRequest
     */
    public void parseSportReportData(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.GPS_Sport_Data);
        mrdReadRequest.setStatus(1);
        MrdSportGpsReportBean mrdGpsSportBean = new MrdSportGpsReportBean();
        // The step count joins the decimal text of three bytes: 1, 23, 45 gives "12345", which is
        // 12345. Precision, time, hemisphere and coordinates are read exactly as in
        // parseGpsSportData, and the kind reported is also GPS_Sport_Data.
        int stepData = Integer.parseInt(""+ data[2]+data[3]+data[4]);
        float horizontalPrecision = Float.parseFloat(data[5] + "." + data[6]);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.getInstance().get(Calendar.YEAR);
        calendar.set(year, data[7], data[8], data[9], data[10], data[11]);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINESE);
        String time = format.format(calendar.getTime());
        byte latitudeTypeByte = (byte) ((byte) (data[12] & 0xFF) >> 6);
        if (latitudeTypeByte == 1) {
            mrdGpsSportBean.setLatitudeType(LatitudeType.SouthLatitude.code);
        } else {
            mrdGpsSportBean.setLatitudeType(LatitudeType.NorthernLatitude.code);
        }
        int[] ints1 = new int[4];
        System.arraycopy(data, 12, ints1, 0, 4);
        String v = fill20(ints1);
        BigDecimal threedecimal = new BigDecimal(v);
        BigDecimal sixdecimal2 = new BigDecimal("1000000");
        mrdGpsSportBean.setLatitude(threedecimal.divide(sixdecimal2,6,RoundingMode.UNNECESSARY).doubleValue());
        byte longitudeTypeByte = (byte) ((byte) (data[16] & 0xFF) >> 6);
        if (longitudeTypeByte == 1) {
            mrdGpsSportBean.setLongitudeTYpe(LongitudeType.WestLongitude.code);
        } else {
            mrdGpsSportBean.setLongitudeTYpe(LongitudeType.EastLongitude.code);
        }
        System.arraycopy(data, 16, ints1, 0, 4);
        String v2 = fill20(ints1);
        BigDecimal threedecimal3 = new BigDecimal(v2);
        BigDecimal sixdecimal4 = new BigDecimal("1000000");
        mrdGpsSportBean.setLongitude(threedecimal3.divide(sixdecimal4,6, RoundingMode.UNNECESSARY).doubleValue());
        mrdGpsSportBean.setStep(stepData);
        mrdGpsSportBean.setHorizontalAccuracy(horizontalPrecision);
        mrdGpsSportBean.setTime(time);
        beanToString(mrdGpsSportBean, mrdReadRequest);
    }

    /**
     * 设置运动目标
     * @param data
     * @param mrdReadRequest
     */
    public void parseSportTargetResponse(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.SportTarget);
        SetSportTargetBean mrdSportResponseBean = new SetSportTargetBean();
        // Success means the command byte data[0] is 0x07. No status is set here; beanToString sets
        // status 1.
        mrdSportResponseBean.setSuccess(data[0] == 0x07);
        beanToString(mrdSportResponseBean, mrdReadRequest);
    }

    /**
     * UI版本信息
     * @param data
     * @param mrdReadRequest
     */
    public void parseUiVersion(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.UI_VERSION);
        mrdReadRequest.setStatus(1);
        UiVersionBean uiVersionBean = new UiVersionBean();
        // The UI version joins bytes 2-4 with dots, such as "1.0.3". up is true only for byte 5
        // equal to 1.
        String version = data[2] + "." + data[3] + "." + data[4];
        uiVersionBean.setUiVersion(version);
        uiVersionBean.setUp(data[5] == 0x01);
        beanToString(uiVersionBean, mrdReadRequest);
    }


    /**
     * Vitals Override 参数
     * @param data
     * @param mrdReadRequest
     */
    public void parseVitalsOverride(int[] data, MrdReadRequest mrdReadRequest) {
        mrdReadRequest.setMrdReadEnum(MrdReadEnum.Vitals_Override);
        mrdReadRequest.setStatus(1);
        VitalsOverrideParam vitalsOverrideParam = new VitalsOverrideParam();
        // Passes the raw byte data[2] as the override value.
        vitalsOverrideParam.setVitalsOverride(data[2]);
        beanToString(vitalsOverrideParam, mrdReadRequest);
    }


    /**
     * sleep返回
     *
     * @param sleepHis
     * @param mRequest
     */
    public void sleep(int[] sleepHis, MrdReadRequest mRequest) {
        // stateData and stateItem come from bytes 2 and 3. Five start bytes are at 4-8, five stop
        // bytes at 9-13 and a two-byte length at 14-15. The state type is byte 16.
        int stateData = sleepHis[2];
        int stateItem = sleepHis[3];
        SleepModel mModel;
        String sleepDate;
        String sleepDay;
        String sleepHour;
        String wakeDay;
        int sleepDeep;
        int sleepLight = 0;
        int sleepAwake;
        int[] sleepDateBuffer = new int[5];
        int[] sleepStopBuffer = new int[5];
        int[] sleepTimeBuffer = new int[2];
        System.arraycopy(sleepHis, 4, sleepDateBuffer, 0, 5);
        System.arraycopy(sleepHis, 9, sleepStopBuffer, 0, 5);
        System.arraycopy(sleepHis, 14, sleepTimeBuffer, 0, 2);
        sleepDate = BitUtil.bytesToDate(sleepDateBuffer, 1);
        sleepHour = BitUtil.bytesToDate(sleepStopBuffer, 1);
        int sleepLength = BitUtil.byte3ToInt(sleepTimeBuffer);
        wakeDay = BitUtil.bytesToDate(sleepStopBuffer, 4);
        int item = sleepHis[1];
        int stateLength = sleepHis[16];
        // When the stop-buffer byte at frame index 12 is 32 or more, the reported day is advanced
        // by one from the wake day; otherwise the wake day is used.
        sleepDay = sleepHis[12] >= 32 ? BitUtil.getCalculateDay(wakeDay, 1) : wakeDay;
        // Type 1 puts the length into deep, 2 into light and 3 into awake. Any other type leaves
        // all three at 0. Example: type 2 with length 45 gives light 45, deep 0 and awake 0.
        if (stateLength == 0x01) {//深度睡眠
            sleepDeep = sleepLength;
            sleepAwake = 0;
        } else if (stateLength == 0x02) {//浅睡眠
            sleepDeep = 0;
            sleepAwake = 0;
            sleepLight = sleepLength;
        } else if (stateLength == 0x03) {
            sleepAwake = sleepLength;
            sleepDeep = 0;
        } else {
            sleepDeep = 0;
            sleepAwake = 0;
        }
        mModel = new SleepModel(sleepDay, stateData, stateItem, sleepDate, sleepHour, stateLength, sleepDeep, sleepLight, sleepAwake);
        Log.i("Parse_Sleep","sleep data is "+ mModel.toString());
        beanToString(mModel, mRequest);
        switch (item) {
            case 0x00://最新数据
                mRequest.setMrdReadEnum(MrdReadEnum.SleepLast);
                break;
            case 0x01://历史数据
                mRequest.setMrdReadEnum(MrdReadEnum.SleepHistory);
                break;
            case 0x02://条目数
                mRequest.setMrdReadEnum(MrdReadEnum.SleepNum);
                break;
            default:
                break;
        }
    }

    /**
     * 当日总睡眠解析
     *
     * @param sleepHis
     * @param mRequest
     */
    public void statsSleep(int[] sleepHis, MrdReadRequest mRequest) {
        SleepModel mModel;
        int[] sleepStar = new int[4];
        int[] sleepStop = new int[4];

        // Type and the deep, light and wake durations come from byte pairs 10-11, 12-13, 14-15 and
        // 16-17 through BitUtil.doubleByteToInt. The start and stop times are four-byte second
        // counts at 2-5 and 6-9.
        int sleepType = BitUtil.doubleByteToInt(sleepHis[10], sleepHis[11]);
        int sleepTime_deep = BitUtil.doubleByteToInt(sleepHis[12], sleepHis[13]);
        int sleepTime_light = BitUtil.doubleByteToInt(sleepHis[14], sleepHis[15]);
        int sleepTime_wakenum = BitUtil.doubleByteToInt(sleepHis[16], sleepHis[17]);
        System.arraycopy(sleepHis, 2, sleepStar, 0, 4);
        System.arraycopy(sleepHis, 6, sleepStop, 0, 4);
        long sleepStarLong = BitUtil.bytesToLong(sleepStar);
        long sleepStopLong = BitUtil.bytesToLong(sleepStop);
        // A zero start time gives a summary with empty date strings but keeps the durations.
        if (sleepStarLong*1000==0) {
            mModel = new SleepModel("", sleepType, 0, "", "", 0x04, sleepTime_deep, sleepTime_light, sleepTime_wakenum);
        } else {
            long sleepStarTime = sleepStarLong*1000 - TimeZone.getDefault().getRawOffset();
            long sleepStopTime = sleepStopLong *1000 - TimeZone.getDefault().getRawOffset();
            // If the start is after the stop, the method returns without writing JSON or a kind,
            // so the request keeps whatever it held before.
            if (sleepStarTime>sleepStopTime) return;
            Date date = new Date(sleepStopTime);
            String timeHH = BitUtil.longToTimeHH(sleepStopTime);
            String day = BitUtil.getYMD(date);
            try {
                // When the value BitUtil.longToTimeHH returns for the stop time parses to 20 or
                // more, the summary is filed under the next day. A parse failure keeps the stop's
                // own day.
                if (Integer.parseInt(timeHH) >= 20) {
                    day =  BitUtil.getCalculateDay(day, 1);
                }
            }catch (Exception ignored){}
            mModel = new SleepModel(day, sleepType, 0, BitUtil.longToTime(sleepStarTime), BitUtil.longToTime(sleepStopTime), 0x04, sleepTime_deep, sleepTime_light, sleepTime_wakenum);
        }
        beanToString(mModel, mRequest);
        mRequest.setMrdReadEnum(MrdReadEnum.SleepDay);
    }

    /**
     * 步数界面返回
     *
     * @param stepHis
     * @param mrdRequest
     */

    public void step(int[] stepHis, MrdReadRequest mrdRequest) {
        // stepBuffer is the frame from index 1. The history path reads the date from bytes 3-5 and
        // the three-byte step count from bytes 8-10.
        int[] stepBuffer = new int[18];
        int[] stepNum = new int[3];
        System.arraycopy(stepHis, 1, stepBuffer, 0, 18);
        SportBean mModel = new SportBean();
        Date date;
        switch (stepBuffer[0]) {
            case CALL_Step_history_num://历史条目数
                mModel.setHisLength(stepBuffer[1]);
                mrdRequest.setMrdReadEnum(MrdReadEnum.Step_history_num);
                break;
            case CALL_Step_history://历史
                int hisLength = stepBuffer[1];
                int hisCount = stepBuffer[2];
                int[] dateBuffer = new int[3];
                System.arraycopy(stepBuffer, 3, dateBuffer, 0, 3);
                System.arraycopy(stepBuffer, 8, stepNum, 0, 3);
                String day = BitUtil.bytesToDate(dateBuffer, 4);
                int number = BitUtil.byte3ToInt(stepNum);
                mModel.setHisLength(hisLength);
                mModel.setHisCount(hisCount);
                mModel.setStepNum(number);
                mModel.setStepDay(day);
                mrdRequest.setMrdReadEnum(MrdReadEnum.Step_history);
                break;
            default://实时信息
                int[] stepnumBuffer = new int[3];
                // In real time, i*3-2 for i = 1..3 gives offsets 1, 4 and 7, which are three-byte
                // values in the order steps, mileage, calories. The date is the phone's clock at
                // parse time.
                for (int i = 1; i < 4; i++) {
                    int number2;
                    int[] mBuffer = new int[3];
                    System.arraycopy(stepBuffer, i * 3 - 2, mBuffer, 0, 3);
                    number2 = BitUtil.byte3ToInt(mBuffer);
                    stepnumBuffer[i - 1] = number2;
                }
                date = new Date();
                mModel.setStepDate(date);
                mModel.setStepDateLong(date.getTime());
                mModel.setStepDay(BitUtil.getYMD(date));
                mModel.setStepNum(stepnumBuffer[0]);
                mModel.setStepMileage(stepnumBuffer[1]);
                mModel.setStepCalorie(stepnumBuffer[2]);
                mrdRequest.setMrdReadEnum(MrdReadEnum.Step_realTime);
                break;
        }
        beanToString(mModel, mrdRequest);
    }


    /**
     * 时钟返回
     *
     * @param timeHis
     * @param mRequest
     */
    public void time(int[] timeHis, MrdReadRequest mRequest) {
        mRequest.setStatus(1);
        // Bytes 1 to 7 are each converted through BitUtil.byteOr16int and passed to SetTimeBean in
        // order.
        SetTimeBean setTimeBean = new SetTimeBean(
                BitUtil.byteOr16int(timeHis[1]),
                BitUtil.byteOr16int(timeHis[2]),
                BitUtil.byteOr16int(timeHis[3]),
                BitUtil.byteOr16int(timeHis[4]),
                BitUtil.byteOr16int(timeHis[5]),
                BitUtil.byteOr16int(timeHis[6]),
                BitUtil.byteOr16int(timeHis[7]));
        mRequest.setMrdReadEnum(MrdReadEnum.SetTime);
        beanToString(setTimeBean, mRequest);
    }

    /**
     * 个人信息返回
     *
     * @param userHis
     * @param mRequest
     */
    public void userInfo(int[] userHis, MrdReadRequest mRequest) {
        // Bytes 1 to 6 are taken unscaled and unmasked: weight, height, sex, age, walk, run.
        MrdUserInfo mrdUserInfo = new MrdUserInfo();
        mRequest.setMrdReadEnum(MrdReadEnum.UserInfo);
        mrdUserInfo.setWeight(userHis[1]);
        mrdUserInfo.setHeight(userHis[2]);
        mrdUserInfo.setSex(userHis[3]);
        mrdUserInfo.setAge(userHis[4]);
        mrdUserInfo.setWalk(userHis[5]);
        mrdUserInfo.setRun(userHis[6]);
        beanToString(mrdUserInfo, mRequest);
    }

    /**
     * Formats bytes as unpadded lowercase hex between brackets: {0x0A, (byte)0xFF} gives "[a,ff]".
     * Null gives "" and an empty array gives "[]".
     */
    public String arrayToString(byte[] value) {
        if (value == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < value.length; i++) {
                builder.append(Integer.toHexString(value[i] & 0xff));
                if (i != value.length - 1) {
                    builder.append(",");
                }
            }
            builder.append("]");
            return builder.toString();
        }
    }

}
