package di;

import android.app.Activity;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.base.VmBaseActivity;

/**
 * The per-screen subcomponent of {@link AppComponent}, made for an activity by its Factory.
 */
public interface ActivityComponent {

    void inject(BaseActivity activity);

    void inject(VmBaseActivity activity);

    interface Factory {
        ActivityComponent create(Activity activity);
    }
}
