/*
 * Shows a screen whose feedback view opens a dialog at the bottom of the screen, where the user
 * picks a one-to-three star rating, types a comment and submits. Submit builds a FeedbackRequest
 * from the stars, the trimmed text, the current account and the app's version name, signs it, and
 * sends it through that account's BabyInfoManager. The result returns on the main thread, bound to
 * the activity's scope through AutoDispose, and FeedbackResultConsumer closes the dialog on
 * success or shows a toast on failure.
 */
package com.syvolin.obtevel.report;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.uber.autodispose.AutoDispose;
import com.syvolin.obtevel.R;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.DensityUtils;

import app.rx.UserProfile;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class HowitWorksActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private TextView feedback;
    private static final String TAG = "HowitWorksActivity";

    /**
     * Handles the Boolean result of sendFeedback: true dismisses the dialog it was built with;
     * false keeps the dialog open and shows a toast, so the user can submit again.
     */
    class FeedbackResultConsumer implements Consumer<Boolean> {
        final Dialog dialog;

        FeedbackResultConsumer(Dialog dialog) {
            this.dialog = dialog;
        }

        public void accept(Boolean aBoolean) throws Exception {
            if(aBoolean == true){
                this.dialog.dismiss();
            }else{
                Toast.makeText(HowitWorksActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Inflates a new view and dialog on every call, so no star selection or text carries over from
     * an earlier opening.
     */
    private void openFeedbackDialog(){
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.t2,null);
        final ImageView he = (ImageView) view.findViewById(R.id.fm);
        final ImageView me = (ImageView) view.findViewById(R.id.gm);
        final ImageView ls = (ImageView) view.findViewById(R.id.hm);
        TextView submit = (TextView)view.findViewById(R.id.Gm);
        final EditText content = view.findViewById(R.id.W4);
        // One listener serves the three stars and the submit view, branching on the clicked id.
        View.OnClickListener clickListener = new View.OnClickListener(){
            public void onClick(View v){
                int id = v.getId();
                // Tapping the first star while the second is on drops back to one star; otherwise
                // it toggles, and turning it off clears the two higher stars too.
                if (id == R.id.fm) {
                    if(me.isSelected()){
                        me.setSelected(false);
                        ls.setSelected(false);
                    }else{
                        v.setSelected(!v.isSelected());
                    }
                    if(!v.isSelected()){
                        ls.setSelected(false);
                        me.setSelected(false);
                    }
                } else if (id == R.id.gm) {
                    // Tapping the second star while the third is on lowers the rating to two;
                    // otherwise it toggles, selecting the first star when it turns on and clearing
                    // the third when it turns off.
                    if(ls.isSelected()){
                        ls.setSelected(false);
                    }else{
                        v.setSelected(!v.isSelected());
                    }
                    if(v.isSelected()){
                        he.setSelected(true);
                    }else{
                        ls.setSelected(false);
                    }
                } else if (id == R.id.hm) {
                    // The third star toggles by itself: turning it on fills the first two, turning
                    // it off leaves them, so three stars drop to two.
                    v.setSelected(!v.isSelected());
                    if(v.isSelected()){
                        he.setSelected(true);
                        me.setSelected(true);
                    }
                } else if (id == R.id.Gm) {
                    FeedbackRequest feedbackRequest = new FeedbackRequest();
                    // The rating is the highest selected star, 0 when none is selected
                    feedbackRequest.star = String.valueOf(ls.isSelected()?3:me.isSelected()?2:he.isSelected()?1:0);
                    feedbackRequest.content = content.getText().toString().trim();
                    // type is never set here and keeps its default of "1".
                    feedbackRequest.feedbackType = "0";
                    UserProfile unifiedUserProfile = BaseApplication.getInstance().appComponent.userDataSource().getUserService();
                    // If the account cannot be read, submission stops with only a log entry and
                    // the dialog stays open.
                    try {
                        feedbackRequest.userId2 = unifiedUserProfile.geAccount();
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(TAG, "get userid failed!!!");
                        return;
                    }
                    PackageManager pm = getPackageManager();
                    // A missing package is only logged; version2 then keeps its empty default and
                    // sending goes on.
                    try {
                        feedbackRequest.version2 = pm.getPackageInfo(HowitWorksActivity.this.getPackageName(), 128).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Every field is filled before sign is called; the second argument joins the
                    // token and token secret with an ampersand.
                    feedbackRequest.sign(unifiedUserProfile.geAccount(), unifiedUserProfile.getToken() + "&" + unifiedUserProfile.getTokenSecret());

                    // Looks up the BabyInfoManager for this account through getOrCreate, which
                    // then sends the request.
                    BabyInfoManager bm = BabyInfoManager.Companion.getOrCreate(unifiedUserProfile.geAccount());
                    // The result is moved to the main thread before the consumer touches the
                    // dialog or shows a toast, and the subscription is tied to the activity's
                    // scope provider so it is disposed with the screen.
                    bm.sendFeedback(feedbackRequest).observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(HowitWorksActivity.this.getScopeProvider()))
                            .subscribe(new FeedbackResultConsumer(dialog));
                }
            }
        };
        he.setOnClickListener(clickListener);
        me.setOnClickListener(clickListener);
        ls.setOnClickListener(clickListener);
        submit.setOnClickListener(clickListener);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A full-width panel 374 dp tall at the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is given in dp and converted to pixels for the device.
        attributes.height = DensityUtils.dpToPxInt((float)374,this);
        attributes.horizontalMargin = 0.0f;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.drawable.f5);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N);

        setNavigationIcon(R.drawable.da);
        this.setTitle(R.string.Ih0);

        // The feedback view is the only view wired to this activity's onClick.
        feedback = (TextView)findViewById(R.id.f8);
        feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap builds and shows a new dialog.
        if (id == R.id.f8) {
            openFeedbackDialog();
        }
    }
}
