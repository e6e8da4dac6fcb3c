package com.mivaro.mobile.mp.sloader.hotupdate;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.mp.sloader.SMPVersion;
import com.mivaro.mobile.mp.sloader.constants.FileConstant;
import com.mivaro.mobile.mp.sloader.utils.SnStatisticUtils;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.mobile.mp.util.SMPMarker;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

public class HotUpdate {

    /**
     * Writes the base code first, then the business code, as UTF-8. Any existing file at
     * outputPath is overwritten.
     */
    private static void merge(String baseBundleCode, String diffBundleCode, String outputPath) throws Exception {
        try {
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(new File(outputPath)));
            bufferedSink.writeUtf8(baseBundleCode).writeUtf8(diffBundleCode);
            bufferedSink.close();
        } catch (Exception e) {
            SMPLog.e(e.toString());
            throw e;
        }
    }

    /**
     * Any exception, including a bundePath without ".zip", is logged and gives false. The zip is
     * deleted only after every other step succeeds, so a failed run leaves it in place.
     */
    public static boolean mergeBundle(Context context, String bundePath, final String appId) {
        SMPMarker marker = new SMPMarker();
        boolean isSuccess = false;
        try {
            marker.start("解压，合并");
            {
                SnStatisticUtils.log(appId, "解压，合并");
                // Unpacks next to the zip, into a folder without the suffix: "/d/x.zip" unpacks
                // into "/d/x".
                String localPath = bundePath.substring(0, bundePath.indexOf(".zip"));
                FileUtils.decompression(localPath, bundePath);
                marker.mark("解压");
                {
                    SnStatisticUtils.log(appId, "解压");
                    String businessBundleFile = localPath + File.separator + FileConstant.BUSINESS_JS_BUNDLE_FILE_NAME;
                    String businessBundleStr = FileUtils.getJsBundleFromSDCard(businessBundleFile);
                    if (!TextUtils.isEmpty(businessBundleStr)) {
                        marker.mark("读业务包");
                        {
                            SnStatisticUtils.log(appId, "读业务包");
                            String baseBundleStr = FileUtils.getJsBundleFromAssets(context);
                            if (!TextUtils.isEmpty(baseBundleStr)) {
                                marker.mark("读基础包");
                                {
                                    SnStatisticUtils.log(appId, "读基础包");
                                    String bundleName = localPath + File.separator + FileConstant.JS_BUNDLE_FILE_NAME;
                                    File bundleFile = new File(bundleName);
                                    // Removes any bundle left from an earlier merge before writing
                                    // the new one.
                                    if (bundleFile.exists()) {
                                        bundleFile.delete();
                                    }
                                    merge(baseBundleStr, businessBundleStr, bundleName);
                                    FileUtils.deleteFile(businessBundleFile);
                                    File bundle = new File(bundleName);
                                    // Throws if the merged file is missing or empty, so a failed
                                    // write never counts as success and its length is not
                                    // recorded.
                                    FileUtils.assertExistNotEmpty(bundle);
                                    marker.mark("合并");
                                    {
                                        SnStatisticUtils.log(appId, "合并");
                                        // 保存合并后长度
                                        SMPVersion.saveBundleFileLengthInfo(context, appId, bundle.length());
                                        FileUtils.deleteFile(bundePath);
                                        marker.mark("删除压缩包");
                                        {
                                            SnStatisticUtils.log(appId, "删除压缩包");
                                            marker.end();
                                            isSuccess = true;
                                        }
                                    }
                                }
                            } else {
                                throw new Exception("baseBundleStr is empty");
                            }
                        }

                    } else {
                        throw new Exception("businessBundleStr is empty");
                    }
                }
            }
        } catch (Exception e) {
            SMPLog.e(e.toString());
            SnStatisticUtils.log(appId, "mergeBundle--Exception1---" + e.toString());
        }
        return isSuccess;
    }


}
