package com.altevan.impl;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Environment;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;

import com.altevan.FHParams;
import com.altevan.bean.FHLog;
import com.altevan.bean.FrameData;
import com.altevan.utils.WaterMarkHelper;
import com.altevan.utils.YuvUtil;
import com.netease.nrtc.engine.impl.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Wrapper around the legacy android.hardware.Camera API. The camera handle and facing are static,
 * so every caller of getInstance shares one device and its state.
 */
public class CameraManager2 {
    private TextureView textureView;
    private static Camera camera;
    /**
     * Starts on the front camera; frontCamera and rotation 270 match this starting facing.
     */
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static int pendingFlag;
    private static CameraManager2 instance;
    private static final String TAG = "a";
    
    private boolean fixedOrientation = false;
    
     /**
      * Pixel rotation for frames. switchCamera toggles it between 270 and 90 together with the
      * facing.
      */
     int rotation = 270;
    /**画面比例模式：2 为 3:4，4 为 1:1，其余为默认比例*/
    private int aspectMode = 1;
    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    private boolean capturing = false;

    /**
     * Does nothing unless a camera is open. The old device is released before the other facing is
     * opened, and preview restarts on the same texture at the stored 1280x720 request.
     */
    public void switchCamera(){
        if(camera != null) {
            releaseCamera();
            if(rotation == 90){
                rotation = 270;
            }else{
                rotation=90;
            }
            if(cameraId==Camera.CameraInfo.CAMERA_FACING_FRONT){
                cameraId=Camera.CameraInfo.CAMERA_FACING_BACK;
                frontCamera = false;
            }else{
                frontCamera = true;
                cameraId=Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            // Restarts the frame count so the 100th-frame snapshot is taken again for the new
            // camera.
            frameCount = 0;
            openCamera();
            startPreview(textureView.getSurfaceTexture(), previewHeight, previewWidth);
        }
    }
    /**
     * Puts focus back to continuous video after focusAt switched it to auto. Any failure,
     * including no open camera, is swallowed.
     */
    public void resetFocus() {
        try {

            final Camera.Parameters p = CameraManager2.camera.getParameters();
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            // Cancels a pending autoFocus run before the mode change is applied.
            camera.cancelAutoFocus();
            camera.setParameters(p);
        } catch (Exception e) {
        }
    }
    private int frameCount = 0;

    /**
     * Can be called repeatedly; once camera is null it returns at once. Preview is stopped and the
     * frame callback cleared before release.
     */
    public void releaseCamera(){
        if(camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void openCamera(){
        // Camera.open throws on failure; a null result is also turned into an exception.
        camera =  Camera.open(cameraId);

        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }
    }

    public static CameraManager2 getInstance(){
        if(instance == null){
            instance = new CameraManager2();
        }
        return instance;
    }
    public void setFixedOrientation(boolean fixed) {
        fixedOrientation = fixed;
    }
    public void setAspectMode(int mode) {
        aspectMode = mode;
    }
    /**
     * The camera is opened and preview started when the texture becomes available, not here. The
     * view must be bound before switchCamera, which reads the texture from it.
     */
    public void bindTextureView(TextureView textureView){
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
            }

            // Returning false means the TextureView does not release the SurfaceTexture itself.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                return false;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1, int arg2) {
                CameraManager2.this.openCamera();
                CameraManager2.this.startPreview(CameraManager2.this.textureView.getSurfaceTexture(), previewHeight, previewWidth);

            }
        });
        autoFocusCallback = new AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    showMessage("自动对焦成功");
                }else {
                    showMessage("自定对焦失败");
                }
            }
            
        };
    }
    /**
     * 绑定预览纹理，配置相机并注册帧回调
     * */
    public void startPreview(SurfaceTexture surface, int height, int width){
        // Arguments arrive as (height, width) and are passed to configureCamera as (width,
        // height). An error attaching the texture is only printed, and preview is then not
        // started.
        try {
            if(CameraManager2.camera != null) {
                CameraManager2.camera.setPreviewTexture(surface);
                configureCamera(width,height);
                // Installs the internal frame callback. Frames are processed only while capturing
                // is true.
                setFrameCallback(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an open camera.
     */
    public void configureCamera(int width, int height) {
        Camera camera2 = CameraManager2.camera;
        if(CameraManager2.camera !=null){
            Parameters params = camera2.getParameters();
            // Preview and picture sizes are each picked from their own supported list for the same
            // target.
            Size size = chooseBestSize(params.getSupportedPreviewSizes(),width,height);
            params.setPreviewSize(size.width, size.height);
            Size psize = chooseBestSize(params.getSupportedPictureSizes(),width,height);
            params.setPictureSize(psize.width, psize.height);
            params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            params.setPreviewFormat(ImageFormat.NV21);
            // This local 90 is separate from the rotation field. With fixed orientation the
            // display orientation is left unchanged.
            if (!fixedOrientation) {
                int rotation = 90;
                CameraManager2.camera.setDisplayOrientation(rotation);
                params.setRotation(rotation);
            }
            // If the parameters are rejected, the preview size is retried as 1280x720 from the
            // stored fields, and then the picture size too. If that also fails, the camera keeps
            // its previous parameters and preview still starts.
            try {
                CameraManager2.camera.setParameters(params);
            }catch (Exception e){
                try {
                    params.setPreviewSize(previewWidth,previewHeight);
                    CameraManager2.camera.setParameters(params);
                }catch (Exception e1){
                    try {
                        params.setPictureSize(previewWidth,previewHeight);
                        CameraManager2.camera.setParameters(params);
                    }catch (Exception e2){
                        
                    }
                }
            }
            CameraManager2.camera.startPreview();
        }
    }
    /**
     * Requested preview size, also used as the fallback in configureCamera.
     */
    private int previewHeight = 720;
    private int previewWidth = 1280;
    
    private boolean frontCamera = true;
    
    public void setFrameCallback(PreviewCallback cb) {
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Each frame allocates fresh buffers. At 1280x720 an I420 frame is 1280*720*3/2 =
                // 1,382,400 bytes.
                if (capturing) {
                    try {
                        int width = camera.getParameters().getPreviewSize().width;
                        int height = camera.getParameters().getPreviewSize().height;
                        byte[] i420Data = new byte[width * height * 3 / 2];
                        int rotatedWidth = width;
                        int rotatedHeight = height;
                        // Without fixed orientation the pixels are rotated here and rotation 0 is
                        // sent. With fixed orientation the frame is only converted, its width and
                        // height are swapped for the crop, and the rotation value travels with the
                        // frame.
                        if (!fixedOrientation) {

                            byte[] rotatedData = new byte[width * height * 3 / 2];
                            YuvUtil.NV21ToI420(data, width, height, rotatedData);
                            YuvUtil.I420Rotate(rotatedData, width, height, i420Data, rotation);
                        }else{
                            
                            YuvUtil.NV21ToI420(data, width, height, i420Data);
                            rotatedWidth = height;
                            rotatedHeight = width;
                        }
                        // The target ratio depends on FHParams.isVideoIsLand and aspectMode.
                        int aspect_w = 9;
                        int aspect_h = 16;
                        if(!FHParams.isVideoIsLand()) {
                            if (aspectMode == 2) {
                                aspect_w = 3;
                                aspect_h = 4;
                            } else if (aspectMode == 4) {
                                aspect_w = 1;
                                aspect_h = 1;
                            } else {
                                aspect_w = 16;
                                aspect_h = 9;
                            }
                        }else {
                            if (aspectMode == 2) {
                                aspect_w = 4;
                                aspect_h = 3;
                            } else if (aspectMode == 4) {
                                aspect_w = 1;
                                aspect_h = 1;
                            } else {
                                aspect_w = 9;
                                aspect_h = 16;
                            }
                        }
                        // The cross-multiplied compare avoids integer division. Equal products
                        // mean the frame already has the target ratio and is sent uncropped.
                        boolean flag = rotatedHeight * aspect_w != rotatedWidth * aspect_h;
                        if (flag) {
                            int cropped_new_h;
                            int cropped_new_w;
                            // The crop keeps the full side that limits the ratio. The count of
                            // ratio units is forced even, so both cropped sides come out even, as
                            // the half-resolution chroma planes of 4:2:0 data need. Example:
                            // 720x1280 at 16:9 gives 720/16 = 45, rounded to 44, so 704 wide and
                            // 704*9/16 = 396 high.
                            if (rotatedHeight * aspect_w > rotatedWidth * aspect_h) {
                                cropped_new_w = rotatedWidth / aspect_w;
                                if (cropped_new_w % 2 == 1) {
                                    cropped_new_w--;
                                }
                                cropped_new_w *= aspect_w;
                                cropped_new_h = cropped_new_w * aspect_h / aspect_w;
                            } else {
                                cropped_new_h = rotatedHeight / aspect_h;
                                if (cropped_new_h % 2 == 1) {
                                    cropped_new_h--;
                                }
                                cropped_new_h *= aspect_h;
                                cropped_new_w = cropped_new_h * aspect_w / aspect_h;
                            }

                            // The crop is centred, and the offsets are rounded down to even for
                            // the same chroma reason. In the example, (1280-396)/2 = 442 and
                            // (720-704)/2 = 8.
                            int start_h = (rotatedHeight - cropped_new_h) / 2;
                            int start_w = (rotatedWidth - cropped_new_w) / 2;
                            if (start_h % 2 == 1) {
                                start_h--;
                            }
                            if (start_w % 2 == 1) {
                                start_w--;
                            }
                            byte[] cropedData = new byte[cropped_new_h * cropped_new_w * 3 / 2];
                            YuvUtil.cropYUV(i420Data, rotatedHeight, rotatedWidth, cropedData, cropped_new_h, cropped_new_w, start_h, start_w);
                            if (!fixedOrientation) {
                                sendFrame(cropedData, cropped_new_h, cropped_new_w, 0);
                            } else {
                                sendFrame(cropedData, cropped_new_h, cropped_new_w, rotation);
                            }
                            
                        } else {
                            if (!fixedOrientation) {
                                sendFrame(i420Data, rotatedHeight, rotatedWidth, 0);
                            } else {
                                sendFrame(i420Data, rotatedHeight, rotatedWidth, rotation);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        
    }

    /**
     * Picks the output size for the orientation and aspect mode, scales when needed, applies the
     * watermark and passes the frame to SnapVideoCapturer. Landscape targets are 960x720 for mode
     * 2, 720x720 for mode 4 and 1280x720 otherwise; portrait uses 720x960, 720x720 and 720x1280.
     */
    private void sendFrame(byte[] src, int srcWidth, int srcHeight, int sendRotation) {
        boolean needScale;
        int outWidth;
        int outHeight;
        if (FHParams.isVideoIsLand()) {
            if (aspectMode != 4) {
                if (aspectMode == 2) {
                    if (srcWidth != 960 || srcHeight != 720) {
                        outWidth = 960;
                        outHeight = 720;
                        needScale = true;
                    } else {
                        outWidth = 0;
                        outHeight = 0;
                        needScale = false;
                    }
                } else {
                    if (srcWidth != 1280 || srcHeight != 720) {
                        outWidth = 1280;
                        outHeight = 720;
                        needScale = true;
                    } else {
                        outWidth = 0;
                        outHeight = 0;
                        needScale = false;
                    }
                }
            } else {
                if (srcWidth == 720 && srcHeight == 720) {
                    outWidth = 0;
                    outHeight = 0;
                    needScale = false;
                } else {
                    outWidth = 720;
                    outHeight = 720;
                    needScale = true;
                }
                
            }
        } else {
            if (aspectMode != 4) {
                if (aspectMode == 2) {
                    if (srcWidth != 720 || srcHeight != 960) {
                        outWidth = 720;
                        outHeight = 960;
                        needScale = true;
                    } else {
                        outWidth = 0;
                        outHeight = 0;
                        needScale = false;
                    }
                } else {
                    if (srcWidth != 720 || srcHeight != 1280) {
                        outWidth = 720;
                        outHeight = 1280;
                        needScale = true;
                    } else {
                        outWidth = 0;
                        outHeight = 0;
                        needScale = false;
                    }
                }
            } else {
                if (srcWidth == 720 && srcHeight == 720) {
                    outWidth = 0;
                    outHeight = 0;
                    needScale = false;
                } else {
                    outWidth = 720;
                    outHeight = 720;
                    needScale = true;
                }
            }
        }
        // Counts every frame since the last switchCamera; nothing else resets it.
        frameCount++;
        if (needScale) {
            // At 720x1280 the output buffer is 720*1280*3/2 = 1,382,400 bytes.
            byte[] outData = new byte[(outWidth * outHeight) * 3 / 2];
            YuvUtil.compressYUV(src, srcWidth, srcHeight, outData, outWidth, outHeight, 0);
            byte[] byteBuffer2 = new byte[outData.length];
            // The returned array is used from here on, not outData as passed in.
            outData = WaterMarkHelper.getInstance().applyWaterMark(outData, outWidth, outHeight,byteBuffer2);
            FrameData frameData = new FrameData();
            frameData.setData(outData);
            frameData.setDataLength(outData.length);
            frameData.setWidth(outWidth);
            frameData.setHeigth(outHeight);
            // The 100th frame is also written as a JPEG to the app's external pictures directory,
            // named by the current time in milliseconds.
            if(frameCount==100){
                YuvUtil.YUV420ToJPEG(outData,outWidth, outHeight,
                        FHLog.getmContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+new Date().getTime()+".jpeg");
            }
            SnapVideoCapturer.getInstance().onByteBufferFrameCaptured(outData, outData.length, outWidth, outHeight, sendRotation,
                    15, 1, SystemClock.elapsedRealtime() - a_2.b,frontCamera);
        } else {
            byte[] byteBuffer2 = new byte[(srcWidth * srcHeight) * 3 / 2];
            src = WaterMarkHelper.getInstance().applyWaterMark(src, srcWidth, srcHeight,byteBuffer2);
            if(frameCount==100){
                YuvUtil.YUV420ToJPEG(src,srcWidth, srcHeight,
                        FHLog.getmContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+new Date().getTime()+".jpeg");
            }
            SnapVideoCapturer.getInstance().onByteBufferFrameCaptured(src, src.length, srcWidth, srcHeight, sendRotation,
                    15, 1, SystemClock.elapsedRealtime() - a_2.b,frontCamera);
        }
    }

    /**
     * Camera sizes are compared against the target turned to landscape, with the larger side as
     * width. The given list is sorted in place by width, and an empty list throws on get(0).
     */
    private Size chooseBestSize(List<Size> supportedPreviewSizes, int width, int height) {
        int w = Math.max(width, height);
        int h = Math.min(width, height);
        Collections.sort(supportedPreviewSizes, new Comparator() {
            public int compareSizes(Size o1, Size o2) {
                if (o1.width > o2.width) {
                    return 1;
                }
                if (o1.width < o2.width) {
                    return -1;
                }
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareSizes((Size)o1,(Size)o2);
            }

        });
        // An exact match ends the search. A size sharing the width or height wins if its other
        // side is closer, and once one such size is seen, sizes sharing neither side are ignored.
        // Before that, a size replaces the current pick only if it is closer on both sides.
        // Example: for 1280x720 from 640x480, 1280x768 and 1920x1080, 1280x768 is kept.
        boolean checkHeight = false;
        Size optimalSize = supportedPreviewSizes.get(0);
        for (Size size : supportedPreviewSizes) {
            if (size.width == w && size.height == h) {
                optimalSize = size;
                break;
            } else {
                if (size.width == w) {
                    checkHeight = true;
                    if (Math.abs(optimalSize.height - h) > Math.abs(size.height - h)) {
                        optimalSize = size;
                    }
                } else {
                    if(size.height==h) {
                        checkHeight = true;
                        if (Math.abs(optimalSize.width - w) > Math.abs(size.width - w)) {
                            optimalSize = size;
                        }
                    }else{
                        if (!checkHeight && Math.abs(optimalSize.width - w) > Math.abs(size.width - w) && Math.abs(optimalSize.height - h) > Math.abs(size.height - h)) {
                            optimalSize = size;
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
        return optimalSize;
    }



    private void showMessage(String message) {
    }
    /**
     * Acts only while a camera is open and capturing. The area uses the maximum weight 1000, and
     * the rect is expected in the camera's -1000..1000 coordinate space. Focus stays in auto mode
     * until resetFocus, and errors are swallowed.
     */
    public void focusAt(Rect rect) {
        if (camera != null) {
            if (capturing) {
                try {
                    Parameters parameters2 = camera.getParameters();
                    parameters2.setFocusMode(Parameters.FOCUS_MODE_AUTO);
                    // Focus areas are set only when the device supports at least one.
                    if (parameters2.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> mylist1 = new ArrayList<>();
                        mylist1.add(new Camera.Area(rect, 1000));
                        parameters2.setFocusAreas(mylist1);
                    }
                    CameraManager2.camera.cancelAutoFocus();
                    CameraManager2.camera.setParameters(parameters2);
                    CameraManager2.camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {

                }
            }
        }

    }
    private AutoFocusCallback autoFocusCallback;
}
