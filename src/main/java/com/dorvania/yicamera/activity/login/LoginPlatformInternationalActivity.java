package com.dorvania.yicamera.activity.login;

import com.dorvania.yicamera.login.AccountLoginInternationalActivity;

/**
 * The sign-in screen outside China, under the name its callers and the "/app/login_oversea" route
 * use; everything is in {@link AccountLoginInternationalActivity}.
 */
public class LoginPlatformInternationalActivity extends AccountLoginInternationalActivity {
}
