package app.router;

import static org.junit.Assert.assertTrue;

import app.account.AccountSession;
import app.account.AppHost;
import app.device2.DeviceStatus;
import app.fenratia.ContactSetupLauncher;
import com.dorvania.yicamera.exserviceimpl.UserDataSourceServiceImpl;
import com.dorvania.yicamera.exserviceimpl.profile.ChinaProfileServiceImpl;
import com.dorvania.yicamera.exserviceimpl.profile.ProfileServiceImpl;
import player.PlayerServiceImpl;
import service.PlayerService;
import services.NativeLocationServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The profile, account, player and pro-monitoring screens ask the router for their services by
 * alias, each in the form its callers write; every lookup must answer the app's implementation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegisteredServicesLookupTest {

    @Test
    public void eachAliasAnswersItsImplementation() {
        // UserFragment (twice), ChinaUserProfileViewModel, PlayerActivity, PrimaryContactAddressActivity
        assertTrue(AppRouter.load(AppHost.class).withName("profile").get() instanceof ProfileServiceImpl);
        assertTrue(AppRouter.load(DeviceStatus.class).withName("userDataSource").get() instanceof UserDataSourceServiceImpl);
        assertTrue(AppRouter.getService(AccountSession.class).withName("china_profile_server").get()
                instanceof ChinaProfileServiceImpl);
        assertTrue(AppRouter.getService(PlayerService.class).withName("playerService").get() instanceof PlayerServiceImpl);
        assertTrue(AppRouter.getService(ContactSetupLauncher.class).withKey("key_native_location").get()
                instanceof NativeLocationServiceImpl);
    }
}
