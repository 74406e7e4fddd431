/*
 * Checks how the resource service picks an RN package and where the bundled version is read. The
 * first test stores a downloaded-package record in app settings, then calls agreedBefore() and
 * asks the service for RN_RES, expecting the stored package instead of the bundled assets. The
 * second builds a ResourceConfig directly and compares its nested resource map with
 * getAssetResourceVersionPath for the RN and editor types.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.res.ResourceManagerService;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.common_app_lib.serviceimpl.resupdate.bean.LocalVersionInfo;
import com.evtedor.common_app_lib.serviceimpl.resupdate.config.ResourceConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An RN package downloaded while the app ran becomes the package the app works from at
 * the next start, in place of the bundled one. Each resource type names the bundled version
 * file where the service reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePackagesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void downloadedRnPackageIsUsedFromTheNextStart() {
        long appVersion = KoinJavaComponent.get(InfoProvideService.class).getVersionCode();
        String downloaded = RuntimeEnvironment.getApplication().getFilesDir() + "/resource/rnlib/path1";
        // The record carries the current version code and version 42; the path and version
        // asserted below come back from this record, not from the bundled assets.
        new AppSettingsManager().putObject("KEY_RN_LATEST_LOCAL_VERSION_INFO",
                new LocalVersionInfo(appVersion, 42L, downloaded, -1L, "rnlib", true));

        AppProcess.agreedBefore();
        ResourceManagerService.ResourceInfo rn = KoinJavaComponent.get(ResourceManagerService.class)
                .getResourceInfo(ResourceManagerService.ResType.RN_RES);
        // The bundle file sits inside the downloaded folder, e.g.
        // filesDir/resource/rnlib/path1/index.android.bundle.
        assertEquals(downloaded + "/index.android.bundle", rn.getPath());
        assertEquals(42L, rn.getVersion());
        assertFalse(rn.isAssetsRes());
    }

    @Test
    public void versionFileEntryIsWhereTheBundledVersionIsRead() {
        ResourceConfig config = new ResourceConfig(RuntimeEnvironment.getApplication());
        for (ResourceManagerService.ResType type : new ResourceManagerService.ResType[] {
                ResourceManagerService.ResType.RN_RES, ResourceManagerService.ResType.EDITOR_RES}) {
            // For each type, index 1 of that type's entry, reached through indexes 0 and 2 of the
            // map, must equal the asset version path.
            assertEquals(config.getAssetResourceVersionPath(type), config.getResMap().get(0).get(2).get(type).get(1));
        }
    }
}
