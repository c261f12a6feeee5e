/*
 * Builds a form that fetches device tag groups from the cloud, shows them in one list and the
 * selected group's sub-tags in another, and binds the chosen tag and sub-tag to a device uid. The
 * constructor posts requestRunnable. Its requestData call posts itself again after a string
 * response, a non-success code or a JSON error, as long as the view is attached; a success stores
 * data and runs updateView. The group click, the sub-tag click and the name field's watcher share
 * deviceTagBean, childBeans, tagId and subTagId, which saveDevice reads later.
 */
package com.dorvania.yicamera.bingdevicesuccess;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.DeviceTagInfo;
import com.dorvania.yicamera.bingdevicesuccess.adapter.SelectNameAdapter;
import com.dorvania.yicamera.bingdevicesuccess.adapter.SelectUseAdapter;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BingDeviceSuccessView extends LinearLayout implements View.OnClickListener {
    private final String TAG = "BingDeviceSuccessView";

    private RecyclerView rc_user_select;
    private FrameLayout fl_zdy;
    private EditText et_zdy;
    private TextView tv_zdy;
    private EditText etCameraName;
    private RecyclerView rc_name;

    private SelectUseAdapter adapter;
    private SelectNameAdapter selectNameAdapter;
    /**
     * Tag groups from the last successful request; null until one succeeds, which
     * onAttachedToWindow checks to decide whether to request again.
     */
    private ArrayList<DeviceTagInfo.DeviceTagBean> data;

    /**
     * Sub-tags of the currently selected group; containsName searches this list, and subTagId is
     * taken from it by index.
     */
    private ArrayList<DeviceTagInfo.DeviceTagBean.DeviceTagChildBean> childBeans;
    private DeviceTagInfo.DeviceTagBean deviceTagBean;
    /**
     * Id of the sub-tag whose name equals the camera name field, or empty when none matches.
     */
    private String subTagId;
    /**
     * Group id set only by a sub-tag click and cleared by a group click; when empty, saveDevice
     * falls back to deviceTagBean's id.
     */
    private String tagId;
    /**
     * Set on detach and cleared on attach; retries are posted only while it is false.
     */
    private boolean detached;

    private Handler handler = new Handler();

    /**
     * Posted rather than called directly, so a pending run can be removed with removeCallbacks
     * before another is posted.
     */
    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };

    public BingDeviceSuccessView(Context context) {
        this(context, null);
    }

    public BingDeviceSuccessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The first request runs on a later looper turn, not inside the constructor.
        handler.post(requestRunnable);
    }

    /**
     * Returns the index of the first sub-tag whose name equals name exactly, or -1 when childBeans
     * is null, name is empty or nothing matches; e.g. "A" against sub-tags ["B","A"] gives 1.
     */
    private int containsName(String name) {
        if (childBeans == null || TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < childBeans.size(); i++) {
            if (TextUtils.equals(name, childBeans.get(i).getSubTagName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scales by display density and truncates; at density 2.0, 12 dp becomes 24 px.
     */
    private int dp2Px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.Rb, this, true);
        fl_zdy = view.findViewById(R.id.ys);
        et_zdy = view.findViewById(R.id.Ln);
        tv_zdy = view.findViewById(R.id.y71);
        tv_zdy.setOnClickListener(this);
        etCameraName = view.findViewById(R.id.um);
        rc_user_select = view.findViewById(R.id.Cg0);
        rc_name = view.findViewById(R.id.Bg0);

        // Both lists get 12 dp gaps; SpaceItemDecoration treats every third item as the start of a
        // row.
        rc_user_select.addItemDecoration(new SpaceItemDecoration(dp2Px(12)));
        rc_name.addItemDecoration(new SpaceItemDecoration(dp2Px(12)));

        LinearLayoutManager manager = new FullyLinearLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rc_user_select.setLayoutManager(manager);
        rc_name.setLayoutManager(new FullyLinearLayoutManager(context, 3));
        adapter = new SelectUseAdapter(R.layout.Tb);
        // Selecting a group clears tagId, so saveDevice binds this group's own id unless a sub-tag
        // is clicked afterwards. The last item in data opens the custom-name field. The field is
        // prefilled with the item's current name unless that name equals the R.string.Jh1 text, in
        // which case it starts empty. Any other item hides the field.
        adapter.setItemClick((deviceTagBean, position) -> {
            this.deviceTagBean = deviceTagBean;
            tagId = "";
            if (position == data.size() - 1) {
                fl_zdy.setVisibility(VISIBLE);
                if (TextUtils.equals(this.deviceTagBean.getTagName(), getContext().getString(R.string.Jh1))) {
                    et_zdy.setText("");
                } else {
                    et_zdy.setText(this.deviceTagBean.getTagName());
                }
            } else {
                fl_zdy.setVisibility(GONE);
            }
            // The sub-tag list switches to the new group and the current camera name is matched
            // against it, so an earlier name can preselect a sub-tag; e.g. a name equal to the
            // third sub-tag gives position 2 and sets that sub-tag's id.
            childBeans = deviceTagBean.getDeviceTagChildBeans();
            selectNameAdapter.setData(childBeans, containsName(etCameraName.getText().toString()));
            int name_id = containsName(etCameraName.getText().toString());
            if (name_id == -1) {
                subTagId = "";
            } else subTagId = childBeans.get(name_id).getId();
            AntsLog.e("===", "==id=" + subTagId);
            AntsLog.e("===", "==tagId=" + tagId);
        });
        rc_user_select.setAdapter(adapter);

        selectNameAdapter = new SelectNameAdapter(R.layout.Sb);
        // A sub-tag click sets both ids from the sub-tag and writes its name into the camera name
        // field. That text change fires the watcher below, which recomputes subTagId from the new
        // name.
        selectNameAdapter.setItemClick((deviceTagChildInfo, position) -> {
            //请求保存的
            tagId = deviceTagChildInfo.getTagId();
            subTagId = deviceTagChildInfo.getId();
            AntsLog.e("===", "==id=" + subTagId);
            AntsLog.e("===", "==tagId=" + tagId);
            etCameraName.setText(deviceTagChildInfo.getSubTagName());
            selectNameAdapter.setPosition(position);

        });
        etCameraName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-matches the whole text, so typing a sub-tag's exact name selects
                // it and any other text clears the selection with -1. childBeans is non-null
                // whenever position is not -1, because containsName returns -1 for a null list.
                int position = containsName(etCameraName.getText().toString());
                if (position == -1) {
                    subTagId = "";
                } else subTagId = childBeans.get(position).getId();
                selectNameAdapter.setPosition(position);
                AntsLog.e("===", "==id=" + subTagId);
                AntsLog.e("===", "==tagId=" + tagId);
            }
        });
        rc_name.setAdapter(selectNameAdapter);
    }


    /**
     * Feeds the groups to the first list. Each group named "看家" becomes deviceTagBean and supplies
     * its sub-tags, so saveDevice can work without a click; if several match, the last one wins.
     * tagId is left unchanged here.
     */
    private void updateView() {
        adapter.setData(data);
        //默认选中  名字
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getTagName(), "看家")) {
                childBeans = data.get(i).getDeviceTagChildBeans();
                deviceTagBean = data.get(i);
                selectNameAdapter.setData(childBeans, containsName(etCameraName.getText().toString()));
            }
        }
    }


    /**
     * Returns the trimmed text, or the field's hint when the text is empty or only spaces.
     */
    public String getCameraName() {
        if (!TextUtils.isEmpty(etCameraName.getText().toString().trim())) {
            return etCameraName.getText().toString().trim();
        } else return etCameraName.getHint().toString();
    }


    @Override
    public void onClick(View v) {
        // Only tv_zdy is handled here. A blank custom name falls back to the R.string.Jh1 text
        // before it is handed to the adapter, and the custom-name field is hidden.
        switch (v.getId()) {
            case R.id.y71:
                String zdyName = TextUtils.isEmpty(et_zdy.getText().toString().trim()) ? getContext().getString(R.string.Jh1) :
                        et_zdy.getText().toString().trim();
                fl_zdy.setVisibility(GONE);
                adapter.updateZyiName(zdyName);
                break;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests again only if the view was detached before any data arrived, because detaching
        // removed the queued request. On the first attach detached is false, so the constructor's
        // post is used.
        if (detached && data == null) {
            handler.removeCallbacks(requestRunnable);
            handler.post(requestRunnable);
        }
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Clearing every queued callback stops the retry loop while the view is off-screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the client from the current user's token and secret and fetches the tag list; every
     * outcome except success posts another run.
     */
    public void requestData() {
        new CloudApi3(AlertPushManager.getInstance().getUser().getUserToken(),
                AlertPushManager.getInstance().getUser().getTokenSecret())
                .getDeviceTagList(getContext(), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int i, String s) {
                        AntsLog.e(TAG, "=error==" + s);
                        // A string response counts as failure and is retried at once while the
                        // view is attached.
                        handler.removeCallbacks(requestRunnable);
                        if (!detached) handler.post(requestRunnable);
                    }

                    @Override
                    public void handleJsonResponse(int i, JSONObject jSONObject) {
                        AntsLog.e(TAG, "===" + jSONObject.toString());
                        try {
                            // Only code "20000" counts as success. Each group is copied field by
                            // field and its subTagList items are parsed with Gson; a missing key
                            // throws JSONException and leads to the retry below.
                            if (TextUtils.equals(jSONObject.getString("code"), "20000")) {
                                DeviceTagInfo deviceTagInfo = new DeviceTagInfo();
                                ArrayList<DeviceTagInfo.DeviceTagBean> deviceTagBeansList = new ArrayList<>();
                                JSONArray data = jSONObject.getJSONArray("data");
                                for (int j = 0; j < data.length(); j++) {
                                    JSONObject obj = data.getJSONObject(j);
                                    DeviceTagInfo.DeviceTagBean deviceTagBean = new DeviceTagInfo.DeviceTagBean();
                                    deviceTagBean.setTagOrder(obj.getString("tagOrder"));
                                    deviceTagBean.setUpdatedBy(obj.getString("updatedBy"));
                                    deviceTagBean.setHumanFlag(obj.getInt("humanFlag"));
                                    deviceTagBean.setTagName(obj.getString("tagName"));
                                    deviceTagBean.setPushType(obj.getInt("pushType"));
                                    deviceTagBean.setAudioDecibel(obj.getInt("audioDecibel"));
                                    deviceTagBean.setAudioFlag(obj.getInt("audioFlag"));
                                    deviceTagBean.setCreatedBy(obj.getString("createdBy"));
                                    deviceTagBean.setPushSensitivity(obj.getInt("pushSensitivity"));
                                    deviceTagBean.setId(obj.getString("id"));
                                    deviceTagBean.setTimePeriods(obj.getString("timePeriods"));
                                    deviceTagBean.setPushInterval(obj.getInt("pushInterval"));
                                    deviceTagBean.setMoveFlag(obj.getInt("moveFlag"));
                                    ArrayList<DeviceTagInfo.DeviceTagBean.DeviceTagChildBean> childBeans = new ArrayList<>();
                                    JSONArray subTagList = obj.getJSONArray("subTagList");
                                    for (int k = 0; k < subTagList.length(); k++) {
                                        childBeans.add(new Gson().fromJson(subTagList.get(k).toString(), DeviceTagInfo.DeviceTagBean.DeviceTagChildBean.class));
                                    }
                                    deviceTagBean.setDeviceTagChildBeans(childBeans);
                                    deviceTagBeansList.add(deviceTagBean);
                                }
                                deviceTagInfo.setDeviceTagBeans(deviceTagBeansList);

                                // The outer field is named explicitly because the local JSONArray
                                // called data shadows it.
                                BingDeviceSuccessView.this.data = deviceTagInfo.getDeviceTagBeans();
                                updateView();
                                handler.removeCallbacks(requestRunnable);
                            } else {
                                handler.removeCallbacks(requestRunnable);
                                if (!detached) handler.post(requestRunnable);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.removeCallbacks(requestRunnable);
                            if (!detached) handler.post(requestRunnable);
                        }

                    }
                });
    }

    /**
     * Stores deviceTagBean under uid in DeviceManager's tag map, then sends the binding; the reply
     * is only logged.
     */
    public void saveDevice(String uid) {
        if (deviceTagBean == null) return;
        DeviceManager.getInstance().getDeviceTags().put(uid, deviceTagBean);
        CloudApi3 cloudApi3 = new CloudApi3(AlertPushManager.getInstance().getUser().getUserToken(),
                AlertPushManager.getInstance().getUser().getTokenSecret());
        AntsLog.e("===", "==saveDevice=111=deviceTagBean.getTagName=" + deviceTagBean.getTagName());
        AntsLog.e("===", "==adapter.getZdyNname()=" + adapter.getZdyNname());
        // The adapter's custom name is sent only when the selected group's tag name is empty;
        // otherwise an empty string is sent.
        String zdyNname = TextUtils.isEmpty(deviceTagBean.getTagName()) ? adapter.getZdyNname() : "";
        // Prefers tagId from a sub-tag click, else the group's id; e.g. with tagId empty and a
        // group id of "7", "7" is bound.
        String tagIdToBind = TextUtils.isEmpty(tagId) && deviceTagBean != null ? deviceTagBean.getId() : tagId;
        cloudApi3.bindIotTag(zdyNname, uid, tagIdToBind, subTagId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int i, String s) {
                AntsLog.e("===", "==saveDevice=response:" + s);
            }

            @Override
            public void handleJsonResponse(int i, JSONObject jSONObject) {
                AntsLog.e("===", "==saveDevice=" + jSONObject.toString());
            }
        });
    }

    /**
     * Gives each item the given space on its left and bottom, except items at positions 0, 3, 6
     * and so on, which get no left space and so sit flush with the list edge.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = outRect.left = space;
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }

        }
    }

    /**
     * Null and empty both clear the field. Each call fires the text watcher, which re-matches
     * subTagId.
     */
    public void setCameraName(String cameraName) {
        if (TextUtils.isEmpty(cameraName)) {
            etCameraName.setText("");
        } else etCameraName.setText(cameraName);
    }
}
