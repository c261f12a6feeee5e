package com.dorvania.yicamera.exserviceimpl;

import static org.junit.Assert.assertTrue;

import app.device2.DeviceStatus;
import app.router.AppRouter;

import org.junit.Test;

/**
 * The profile and about screens ask the router for DeviceStatus under the alias "userDataSource";
 * the lookup must answer the app's UserDataSourceServiceImpl.
 */
public class UserDataSourceServiceLookupTest {

    @Test
    public void userDataSourceAliasAnswersTheAppsDeviceStatus() {
        DeviceStatus service = AppRouter.load(DeviceStatus.class).withName("userDataSource").get();

        assertTrue(service instanceof UserDataSourceServiceImpl);
    }
}
