package com.mivaro.mobile.mp.snmodule.record.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.czt.mp3recorder.util.LameUtil;
import com.mivaro.mobile.mp.snmodule.record.IRecorder;
import com.mivaro.mobile.mp.snmodule.record.OnRecorderStatusListener;

import java.io.File;
import java.io.IOException;

/**
 * 录音封装
 */
public class MP3Recorder implements DataEncodeThread.OnCompleteMp3RecorderListener, IRecorder {
    //=======================AudioRecord Default Settings=======================
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 以下三项为默认配置参数。
     */
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    /**
     * 单声道输入
     */
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    //======================Lame Default Settings=====================
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int DEFAULT_LAME_IN_CHANNEL = 1;
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 32;
    //=====================================================================

    private static final int FRAME_COUNT = 160;

    private static final int MAX_VOLUME = 2000;
    /**
     * 默认最大录制时长 单位ms
     */
    private static final int DEFAULT_DURATION_TIME = 60000;

    private static final int MAX_DURATION_TIME = 600000;
    /**
     * 录制时长 单位ms
     */
    private int mDurationTime = DEFAULT_DURATION_TIME;
    /**
     * 当前的时长 单位ms
     */
    private int mCurrentTime = 0;
    /**
     * 录制音频采用率
     */
    private int mSampleRate = DEFAULT_SAMPLING_RATE;

    private int mAudioSource = 0;
    /**
     * 单声道
     */
    private int mNumberOfChannels = 1;
    /**
     * 编码音频比特率
     */
    private int mEncodeBitRate = DEFAULT_LAME_MP3_BIT_RATE;

    private File mRecordFile;
    private int mVolume;

    private int mFrameSize;

    // Recorder used for uncompressed recording
    private AudioRecord mAudioRecord = null;

    // Size of the recorder buffer in bytes
    private int mBufferSize;

    // Buffer for PCM data read from the recorder
    private short[] mPCMBuffer;

    // Position notification period in frames
    private int mFrameCount = FRAME_COUNT;

    /**
     * 录音文件保存路径
     */
    private File mMp3AudioDir;


