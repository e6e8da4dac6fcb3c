package app.ipc;

import android.os.IInterface;

/**
 * 功能描述: IPC 调用的回调接口
 */
public interface InvokeCallback extends IInterface {}
