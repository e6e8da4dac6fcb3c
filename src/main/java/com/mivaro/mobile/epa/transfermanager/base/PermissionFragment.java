package com.mivaro.mobile.epa.transfermanager.base;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.transfermanager.callback.TransferCallback;

public abstract class PermissionFragment extends BaseFragment {
	protected BaseActivity activity;
	static final String TAG = PermissionFragment.class.getSimpleName();

	/**
	 * Returns without calling the callback when there is no host or it is finishing. Only
	 * READ_CONTACTS and CAMERA lead to a request, so any other permission does nothing after
	 * confirm.
	 */
	protected void requestPermission(final TransferCallback callback, final String permission, String description, int requestCode) {

		if (getActivity() == null || getActivity().isFinishing())
			return;

		ProductPermissionUtil.showProductPermissionDialog(getActivity(), getActivity().getFragmentManager(), permission, description, requestCode, new ProductPermissionUtil.ProductPermissionListener() {

			@Override
			public void onConfirm() {
				// Checked again because the dialog answer arrives later and the activity may be
				// gone by then. The cast throws ClassCastException if the host is not a
				// BaseActivity.
				BaseActivity activity = (BaseActivity) getActivity();

				if (activity == null || activity.isFinishing()) return;

				if (Manifest.permission.READ_CONTACTS.equals(permission)) {
					activity.requestContactsPermission(new ContactsPermissionListener(PermissionFragment.this, callback));
				} else if (Manifest.permission.CAMERA.equals(permission)) {
					activity.requestCameraPermission(new CameraPermissionListener(PermissionFragment.this, callback));
				}

			}

			// Cancelling never calls the callback.
			@Override
			public void onCancel() {
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getArguments();

		View view = inflater.inflate(getLayoutId(), null, true);
		interceptViewClickListener(view);

		// Assigned before the init hooks so subclasses can use it in initView, initListener and
		// initData, which run in that order.
		activity = (BaseActivity) getActivity();

		initView(view);
		initListener();
		initData();

		return view;
	}

	protected abstract int getLayoutId();

	protected abstract void initView(View view);

	protected abstract void initListener();

	protected abstract void initData();
}
