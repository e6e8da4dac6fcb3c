package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.userfeedback.FeedbackPictures;
import com.mivaro.mobile.epa.ui.mybills.net.BillScreenShotUploadNetHelper;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * User feedback: the text and up to three pictures, each uploaded when picked (its file name goes
 * with the feedback). A picture opens large in FeedbackPhotoViewActivity.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener,
        BillScreenShotUploadNetHelper.ScreenShotInterface {

    private static final int PICK_PICTURE = 1;
    private static final int MAX_PICTURES = 3;

    private EditText contentEdit;
    private LinearLayout pictureLayout;
    private View addPictureView;

    private final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private final ArrayList<String> filePaths = new ArrayList<String>();
    private final List<String> uploadedNames = new ArrayList<String>();
    private Bitmap pendingBitmap;
    private String pendingPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_feedback, container, false);
        contentEdit = (EditText) view.findViewById(R.id.feedback_content);
        pictureLayout = (LinearLayout) view.findViewById(R.id.feedback_pictures);
        addPictureView = view.findViewById(R.id.feedback_add_picture);
        addPictureView.setOnClickListener(this);
        view.findViewById(R.id.feedback_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_add_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PICTURE);
        } else if (v.getId() == R.id.feedback_submit) {
            String content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showMessage(R.string.feedback_content_empty);
                return;
            }
            submit(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap bitmap = null;
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            ToastUtil.showMessage(R.string.feedback_picture_unreadable);
            return;
        }
        pendingBitmap = bitmap;
        pendingPath = uri.toString();
        ProgressDialogManager.getInstance().showProgress(getActivity());
        new BillScreenShotUploadNetHelper(this).uploadImageFile(bitmap);
    }

    /** The upload's file name: the picture joins the feedback. */
    @Override
    public void onScreenUpdate(String fileName) {
        if (getActivity() == null || isDetached() || pendingBitmap == null) {
            return;
        }
        bitmaps.add(pendingBitmap);
        filePaths.add(pendingPath);
        uploadedNames.add(fileName);
        final int position = bitmaps.size() - 1;
        ImageView picture = new ImageView(getActivity());
        picture.setImageBitmap(pendingBitmap);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = getResources().getDimensionPixelSize(R.dimen.feedback_picture_size);
        pictureLayout.addView(picture, pictureLayout.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicture(position);
            }
        });
        pendingBitmap = null;
        pendingPath = null;
        addPictureView.setVisibility(bitmaps.size() < MAX_PICTURES ? View.VISIBLE : View.GONE);
    }

    private void showPicture(int position) {
        FeedbackPictures.pictures.clear();
        FeedbackPictures.pictures.addAll(bitmaps);
        Intent intent = new Intent(getActivity(), FeedbackPhotoViewActivity.class);
        intent.putExtra("isFromUserFb", true);
        intent.putStringArrayListExtra("filePathList", filePaths);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void submit(String content) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("content", content));
        for (int i = 0; i < uploadedNames.size(); i++) {
            params.add(new BasicNameValuePair("picture" + (i + 1), uploadedNames.get(i)));
        }
        ProgressDialogManager.getInstance().showProgress(getActivity());
        EpaBeanRequest2 request = new EpaBeanRequest2(EndpointConfig.getInstance().basicFtisUrl + "feedback/submitFeedback.do",
                params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ProgressDialogManager.getInstance().dismissProgress();
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(R.string.feedback_submit_success);
                    getActivity().finish();
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogManager.getInstance().dismissProgress();
                ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            }
        });
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance().cancelPendingRequests(this);
        super.onDestroy();
    }
}
