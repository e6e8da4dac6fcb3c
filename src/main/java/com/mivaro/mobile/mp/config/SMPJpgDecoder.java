package com.mivaro.mobile.mp.config;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.facebook.imagepipeline.producers.DownsampleUtil;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * JPEG decoder that scales large images to fit the screen before decoding.
 */
public class SMPJpgDecoder implements ImageDecoder {

    private int mScreenWidth;
    private int mScreenHeight;

    public SMPJpgDecoder(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * 使用图片宽高与屏幕宽高对比，计算缩放后的尺寸；无需缩小时返回null
     */
    private ResizeOptions getResizeOptionsWithScreenSize(EncodedImage encodedImage) {
        // An unknown size reads as 0; no resize is requested then, which also avoids dividing by
        // zero.
        if (encodedImage.getWidth() == 0 || encodedImage.getHeight() == 0) {
            return null;
        }
        if (SMPLog.logEnabled) {
            SMPLog.i("SMPJpgDecoder", new StringBuilder()
                    .append("screenWidth=").append(mScreenWidth)
                    .append(" screenHeight=").append(mScreenHeight)
                    .append(" width=").append(encodedImage.getWidth())
                    .append(" hight=").append(encodedImage.getHeight())
                    .toString());
        }
        //横向缩放比例
        float widthRatio = ((float) mScreenWidth) / ((float) encodedImage.getWidth());
        //竖向缩放比例
        float heightRatio = ((float) mScreenHeight) / ((float) encodedImage.getHeight());
        //选择较小的缩放比例
        float realRadio = Math.min(widthRatio, heightRatio);

        // Example: screen 1080x1920, image 2160x2880 gives ratios 0.5 and 0.667; taking 0.5 gives
        // 1080x1440, which fits both ways.
        ResizeOptions resizeOptions = null;

        // A ratio of 1 or more means the image already fits, so it is never scaled up.
        if (realRadio >= 1) {
            return null;
        }

        resizeOptions = new ResizeOptions((int) (encodedImage.getWidth() * realRadio), (int) (encodedImage.getHeight() * realRadio));
        return resizeOptions;
    }

    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
        // Only acts when no sample size has been set yet, so an existing one is kept.
        if (encodedImage.getSampleSize() == 1) {
            ResizeOptions resizeOptions = getResizeOptionsWithScreenSize(encodedImage);
            if (resizeOptions != null) {
                int sampleSize;
                // The request only carries the ResizeOptions to DownsampleUtil; the resource id is
                // never loaded.
                ImageRequest req = ImageRequestBuilder
                        .newBuilderWithResourceId(R.drawable.smp_ic_loading)
                        .setResizeOptions(resizeOptions)
                        .build();

                sampleSize = DownsampleUtil.determineSampleSize(req, encodedImage);
                encodedImage.setSampleSize(sampleSize);
                if (SMPLog.logEnabled) {
                    SMPLog.i("SMPJpgDecoder", "setSampleSize=" + sampleSize);
                }
            }
        }
        return decodeJpeg(encodedImage, length, qualityInfo, options);
    }

    public CloseableStaticBitmap decodeJpeg(
            final EncodedImage encodedImage,
            int length,
            QualityInfo qualityInfo,
            ImageDecodeOptions options) {

        // Needs the global ImagePipelineFactory, so Fresco must be initialized before any decode.
        PlatformDecoder decoder = ImagePipelineFactory.getInstance().getPlatformDecoder();
        CloseableReference<Bitmap> bitmapReference = decoder.decodeJPEGFromEncodedImage(
                encodedImage, options.bitmapConfig, length);

        CloseableStaticBitmap closeableStaticBitmap;
        // CloseableStaticBitmap takes its own reference, so the local one is closed in finally
        // even when construction throws.
        try {
            closeableStaticBitmap =
                    new CloseableStaticBitmap(bitmapReference, qualityInfo, encodedImage.getRotationAngle());
        } finally {
            bitmapReference.close();
        }
        return closeableStaticBitmap;
    }
}
