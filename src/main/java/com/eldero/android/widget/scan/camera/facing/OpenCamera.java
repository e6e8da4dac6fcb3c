package com.eldero.android.widget.scan.camera.facing;

import android.hardware.Camera;

/**
 * 相机摄像头对象
 */
public final class OpenCamera {

	private final int id;
	private final Camera camera;
	private final CameraFacing facing;
	/**
	 * This is the CameraInfo.orientation reported for this camera, in degrees.
	 */
	private final int orientation;

	OpenCamera(int id, Camera camera, CameraFacing facing, int orientation) {
		this.id = id;
		this.camera = camera;
		this.facing = facing;
		this.orientation = orientation;
	}

	public Camera getCamera() {
		return camera;
	}

	public CameraFacing getFacing() {
		return facing;
	}

	public int getOrientation() {
		return orientation;
	}

	@Override
	public String toString() {
		// Prints, for example, "Camera #0 : BACK,90".
		return new StringBuilder("Camera #").append(id).append(" : ").append(facing)
				.append(',').append(orientation).toString();
	}
}
