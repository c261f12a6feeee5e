package com.dorvania.yicamera.activity.user;

import android.os.Bundle;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityContactUsBinding;

/**
 * The contact page AboutActivity opens; its layout holds the whole content.
 */
public class ContactUsActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityContactUsBinding.inflate(getLayoutInflater()).getRoot());
    }
}
