/*
 * Base for purchase-flow screens that can close a chain of activities through result intents.
 * finishParentActivity returns RESULT_OK with a finish_parent_activity flag and, optionally, the
 * class name of the activity where closing should stop. When an instance receives such a result,
 * onActivityResult repeats the call, so the flag travels back through each parent that started its
 * child for result.
 */
package com.dorvania.yicamera.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class CloudInternationalBuyBaseActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void finishParentActivity(String parentActivityClassName) {
        Intent intent = new Intent();
        intent.putExtra("finish_parent_activity", true);
        if (!TextUtils.isEmpty(parentActivityClassName)) {
            intent.putExtra("last_activity_name", parentActivityClassName);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            boolean finishParent = data.getBooleanExtra("finish_parent_activity", false);
            String lastActivityName = data.getStringExtra("last_activity_name");
            String currentActivityName = getClass().getName();
            // requestCode and resultCode are ignored, and only the extras decide. For example,
            // with the stack A→B→C, C calls finishParentActivity with A's class name: B sees a
            // different name and finishes, while A matches and stays open. A null name never
            // matches, so the whole chain closes.
            if (finishParent && !currentActivityName.equals(lastActivityName)) {
                finishParentActivity(lastActivityName);
            }
        }
    }
}
