/*
 * Activity that adds one step to the SimpleBarRootActivity base: it sets the R.layout.y4 content
 * view after the base onCreate has run.
 */
package com.dorvania.yicamera.modifypassword;

import android.os.Bundle;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class ModifyPasswordActivity extends SimpleBarRootActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y4);
    }
}
