/*
 * A dialog for entering a name and a phone value, used either to create a new ContactInfo or to
 * edit one passed in. newInstance puts the title and contact in the arguments and the listener in
 * a field; onCreate reads the arguments back. onViewCreated fills the views and adds two
 * TextWatchers, which keep the R.id.Ea button enabled only while both fields are non-empty. A
 * click on R.id.Ea builds or updates the contact and hands it to the listener. Every handled
 * click, including R.id.sa, then dismisses the dialog with state loss allowed.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.gson.ContactInfo;

/**
 * 添加，修改联系人
 */
public class ContactAddDialogFragment extends DialogFragment implements View.OnClickListener  {
    public static final String TAG = "ContactAddDialogFragment";

    private String dialogTitle;
    private EditText etName;
    private EditText etPhone;
    private TextView tvDialogTitle;
    private Button btnOk;
    /**
     * One flag per field: index 0 is the name and index 1 is the phone. A flag is 1 when its field
     * is non-empty, and OK is enabled only when both flags are 1.
     */
    private int enable[] = {0, 0};
    /**
     * Null when adding a contact. When editing, it holds the contact read from the arguments, and
     * onClick writes the new values into this object.
     */
    private ContactInfo contactInfo;
    /**
     * Receives the clicked OK view and the resulting ContactInfo.
     */
    private OnClickListener<ContactInfo> clickListener;


    public static ContactAddDialogFragment newInstance(String dialogTitle, ContactInfo contactInfo, OnClickListener<ContactInfo> clickListener) {
        ContactAddDialogFragment contactAddDialogFragment = new ContactAddDialogFragment();
        contactAddDialogFragment.clickListener = clickListener;
        // The title and contact go in the arguments, so a dialog the fragment manager re-creates
        // shows them again. The listener cannot be kept and stays null then.
        Bundle args = new Bundle();
        args.putString("dialogTitle", dialogTitle);
        args.putSerializable("contactInfo", contactInfo);
        contactAddDialogFragment.setArguments(args);

        return contactAddDialogFragment;
    }


    @Override
    public void onClick(View view) {
        // Only R.id.Ea produces a result; a click on R.id.sa falls through to the dismiss below.
        if (view.getId() == R.id.Ea) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            ContactInfo up = null;
            // When adding, a fresh ContactInfo takes the trimmed values. When editing, the
            // existing object is changed in place and passed on, so the listener gets the same
            // instance this dialog holds.
            if(contactInfo == null) {
                up = new ContactInfo();
                up.name = name;
                up.information = phone;
            }else {
                contactInfo.name = name;
                contactInfo.information = phone;
                up = contactInfo;
            }
            if (clickListener != null) {
                clickListener.onClick(view, up);
            }
        }
        // dismissAllowingStateLoss avoids an exception if the click arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        dialogTitle = getArguments().getString("dialogTitle");
        contactInfo = (ContactInfo) getArguments().getSerializable("contactInfo");
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.Ph);
        }
        return inflater.inflate(R.layout.Wf, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.Ea).setOnClickListener(this);
        view.findViewById(R.id.sa).setOnClickListener(this);
        etName = (EditText) view.findViewById(R.id.Cn);
        etPhone = (EditText) view.findViewById(R.id.b61);
        tvDialogTitle = (TextView) view.findViewById(R.id.L41);
        tvDialogTitle.setText(dialogTitle);
        btnOk = (Button) view.findViewById(R.id.Ea);
        // In edit mode both fields are pre-filled and both flags are set, so OK starts enabled; in
        // add mode both flags start at 0.
        if(contactInfo != null) {
            etName.setText(contactInfo.name);
            etPhone.setText(contactInfo.information);
            btnOk.setEnabled(true);
            // The flags are set by hand here because the watchers are added only after setText, so
            // the pre-fill never triggers them.
            enable = new int[]{1, 1};
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // This checks the untrimmed length, so a field holding only spaces counts as
                // filled here, although onClick later trims it to an empty string.
                if(s.length()> 0) {
                    enable[0] = 1;
                }else {
                    enable[0] = 0;
                }
                // Example: name "Ann" with an empty phone gives {1, 0}, so OK stays disabled until
                // a phone character is typed.
                if(enable[0] == 1 && enable[1] == 1) {
                    btnOk.setEnabled(true);
                }else {
                    btnOk.setEnabled(false);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, applied to index 1.
                if(s.length()> 0) {
                    enable[1] = 1;
                }else {
                    enable[1] = 0;
                }
                if(enable[0] == 1 && enable[1] == 1) {
                    btnOk.setEnabled(true);
                }else {
                    btnOk.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows the dialog under TAG through the inherited DialogFragment.show.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * Generic callback; this dialog calls it only with the OK button view and a ContactInfo.
     */
    public interface OnClickListener<T> {
        void onClick(View view, T t);
    }
}
