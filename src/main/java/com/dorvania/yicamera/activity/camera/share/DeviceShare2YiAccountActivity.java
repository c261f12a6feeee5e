/*
 * Lets the user type, or pick from a drop-down, a phone number or email, looks that account up
 * through DeviceShareManager, and shows a confirmation dialog with the found user's id, nickname
 * and avatar. Confirming sends a share invitation for the device named by the "uid" extra, with
 * the "access_right" extra as its right. Each looked-up account is remembered as a single-entry
 * map of user id to typed account. These maps go into dataContacts, are saved as JSON in
 * SecurePreferences, and are flattened into contacts for ContactAdapter. After a successful send
 * the screen finishes or opens DeviceShareActivity, depending on the DEVICE_SHARE_FROM_BIND extra.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareSearchUserInfo;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;

import model.InvitationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceShare2YiAccountActivity extends SimpleBarRootActivity {

    private static final String TAG = "DeviceShare2YiAccountActivity";
    TextView btnShare;
    ImageView ivDrag;
    LinearLayout llEdit;
    AutoCompleteTextView actvShareAccount;
    /**
     * Trimmed input captured by searchUserInfo; addContact reads it later, so a lookup must run
     * before a contact can be stored.
     */
    String account;
    boolean fromBind;
    /**
     * Flattened account strings handed to ContactAdapter as the same list instance, so values
     * appended here show up after notifyDataSetChanged until the filter swaps in its own list. It
     * holds a single empty string when nothing is saved.
     */
    ArrayList<String> contacts = new ArrayList<>();
    /**
     * Recent contacts, oldest first, each a map from user id to the account string the user typed.
     */
    List<Map<String, String>> dataContacts;
    /**
     * Changed only by clicks on the drag icon, to decide whether the next click shows or hides the
     * drop-down.
     */
    private boolean isPopupShowing = false;
    /**
     * Device id, passed on to the share request and to DeviceShareActivity.
     */
    String uid;
    private String right;
    private Intent intent;
    ContactAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        setContentView(R.layout.j3);
        setTitle(R.string.yr2);
        intent = getIntent();
        right = intent.getStringExtra("access_right");
        AntsLog.e(TAG, "right:" + right);
        uid = intent.getStringExtra("uid");

        // When true, a successful share simply finishes this screen instead of opening the share
        // manager.
        fromBind = intent.getBooleanExtra("DEVICE_SHARE_FROM_BIND", false);
        // getRecentContacts returns null when nothing is stored; ContactProcess then creates an
        // empty list so addContact can append to it.
        dataContacts = getRecentContacts("deviceShareRecentContacts");
        ContactProcess(dataContacts);
        // Runs after ContactProcess so the adapter is built over an already filled contacts list.
        initView();
    }

    private void initView() {
        btnShare = (TextView) findView(R.id.J9);
        ivDrag = (ImageView) findView(R.id.UF);
        llEdit = (LinearLayout) findView(R.id.yT);
        actvShareAccount = (AutoCompleteTextView) findView(R.id.b1);
        ivDrag.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // Stays disabled until textWatcher sees non-empty trimmed text.
        btnShare.setEnabled(false);
        actvShareAccount.addTextChangedListener(textWatcher);
        actvShareAccount.setHorizontallyScrolling(true);
        actvShareAccount.setOnClickListener(this);
        mAdapter = new ContactAdapter(this, contacts);
        actvShareAccount.setAdapter(mAdapter);
        // The edit row's width is only known after layout. This listener copies it to the
        // drop-down once and then removes itself so it does not run on every layout pass.
        llEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int width = llEdit.getWidth();
                actvShareAccount.setDropDownWidth(width);
                llEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Appends every value of every map to contacts, in list order; contacts itself is not cleared
     * here.
     */
    private void ContactProcess(List<Map<String, String>> contactmap) {
        if (contactmap == null) {
            dataContacts = new LinkedList<Map<String, String>>();
        } else {
            for (int i = 0; i < contactmap.size(); i++) {
                for (Map.Entry<String, String> entry : contactmap.get(i).entrySet()) {
                    contacts.add(entry.getValue());
                }
            }
        }
        // Keeps the adapter non-empty; the filter skips empty values, so this entry never matches
        // typed text.
        if (contacts.size() == 0) {
            contacts.add("");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.J9:
                searchUserInfo(right);
                break;
            case R.id.UF:
                // Flips the flag first, so the first click shows the list and the second hides it.
                isPopupShowing = !isPopupShowing;
                if (isPopupShowing) {
                    actvShareAccount.showDropDown();
                } else {
                    actvShareAccount.dismissDropDown();
                }
                break;
            case R.id.b1:
                AntsLog.d(TAG, "onclick actvShareAccount");
                break;

        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty, matching the trim done by searchUserInfo.
            String account = actvShareAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) btnShare.setEnabled(false);
            else btnShare.setEnabled(true);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    /**
     * The input is tested as a phone number first and only then as an email, so exactly one of
     * phone and email is non-null in the request.
     */
    private void searchUserInfo(final String right) {
        String phone = null, email = null;
        account = actvShareAccount.getText().toString().trim();
        AntsLog.d(TAG, "searchUserInfo account=" + account);
        if (ValidatorUtil.isValidPhoneNumber(account)) {
            phone = account;
        } else if (ValidatorUtil.isValidEmail(account)) {
            email = account;
        } else {
            // Input that is neither a phone number nor an email gets a message, and no request is
            // made.
            getHelper().showMessage(R.string.eU2);
            return;
        }
        showLoading();
        DeviceShareManager.getInstance().searchUserInfo(null, phone, email, new ApiCallback<DeviceShareSearchUserInfo>() {

            @Override
            public void onSuccess(int respnoseCode, DeviceShareSearchUserInfo result) {
                dismissLoading();
                String localUserId = AccountManager.getInstance().getUser().getUserAccount();
                AntsLog.d(TAG, "localUserId=" + localUserId);
                // A lookup that returns the signed-in user's own account shows a message and
                // stops, so no share dialog opens for oneself.
                if (result.getUserId().equals(localUserId)) {
                    getHelper().showMessage(R.string.rQ0);
                } else {
                    // The contact is stored before the confirmation dialog, so it is remembered
                    // even if the user cancels.
                    addContactToRecents(DeviceShare2YiAccountActivity.this, result);
                    showShareSuccessDialog(DeviceShare2YiAccountActivity.this, right, result);
                }
            }

            @Override
            public void onFailure(int errCode, Bundle errInfo) {
                dismissLoading();
                // Error code 20200 gets its own message; every other failure gets the generic one.
                if (errCode == 20200) {
                    getHelper().showMessage(R.string.sQ0);
                } else {
                    getHelper().showMessage(R.string.YI0);
                }
            }
        });
    }

    /**
     * Skips the add when the typed account already appears as a value in any stored map. Otherwise
     * the oldest entry is dropped once three are stored. For example [A, B, C] plus D becomes [B,
     * C, D], which is saved and pushed to the adapter.
     */
    private void addContact(DeviceShareSearchUserInfo userInfo) {
        boolean isExist = false;
        for (int i = 0; i < dataContacts.size(); i++) {
            for (Map.Entry<String, String> entry : (dataContacts.get(i)).entrySet()) {
                if (account.equals(entry.getValue())) isExist = true;
            }
        }
        if (!isExist) {
            Map<String, String> map = new LinkedHashMap();
            map.put(userInfo.getUserId(), account);
            if (dataContacts.size() >= 3) dataContacts.remove(0);
            dataContacts.add(map);
            saveRecentContacts("deviceShareRecentContacts", dataContacts);
            ContactProcess(dataContacts);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early for an empty URL, and when the activity is finishing or destroyed, because
     * Glide.with rejects a destroyed activity.
     */
    private void setUserIcon(final ImageView iv, String urlPic) {
        if (TextUtils.isEmpty(urlPic)) return;
        if (this.isFinishing() || isDestroyed()) {
            return;
        }
        Glide.with(this).asBitmap().load(urlPic)
                .listener(new RequestListener<Bitmap>() {

                    // Returning false lets Glide go on with its default handling and set the
                    // bitmap on the target.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                }).placeholder(R.drawable.n10).centerCrop().into(iv);
    }

    /**
     * The dialog shows the found user's id in the account field. Its left button sends the share
     * for this screen's uid, and the right button or close icon only dismiss it.
     */
    private void deviceShareSuccessDialog(final String right, final DeviceShareSearchUserInfo userInfo) {
        View contentView = getLayoutInflater().inflate(R.layout.uf, null);
        Button btnCancel = (Button) contentView.findViewById(R.id.h9);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.SE);
        ImageView ivAvator = (ImageView) contentView.findViewById(R.id.JK);
        TextView tvNickname = (TextView) contentView.findViewById(R.id.l21);
        TextView tvAccount = (TextView) contentView.findViewById(R.id.eK0);
        tvAccount.setText(userInfo.getUserId());
        tvNickname.setText(userInfo.getNickName());
        setUserIcon(ivAvator, userInfo.getImageUrl());
        getHelper().showContentDialogWithCustomButtons(contentView, btnCancel, ivClose, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                sendShareMessage(DeviceShare2YiAccountActivity.this, right, userInfo, uid);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    private void sendDeviceShareMessage(String right, final DeviceShareSearchUserInfo userInfo, String uid) {
        showLoading();
        // The share is sent with the access right, the device uid, two null arguments, the
        // constant 2 and the target's user id.
        DeviceShareManager.getInstance().sendShareMessage(right, uid, null, null, 2, userInfo.getUserId(), new DeviceShareManager.ResultCallback<InvitationInfo>() {
            @Override
            public void onResult(boolean success, int code, InvitationInfo result) {
                dismissLoading();
                if (success) {
                    // The success text differs depending on whether the app talks to the China
                    // server.
                    if (CountryManager.isChinaServer()) {
                        getHelper().showMessage(R.string.Wq2);
                    } else {
                        getHelper().showMessage(R.string.kH);
                    }
                    if (fromBind) finish();
                    else gotoDeviceShareManagerActivity();
                } else {
                    // Codes 41412, 41413 and 41402 each get their own response, with 41412 opening
                    // a dialog instead of a toast; any other code gets a generic message.
                    if (41412 == code) {
                        deviceShareExisting4AccountDialog();
                    } else if (41413 == code) {
                        getHelper().showMessage(R.string.qQ0);
                    } else if (41402 == code) {
                        getHelper().showMessage(R.string.ok1);
                    } else {
                        getHelper().showMessage(R.string.kQ0);
                    }
                }
            }
        });
    }

    private void deviceShareExisting4AccountDialog() {
        getHelper().showMessageDialog(R.string.vQ0, false, null);
    }

    private void gotoDeviceShareManagerActivity() {
        // Hands the device uid on and finishes this screen, so back navigation skips it.
        Intent intent = new Intent(this, DeviceShareActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
        finish();
    }

    /**
     * Supplies the auto-complete rows and a prefix filter over a list of account strings.
     */
    public static class ContactAdapter extends BaseAdapter implements Filterable {
        public ArrayList<String> contacts;

        /**
         * The unfiltered contacts
         */
        public ArrayList<String> filteredContacts;

        /**
         * The context this adapter is running in
         */
        public Context context;

        /**
         * The filter for this adapter
         */
        public ContactFilter filter;


        @Override
        public int getCount() {
            // A null list counts as zero rows, although the filter may replace contacts at any
            // time.
            return contacts == null ? 0 : contacts.size();
        }

        /**
         * @see Filterable#getFilter()
         */
        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new ContactFilter();
            }
            return filter;
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's ViewHolder from its tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.Wm, null);
                holder = new ViewHolder();
                holder.nameText = convertView.findViewById(R.id.iE0);
                holder.divider = convertView.findViewById(R.id.nO);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(contacts.get(position));
            return convertView;
        }

        /**
         * Keeps the caller's list instance rather than copying it.
         */
        public ContactAdapter(Context context, ArrayList<String> contacts) {
            this.context = context;
            this.contacts = contacts;
        }

        /**
         * View Holder for items in the autocomplete list
         */
        public static class ViewHolder {
            public TextView nameText;
            public View divider;
        }

        /**
         * Filter which keeps the contacts starting with the lower-cased search string
         */
        public class ContactFilter extends Filter {
            @Override
            public FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                {
                    // The snapshot is taken on the first filtering pass and reused by every later
                    // call, so the full list can be restored when the prefix is cleared.
                    if (filteredContacts == null) {
                        // Saves the unfiltered data
                        filteredContacts = new ArrayList<String>(contacts);
                    }
                    if (prefix == null || prefix.length() == 0) {
                        // Returns the whole list
                        ArrayList<String> list = filteredContacts;
                        results.values = list;
                        results.count = list.size();
                    } else {

                        String prefixString = prefix.toString().toLowerCase();

                        ArrayList<String> unfilteredValues = filteredContacts;
                        int count = unfilteredValues.size();

                        // Creates the new filtered list
                        ArrayList<String> newValues = new ArrayList<String>(count);

                        for (int i = 0; i < count; i++) {
                            String value = unfilteredValues.get(i);

                            // Adds the list item to the new list
                            // if the string matches currently string being checked
                            if (!TextUtils.isEmpty(value)) {
                                if (value.toLowerCase().startsWith(prefixString)) {
                                    newValues.add(value);
                                }
                            }
                        }

                        results.values = newValues;
                        results.count = newValues.size();
                    }
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Update values with filtered values
                contacts = (ArrayList<String>) results.values;
                // An empty result invalidates the data set, so the drop-down is told there is
                // nothing to show.
                if (results.count > 0) notifyDataSetChanged();
                else notifyDataSetInvalidated();

            }
        }
    }

    /**
     * These static wrappers let the anonymous callbacks and dialog listeners reach this activity's
     * private methods.
     */
    public static void addContactToRecents(DeviceShare2YiAccountActivity activity, DeviceShareSearchUserInfo userInfo) {
        activity.addContact(userInfo);
    }

    public static void showExistingAccountDialog(DeviceShare2YiAccountActivity activity) {
        activity.deviceShareExisting4AccountDialog();
    }

    public static void showShareSuccessDialog(DeviceShare2YiAccountActivity activity, String right, DeviceShareSearchUserInfo userInfo) {
        activity.deviceShareSuccessDialog(right, userInfo);
    }

    public static void gotoShareManager(DeviceShare2YiAccountActivity activity) {
        activity.gotoDeviceShareManagerActivity();
    }

    public static void sendShareMessage(DeviceShare2YiAccountActivity activity, String right, DeviceShareSearchUserInfo userInfo, String uid) {
        activity.sendDeviceShareMessage(right, userInfo, uid);
    }

    /**
     * Get Recent Contacts for Prefs File
     *
     * @return Saved Contacts, the order is based on the order of the array, or null if none are saved
     */
    public List<Map<String, String>> getRecentContacts(String key) {
        List<Map<String, String>> contacts
                = new LinkedList<Map<String, String>>();
        String contactJson = SecurePreferences.getDefault().getString(key);

        // Returns null rather than an empty list when nothing is stored, which ContactProcess
        // checks for.
        if (TextUtils.isEmpty(contactJson))
            return null;

        try {
            JSONArray a = new JSONArray(contactJson);
            for (int i = 0; i < a.length(); i++) {
                JSONObject j = a.getJSONObject(i);
                Map<String, String> kv = new LinkedHashMap<String, String>();
                JSONArray names = j.names();
                if (names != null) {
                    for (int k = 0; k < names.length(); k++) {
                        String name = names.getString(k);
                        String contact = j.getString(name);
                        kv.put(name, contact);
                    }
                }
                contacts.add(kv);
            }
        } catch (JSONException e) {
        }
        return contacts;
    }

    /**
     * Save recent contacts to Prefs File
     */
    public void saveRecentContacts(String key, List<Map<String, String>> contacts) {
        // Each map becomes one JSON object of its entries, and the objects are written as a JSON
        // array. A null list deletes the stored key instead.
        if (contacts != null) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < contacts.size(); i++) {
                Map map = contacts.get(i);
                Iterator it = map.entrySet().iterator();
                JSONObject object = new JSONObject();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    try {
                        // The casts assume every key and value is a String, as addContact stores
                        // them.
                        object.put((String) pairs.getKey(), (String) pairs.getValue());
                    } catch (JSONException e) {
                    }
                }
                a.put(object);
            }
            SecurePreferences.getDefault().putString(key, a.toString());
        } else {
            SecurePreferences.getDefault().remove(key);
        }
    }
}