    /**
     * The save directory is only created when external storage is mounted; otherwise mMp3AudioDir
     * stays null and getTempRecordFile resolves "temp" as a relative path.
     */
    public MP3Recorder() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            mMp3AudioDir = new File(externalDir, "SnMiniProgramMp3Record");
            if (!mMp3AudioDir.exists()) {
                mMp3AudioDir.mkdirs();
            }

        }
    }

    /**
     * Start recording. Create an encoding thread. Start record from this
     * thread.
     *
     * @throws IOException initAudioRecorder throws
     */
    @Override
    public void start() throws IOException {
        start(false);
    }

    /**
     * @param isPause true when continuing a paused recording
     */
    public void start(boolean isPause) throws IOException {
        // The name is fixed, so every recording writes to the same file inside the temp directory.
        String fileName = "sn_" + ".mp3";
        mRecordFile = new File(getTempRecordFile(), fileName);
        // Only a recorder in STATUS_INIT may start, so a second call while recording never spawns
        // a second read thread; resume resets the status to STATUS_INIT before calling in.
        if (STATUS_INIT != mRecordStatus) {
            //正在录音
            return;
        }
        mRecordStatus = STATUS_START;

        initAudioRecorder(isPause);
        mAudioRecord.startRecording();
        // onStart fires for a fresh start only, not when continuing after a pause.
        if (!isPause) {
            if (null != mListener) {
                mListener.onStart();
            }
        }
        final AudioRecord audioRecord = mAudioRecord;
        final DataEncodeThread encodeThread = mEncodeThread;
        final short[] pcmBuffer = mPCMBuffer;
        new Thread() {
            @Override
            public void run() {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                // pause and stop only change mRecordStatus; the loop sees the change after the
                // current read returns, and this thread then releases the AudioRecord.
                while (mRecordStatus == STATUS_START && audioRecord == mAudioRecord) {
                    int readSize = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
                    if (null != mListener) {
                        mListener.onFrameRecorded(pcmBuffer, mRecordStatus == STATUS_STOP);
                    }
                    // A non-positive result is an error code or an empty read and is neither
                    // encoded nor used for the volume.
                    if (readSize > 0) {
                        encodeThread.addTask(pcmBuffer, readSize);
                        calculateRealVolume(pcmBuffer, readSize);
                    }
                }
                // release and finalize audioRecord
                audioRecord.stop();
                audioRecord.release();
                boolean replaced = mAudioRecord != null && mAudioRecord != audioRecord;
                if (mAudioRecord == audioRecord) {
                    mAudioRecord = null;
                }
                // notify the encoding thread of the pause or stop
                if (replaced || mRecordStatus == STATUS_PAUSE) {
                    encodeThread.sendPauseMessage();
                } else if (mRecordStatus == STATUS_STOP) {
                    encodeThread.sendStopMessage(getTempRecordFile());
                }
            }

            /**
             * 计算音量（均方根）
             *
             * @param buffer PCM samples
             * @param readSize readSize
             */
            private void calculateRealVolume(short[] buffer, int readSize) {
                // Each square fits in an int (32768 squared is 1073741824) and is summed in a
                // double. Example: samples 3 and -4 give (9 + 16) / 2 = 12.5, whose root truncates
                // to 3.
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    //平方
                    sum += buffer[i] * buffer[i];
                }
                if (readSize > 0) {
                    double amplitude = sum / readSize;
                    mVolume = (int) Math.sqrt(amplitude);
                }
            }

        }.start();
    }

    /**
     * 录音状态
     */
    public int mRecordStatus = STATUS_INIT;
    /**
     * 初始化
     */
    public static final int STATUS_INIT = -1;

    /**
     * 开始
     */
    public static final int STATUS_START = 1;
    /**
     * 暂停
     */
    public static final int STATUS_PAUSE = 2;
    /**
     * 重新开始
     */
    public static final int STATUS_RESUME = 3;
    /**
     * 完成
     */
    public static final int STATUS_STOP = 4;
    /**
     * @return 获取Mp3录音文件存放路径
     */
    public File getTempRecordFile() {
        File file = new File(mMp3AudioDir, "temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;

    }
    /**
     * 停止录音
     */
    @Override
    public void stop() {
        mCurrentTime = 0;
        // A running recording is finished by the read thread once its loop ends.
        if (this.mRecordStatus == STATUS_START) {
            mRecordStatus = STATUS_STOP;
            //录音线程的while循环根据mRecordStatus判断，状态改变后即跳出循环并释放AudioRecord

        } else if (mRecordStatus == STATUS_PAUSE) {
            // When paused, the read thread has already exited and released the AudioRecord, so the
            // stop message is sent from here.
            if (null != mAudioRecord) {
                //如果暂停直接释放
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            }
            mEncodeThread.sendStopMessage(getTempRecordFile());
        }

    }


    @Override
    public void pause() {
        // Only a running recording can pause; the read thread then tells the encoder.
        if (mRecordStatus == STATUS_START) {
            mRecordStatus = STATUS_PAUSE;
            if (null != mListener) {
                mListener.onPause();
            }
        }

    }


    @Override
    public void resume() throws IOException {
        if (mRecordStatus == STATUS_PAUSE) {
            // start(true) builds a new AudioRecord and encode thread but skips onStart and the
            // timer.
            mRecordStatus = STATUS_INIT;
            start(true);
        }
    }


    public int getRealVolume() {
        return mVolume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    public int getVolume() {
        // Clamped to MAX_VOLUME; the RMS of 16-bit samples can go far higher, and getRealVolume
        // returns it unclamped.
        if (mVolume >= MAX_VOLUME) {
            return MAX_VOLUME;
        }
        return mVolume;
    }

    public boolean isRecording() {
        return mRecordStatus == STATUS_START;
    }

    @Override
    public void setAudioSource(String audioSource) {
        switch (audioSource) {
            case "DEFAULT":
                this.mAudioSource = MediaRecorder.AudioSource.DEFAULT;
                break;
            case "CAMCORDER":
                this.mAudioSource = MediaRecorder.AudioSource.CAMCORDER;
                break;
            case "MIC":
                this.mAudioSource = MediaRecorder.AudioSource.MIC;
                break;
            default:
                break;
        }
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    @Override
    public void setNumberOfChannels(int numberOfChannels) {
        this.mNumberOfChannels = numberOfChannels;
    }

    @Override
    public void setEncodeBitRate(int encodeBitRate) {
        this.mEncodeBitRate = encodeBitRate;
    }

    @Override
    public void setFrameSize(int frameSize) {
        this.mFrameSize = frameSize;
    }

    @Override
    public void setDuration(int millis) {
        // Clamped to 1000..600000 ms, e.g. 500 becomes 1000 and 900000 becomes 600000.
        if (millis < 1000) {
            this.mDurationTime = 1000;
        } else if (millis > MAX_DURATION_TIME) {
            this.mDurationTime = MAX_DURATION_TIME;
        } else {
            this.mDurationTime = millis;
        }
    }

    private OnRecorderStatusListener mListener;
    @Override
    public void setOnRecorderStatusListener(OnRecorderStatusListener listener) {
        this.mListener = listener;
    }

    private Handler mHandle;

    /**
     * Initialize audio recorder
     *
     * @param isResume true when continuing a paused recording; the timer is not restarted
     * @throws IOException
     */
    private void initAudioRecorder(boolean isResume) throws IOException {
        mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT.getAudioFormat());
        int bytesPerFrame = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        // Round the frame count up to a multiple of mFrameCount so the buffer holds whole
        // notification periods. Example: 3584 bytes at 2 bytes per frame is 1792 frames; 1792 %
        // 160 = 32, so it grows to 1920 frames, 3840 bytes.
        int frameSize = mBufferSize / bytesPerFrame;
        if (mFrameSize <= 0) {
            if (frameSize % mFrameCount != 0) {
                frameSize += (mFrameCount - frameSize % mFrameCount);
                mBufferSize = frameSize * bytesPerFrame;
            }
        } else {
            // A caller-set frame size replaces the computed size, e.g. frameSize 2 at 2 bytes per
            // frame gives 512 * 2 * 2 = 2048 bytes; mFrameCount stays 256 for later starts.
            mFrameCount = 256;
            mBufferSize = 512 * mFrameSize * bytesPerFrame;
        }
        mAudioRecord = new AudioRecord(mAudioSource, mSampleRate, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT.getAudioFormat(), mBufferSize);
        mPCMBuffer = new short[mBufferSize];

        LameUtil.init(mSampleRate, mNumberOfChannels, mSampleRate, DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
        mEncodeThread = new DataEncodeThread(mRecordFile, mBufferSize);
        mEncodeThread.start();
        mHandle = mEncodeThread.getHandler();
        // Position updates arrive on the encode thread's handler every mFrameCount frames.
        mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mHandle);
        mAudioRecord.setPositionNotificationPeriod(mFrameCount);
        mEncodeThread.setOnCompleteMp3RecorderListener(this);
        mEncodeThread.addOnMP3RecordStatusListener(mListener);
        //计时
        if (!isResume) {
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Time advances only while recording, so paused seconds are not counted. The
                    // first tick runs at once and already adds 1000 ms, so a 60000 ms limit stops
                    // after about 59 s.
                    if (mRecordStatus == STATUS_START) {
                        mCurrentTime = mCurrentTime +1000;
                    }
                    if (mCurrentTime >= mDurationTime) {
                        // Reset so the next recording starts counting from zero.
                        mCurrentTime = 0;
                        stop();
                    } else {
                        mHandle.postDelayed(this, 1000);
                    }

                }
            }, 0);
        }
    }

    private DataEncodeThread mEncodeThread;



    @Override
    public void onComplete() {
        // Back to STATUS_INIT once the encoder has finished, which lets start run again.
        mRecordStatus = STATUS_INIT;
    }
}
