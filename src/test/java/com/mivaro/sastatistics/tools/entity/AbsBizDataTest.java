package com.mivaro.sastatistics.tools.entity;

import android.app.Application;

import com.mivaro.sastatistics.tools.db.SdkContextCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * When a type's records are due (period, size, the server's real-time list, log switch) and how
 * records that failed to send are kept in the database and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsBizDataTest {

    private static AbsBizData.PageInInfo pageIn(String name) {
        AbsBizData.PageInInfo info = new AbsBizData.PageInInfo();
        info.newPageName = name;
        return info;
    }

    @Test
    public void recordsAreDueByPeriodSizeOrRealtimeListButNotWhileLogIsClosed() {
        AbsBizData biz = new AbsBizData.PageInBiz(19);
        ServerConfigEntity.AppConfig app = new ServerConfigEntity.AppConfig();
        app.pageInPeriod = 3;
        app.pageInSize = 2;
        biz.setPeriod(biz.getUploadPeriod(app, null));
        biz.setMaxSize(biz.getUploadSize(app));

        assertFalse(biz.isUpload());
        biz.addBiz(pageIn("a"));
        biz.timingIncrease();
        biz.timingIncrease();
        assertFalse(biz.isUpload());
        biz.timingIncrease();
        assertTrue(biz.isUpload());
        assertFalse(biz.isUpload());

        biz.addBiz(pageIn("b"));
        assertTrue(biz.isUpload());

        biz.clear();
        ServerConfigEntity.RealtimeUploadEventNameInfo names = new ServerConfigEntity.RealtimeUploadEventNameInfo();
        names.pageIn = Arrays.asList("pay");
        AbsBizData.PageInInfo pay = pageIn("pay");
        biz.setRealtimeUpload(names, pageIn("other"));
        assertFalse(biz.isOnline());
        biz.setRealtimeUpload(names, pay);
        biz.addBiz(pay);
        biz.setLogClose(true);
        assertFalse(biz.isUpload());
        biz.setLogClose(false);
        assertTrue(biz.isUpload());
    }

    @Test
    public void failedRecordsAreKeptAndReadBackUntilDeleted() {
        SdkContextCache.init(RuntimeEnvironment.getApplication());
        AbsBizData biz = new AbsBizData.SearchBiz(3);
        SysData sys = new SysData();
        sys.appName = "epa";
        AbsBizData.SearchInfo search = new AbsBizData.SearchInfo();
        search.searchWord = "fund";
        List<AbsBizData.Info> memory = new ArrayList<>();
        memory.add(search);

        assertTrue(biz.insertDisk(3, sys, memory));
        assertNull(biz.selectUploadFailDataGroupBySysData(20));
        assertTrue(AbsBizData.changeTargetDataToUploadFailStatus(3, biz.getDiskBizInfoList()));

        UploadData failed = biz.selectUploadFailDataGroupBySysData(20);
        assertEquals(3, failed.getType());
        assertEquals("epa", failed.getSysData().appName);
        assertEquals("fund", ((AbsBizData.SearchInfo) failed.getDiskBizInfoList().get(0)).searchWord);

        assertTrue(AbsBizData.deleteAll(failed.getDiskBizInfoList()));
        assertNull(biz.selectUploadFailDataGroupBySysData(20));
    }
}
