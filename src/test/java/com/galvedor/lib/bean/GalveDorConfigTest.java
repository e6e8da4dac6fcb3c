package com.galvedor.lib.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push environment, which picks the report and key hosts, as the app's initPush builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalveDorConfigTest {

    @Test
    public void envFallsBackToPreButDefaultsToGroupPre() {
        assertEquals("prd", new GalveDorConfig.Builder("SNYFB").setEnv("prd").build().getEnvConfig());
        assertEquals("sit", new GalveDorConfig.Builder("SNYFB").setEnv("sit").build().getEnvConfig());
        // Matching is exact: other spellings and an empty value give "pre".
        assertEquals("pre", new GalveDorConfig.Builder("SNYFB").setEnv("PRD").build().getEnvConfig());
        assertEquals("pre", new GalveDorConfig.Builder("SNYFB").setEnv("").build().getEnvConfig());
        // Never calling setEnv keeps the group pre-release environment.
        assertEquals("xgpre", new GalveDorConfig.Builder("SNYFB").build().getEnvConfig());
    }
}
