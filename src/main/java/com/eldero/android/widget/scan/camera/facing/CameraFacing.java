package com.eldero.android.widget.scan.camera.facing;

/**
 * 相机摄像头类型
 */
public enum CameraFacing {

	/**
	 * The order must match the Camera.CameraInfo facing values (back 0, front 1), because the code
	 * maps them with values()[facing].
	 */
	BACK,	// 后置摄像头
	FRONT	// 前置摄像头
}
