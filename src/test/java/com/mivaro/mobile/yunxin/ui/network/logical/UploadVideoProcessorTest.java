package com.mivaro.mobile.yunxin.ui.network.logical;

import static org.junit.Assert.assertSame;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoProcessorTest {

    @Test
    public void messageWithoutFilePathsReportsFailure() throws Exception {
        // a video message whose content holds no file paths
        MsgEntity msg = new MsgEntity();
        msg.setMsgContent("video");
        final AtomicReference<MsgEntity> failed = new AtomicReference<>();
        Thread upload = new Thread(new UploadVideoProcessor(RuntimeEnvironment.getApplication(), msg,
                new UploadVideoProcessor.UploadVideoListener() {
                    @Override
                    public void onProgress(MsgEntity videoMsg, int progress) {
                    }

                    @Override
                    public void onSuccess(MsgEntity videoMsg, String videoFileUrl) {
                    }

                    @Override
                    public void onFailed(MsgEntity videoMsg) {
                        failed.set(videoMsg);
                    }
                }));
        upload.setDaemon(true);
        upload.start();
        upload.join(5000);

        assertSame(msg, failed.get());
    }
}
