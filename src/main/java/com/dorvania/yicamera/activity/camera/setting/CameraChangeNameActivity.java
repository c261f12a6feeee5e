/*
 * Lets the user rename a camera, either while binding it or from its settings. onCreate picks the
 * DeviceInfo according to the CAMERA_SETTING_NAME_FROM extra, prefills the name and device id, and
 * fills a three-column grid of preset names. Tapping a preset copies it into the edit field, and a
 * text watcher highlights any preset that equals the typed text; prePos holds the highlighted
 * position for both paths. Saving trims and checks the name, sends a changed name through
 * DevicesManager.renameDevice, and on success finishes with the new name as the result. Statistics
 * are reported for each button and preset tap.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.PincodeUtil;
import com.syvolin.log.AntsLog;

import app.event.SyncOptions;

import java.util.HashMap;

import eventbus.RxBus;

public class CameraChangeNameActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "CameraChangeNameActivity";
    /**
     * Values of the CAMERA_SETTING_NAME_FROM extra; they decide where onCreate gets the device
     * from and whether a successful rename posts SyncOptions.
     */
    public static final int FROM_CAMERA_BIND = 0;
    public static final int FROM_CAMERA_SETTING = 1;
    public static final String DEVICE_INFORMATION = "DEVICE_INFORMATION";
    protected DeviceInfo mDevice;
    protected EditText edtName;
    protected TextView tvUID;
    public String cameraName, deviceId;
    public String uid;
    private Handler mHandler = new Handler();
    /**
     * Stays -1 when the extra is missing, in which case no device is loaded and saving does
     * nothing.
     */
    private int pageFrom;
    private BaseRecyclerAdapter adapter;
    private RecyclerView rvCameraNames;
    private GridLayoutManager mWarpGridLayoutManager;
    private TextView tvCopy;
    /**
     * Adapter position of the highlighted preset, or -1 for none. The preset click handler and the
     * text watcher both set it, and onBindViewData reads it for the text colour.
     */
    private int prePos = -1;
    /**
     * Loaded in initRecyclerView; the text watcher loops over it, so initRecyclerView has to run
     * before the watcher is added.
     */
    String cameraNamePreset[];

    /**
     * Lays the presets out three per row, with one item per entry in the string array.
     */
    private void initRecyclerView() {
        cameraNamePreset = getResources().getStringArray(R.array.e);
        mWarpGridLayoutManager = new GridLayoutManager(this, 3);
        rvCameraNames.setHasFixedSize(true);
        rvCameraNames.setLayoutManager(mWarpGridLayoutManager);
        adapter = new BaseRecyclerAdapter(R.layout.gm) {
            public int getItemCount() {
                return cameraNamePreset.length;
            }

            // Returning the position gives every item its own view type, so holders are never
            // reused between positions.
            public int getItemViewType(int position) {
                return position;
            }

            public void onBindViewData(AntsViewHolder holder, final int position) {
                final TextView nameView = holder.getTextView(R.id.bN0);
                nameView.setText(cameraNamePreset[position]);
                // The colour comes from prePos at bind time, so the rebind after
                // notifyDataSetChanged shows the current highlight.
                nameView.setTextColor(position == prePos ? getResources().getColor(R.color.B4) : getResources().getColor(R.color.Q3));
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setText runs the text watcher at once, which clears the old highlight
                        // and sets prePos to the matching preset. prePos is then set to this
                        // position explicitly, and the rebind requested by notifyDataSetChanged
                        // recolours the items from it.
                        edtName.setText(nameView.getText());
                        edtName.setSelection(edtName.getText().length());
                        adapter.notifyDataSetChanged();
                        prePos = position;

                        //统计
                        HashMap<String, String> map = new HashMap<>();
                        map.put("YiPage_SettingList_camera_demand scenarios_click", "success");
                        StatisticHelper.reportEvent(CameraChangeNameActivity.this, "YiPage_SettingList_camera_name_click", map);
                    }
                });
            }

            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

        };
        rvCameraNames.setAdapter(adapter);
    }

    /**
     * Hides the soft keyboard for the edit field's window. Null arguments return silently, and a
     * failure is only printed.
     */
    private void closeKeybord(EditText mEditText, Context mContext) {
        if (mContext == null || mEditText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Save, clear and copy share one statistics map; each branch adds its own key before
        // reporting under the same event name.
        HashMap<String, String> map = new HashMap<>();
        if (view.getId() == R.id.C9) {
            //统计
            map.put("YiPage_SettingList_camera_save_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_camera_name_click", map);
            doSaveDevice();
        } else if (view.getId() == R.id.oe) {
            //统计
            edtName.setText("");
            // The setText above also runs the text watcher, which removes any preset highlight.
            map.put("YiPage_SettingList_camera_rename_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_camera_name_click", map);
        } else if (view.getId() == R.id.jP0) {
            //统计
            map.put("YiPage_SettingList_camera_Copy number_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_camera_name_click", map);

            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The device id is copied and a centred toast shown only when a device is loaded and
            // its id is non-empty; otherwise the tap only reports the statistic.
            if (mDevice != null && !TextUtils.isEmpty(mDevice.showDid)) {
                cm.setText(mDevice.showDid + "");

                Toast toast = Toast.makeText(CameraChangeNameActivity.this, getResources().getString(R.string.qA0), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * An empty name after trimming shows a toast and keeps the screen open, and with no device
     * loaded nothing happens. An unchanged name finishes without a server call or a result, so the
     * caller receives RESULT_CANCELED; any other name goes to the server.
     */
    private void doSaveDevice() {
        cameraName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(cameraName)) {
            getHelper().showToast(R.string.FK0);
            return;
        }
        if (mDevice != null) {
            if (cameraName.equals(mDevice.nickName)) {
                //没有修改
                finish();
            } else {
                Log.i("TAG", "---" + cameraName);
                updateDeviceToServer(cameraName);
            }
        }
    }

    private void updateDeviceToServer(final String s) {
        // showLoading(1) and dismissLoading(1) bracket the request with the same argument; the
        // loading state is dismissed before success or failure is handled.
        showLoading(1);
        DevicesManager.getInstance().renameDevice(mDevice, s, new DevicesManager.ResultCallback<Void>() {
            @Override
            public void onResult2(boolean success, int errCode, Void aVoid) {
                dismissLoading(1);
                if (success) {
                    //统计
                    StatisticHelper.onClick(CameraChangeNameActivity.this, StatisticHelper.ClickEvent.RENAME);
                    Log.i("TAG", "-pageFrom--" + pageFrom);
                    // Both branches return the new name under CAMERA_SETTING_NAME with RESULT_OK.
                    // Only callers other than binding, including a missing extra (-1), also get a
                    // SyncOptions event on RxBus.
                    if (pageFrom == FROM_CAMERA_BIND) {
                        Intent intent = new Intent();
                        intent.putExtra("CAMERA_SETTING_NAME", s);
                        Log.i("TAG", "pageFrom:" + pageFrom);
                        setResult(RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("CAMERA_SETTING_NAME", s);
                        setResult(RESULT_OK, intent);
                        Log.i("TAG", "intent1:" + intent);
                        RxBus.getInstance().post(new SyncOptions());
                    }

                    finish();
                } else {
                    // On failure the screen stays open with the entered name, so the user can save
                    // again.
                    getHelper().showToast(R.string.fp1);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g1);
        setTitle(R.string.YT0);
        edtName = (EditText) findViewById(R.id.Il);
        tvUID = (TextView) findViewById(R.id.F11);
        tvCopy = (TextView) findViewById(R.id.jP0);
        rvCameraNames = findView(R.id.kn0);
        findView(R.id.C9).setOnClickListener(this);
        findView(R.id.oe).setOnClickListener(this);
        tvCopy.setOnClickListener(this);

        edtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //关闭键盘
                    closeKeybord(edtName, CameraChangeNameActivity.this);
                }
                return false;
            }
        });

        initRecyclerView();

        // From settings the device is looked up by the "uid" extra; from binding it is
        // deserialized from DEVICE_INFORMATION. Any other value leaves mDevice null.
        Intent intent = getIntent();
        pageFrom = intent.getIntExtra("CAMERA_SETTING_NAME_FROM", -1);
        if (pageFrom == FROM_CAMERA_SETTING) {
            uid = getIntent().getStringExtra("uid");
            mDevice = DevicesManager.getInstance().findByUid(uid);
        } else if (pageFrom == FROM_CAMERA_BIND) {
            mDevice = (DeviceInfo) intent.getSerializableExtra(DEVICE_INFORMATION);
        }
        AntsLog.d(TAG, "pageFrom=" + pageFrom + " mDevice=" + mDevice);
        if (mDevice != null) {
            // The prefill runs before the text watcher is added below, so it does not highlight a
            // preset even if the nickname equals one.
            edtName.setText(mDevice.nickName);
            edtName.setSelection(edtName.getText().length());
            // A null or empty showDid is shown as an empty id after the label.
            deviceId = TextUtils.isEmpty(mDevice.showDid) ? "" : mDevice.showDid;
            tvUID.setText(getString(R.string.DL2) + ": " + deviceId);
            AntsLog.d(TAG, "mDevice.UID=" + mDevice.UID + " AntsUtil.showDeviceId(mDevice.UID, true)="
                    + PincodeUtil.getShowDeviceId(mDevice.UID, true));
        }
        // Shows the keyboard for the focused view 200 ms later, and any exception is only printed.
        // onDestroy removes this callback if the screen closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing text equal to the preset at index 2 clears the old highlight,
                // recolours item 2 and sets prePos to 2. If several presets equal the text, each
                // one is recoloured and prePos ends on the last.
                String inputName = s.toString().trim();
                if (prePos != -1) {
                    //清除上一次的高亮
                    changeItemBg(prePos, false);
                    prePos = -1;
                }

                for (int i = 0; i < cameraNamePreset.length; i++) {
                    if (inputName.equals(cameraNamePreset[i])) {
                        //高亮
                        changeItemBg(i, true);
                        prePos = i;
                    }
                }
            }
        });
    }

    /**
     * findViewByPosition looks up the attached view for the preset's adapter position. A null
     * child is skipped.
     */
    private void changeItemBg(int pos, boolean isInput) {
        View view = rvCameraNames.getLayoutManager().findViewByPosition(pos);
        if (view != null) {
            TextView tv = view.findViewById(R.id.bN0);
            // The background is set in both cases, so only the text colour marks the highlight.
            tv.setBackgroundResource(R.drawable.Ug);
            //输入的
            tv.setTextColor(isInput ? getResources().getColor(R.color.B4)
                    : getResources().getColor(R.color.Q3));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending keyboard runnable. The handler is then nulled, so nothing may post to
        // it afterwards.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
