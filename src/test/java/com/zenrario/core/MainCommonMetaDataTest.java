/*
 * Checks meta-data reads before and after the main screen exists: before, a string read gives
 * empty and an int read zero; after, a missing key gives null and zero, int reads see later
 * changes, and the SDK type keeps its first value.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainCommon's package data; alone in its class, as it needs a process with no main screen yet. */
@RunWith(RobolectricTestRunner.class)
public class MainCommonMetaDataTest {

    @Test
    public void metaDataIsReadOnceTheMainScreenExistsAndTheSdkTypeIsCached() {
        assertEquals("", MainCommon.getMetaDataString("HG_SDK_TYPE"));
        assertEquals(0, MainCommon.getMetaDataInt("HG_SDK_TYPE"));

        MainContext main = Robolectric.buildActivity(MainContext.class).create().get();
        assertEquals(8, MainCommon.getMetaDataInt("HG_SDK_TYPE"));
        assertEquals(0, MainCommon.getMetaDataInt("HG_CHANNEL"));
        assertNull(MainCommon.getMetaDataString("HG_CHANNEL"));
        assertEquals(8, MainCommon.getSDKType());
        // Changing the package's meta-data shows that getMetaDataInt reads it afresh, while
        // getSDKType returns its cached 8.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putInt("HG_SDK_TYPE", 36);
        assertEquals(36, MainCommon.getMetaDataInt("HG_SDK_TYPE"));
        assertEquals(8, MainCommon.getSDKType());

        assertEquals(1, MainCommon.getVersionCode(main));
        assertEquals("无双乱舞", MainCommon.getAppName(main));
    }
}
