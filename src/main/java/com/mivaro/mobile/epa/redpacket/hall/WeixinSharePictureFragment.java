package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Builds an image with the secret code drawn over a background, caches it on storage keyed by the
 * code, and shares it to WeChat as an image.
 */
public class WeixinSharePictureFragment  extends BaseRedPacketFragment implements View.OnClickListener{


    private ImageView shardPictureView;
    private LinearLayout friendButton;
    private LinearLayout friendCircleButton;


    private String secretCode;
    private String cacheKey;
    private Bitmap shareBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_publish_or_join_success_shard_two_weixin;
    }

    @Override
    protected void initData() {


        Intent intent = getActivity().getIntent();
        if(intent!=null) {
            secretCode = intent.getStringExtra("secretCode");
            intent.getStringExtra("shareUrl");
        }
        if(!TextUtils.isEmpty(secretCode)) {
            RedPacketConfig redPacketConfig = RedPacketConfig.getInstance();
            // 47 is the '/' character, so the key uses the file name of the configured image URL
            // up to its first dot. For example, ".../bg_a.png" with code "123" gives
            // "yifubao_bg_a_123". With no '/', the whole string is used.
            cacheKey = "yifubao_" + secretCode;
            if( !TextUtils.isEmpty(redPacketConfig.extra)) {
                String  imagePath = redPacketConfig.extra.substring(redPacketConfig.extra.lastIndexOf(47) + 1);
                if (!TextUtils.isEmpty(imagePath)) {
                    String[] imagePaths = imagePath.split("\\.");
                    cacheKey = "yifubao_" + imagePaths[0] + "_" + secretCode;
                }

            }

            // A cached picture for this key skips composing entirely.
            Bitmap secretCodeBitmap =  BitmapUtil.getBitmapFromSdcard(cacheKey);
            if(secretCodeBitmap == null){
                LogUtils.d("CreateSuccessShardTwoWeixinFragment","bitmap ==null");
                Bitmap bitmap =null;
                // The background comes from the image loader's disk cache for the configured URL,
                // falling back to the bundled drawable.
                if( !TextUtils.isEmpty(redPacketConfig.extra)) {
                    ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
                    if(imageLruCache!=null) {
                        bitmap = imageLruCache.getBitmapFromDiskCache(redPacketConfig.extra);
                    }
                }
                if(bitmap == null){
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_weixin_share_two);
                }
                String textTip = ResUtil.getString(getActivity(),R.string.red_packet_red_packets_publish_or_join_success_shard_weixin_pic_msg);
                int bitmapW =  bitmap.getWidth();
                int bitmapH =  bitmap.getHeight();
                secretCodeBitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(secretCodeBitmap);
                Paint p = new Paint();
                Rect R = new Rect(0, 0, bitmapW, bitmapH);
                canvas.drawBitmap(bitmap, R, R, p);
                // Size is width divided by character count, plus 1. With width 750: a 15-character
                // tip gives 51, and a 6-character code gives 126, drawn at 1.3x ≈ 163.8.
                int tipTextSize = bitmapW /textTip.length()+1;
                int secretCodeTextSize = bitmapW /secretCode.length()+1;
                LogUtils.d("paintBitmap","textHeight===" + tipTextSize + " countersignHeight = " + secretCodeTextSize);
                // The y values are baselines. With height 1000 and the sizes above, the tip sits
                // at 1000-51-252=697 and the code at 874.
                drawTextOnCanvas(textTip,tipTextSize,bitmapH - tipTextSize - secretCodeTextSize * 2,bitmapW, false, canvas);
                drawTextOnCanvas(secretCode,secretCodeTextSize*1.3f,bitmapH - secretCodeTextSize ,bitmapW, false, canvas);
                // Nothing is drawn between save and restore, so this pair does not change the
                // picture.
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
                // Stored under cacheKey so later visits load this file instead of redrawing.
                BitmapUtil.saveBitmapToSdcard(getActivity(), cacheKey, secretCodeBitmap);
            }
            shareBitmap = secretCodeBitmap;
            shardPictureView.setImageBitmap(shareBitmap);
        }else{
            // shareBitmap stays null on this path.
            shardPictureView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void bindListeners() {
        friendButton.setOnClickListener(this);
        friendCircleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Requires shareBitmap, which is only set when a secret code was present.
        LogUtils.d("CreateSuccessShardTwoWeixinFragment", "getBitmapSize = " + shareBitmap.getByteCount() );
        Bitmap newBitmap = null;
        // Images over 3 MB are scaled down before sharing
        if(shareBitmap.getByteCount() /1048576f>3){
            LogUtils.d("CreateSuccessShardTwoWeixinFragment", "buildShareBitmap = size > 3" );
            // Byte count grows with area, so scaling each side by the square root aims at about 3
            // MB. For example, 12 MB gives sqrt(3/12)=0.5, which is about 3 MB.
            double scale = Math.sqrt(3f/(shareBitmap.getByteCount() /1048576f));
            if(scale<0.0001){
                scale =0.01;
            }
            newBitmap = BitmapUtil.zoom(shareBitmap, (float) scale);
        }else{
            int bitmapW =  shareBitmap.getWidth();
            int bitmapH =  shareBitmap.getHeight();
            // Under the limit a separate copy is shared instead of the bitmap shown on screen.
            newBitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Paint p = new Paint();
            Rect R = new Rect(0, 0, bitmapW, bitmapH);
            canvas.drawBitmap(shareBitmap, R, R, p);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        LogUtils.d("CreateSuccessShardTwoWeixinFragment", "newBitmap = " + newBitmap + "   ");

        IShare wxShareTemp = null;
        int id = v.getId();
        if (id == R.id.redpackets_publish_or_join_success_shard_two_weixin_friend) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_sharetwopicture_wx));
            wxShareTemp = new WXShare(getActivity(), null, null, null, newBitmap).buildShareType(WXShare.ShareType.ImageObject);
        } else if (id == R.id.redpackets_publish_or_join_success_shard_two_weixin_friend_circle) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_sharetwopicture_wxpyq));
            wxShareTemp = new WXTimelineShare(getActivity(), null, null, null, newBitmap).buildShareType(WXShare.ShareType.ImageObject);
        }

        if (wxShareTemp != null) {
            ShareContext shareCtx = new ShareContext(wxShareTemp);
            shareCtx.share();
        }
    }

    @Override
    protected void onFragmentTouch(MotionEvent ev) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareBitmap = null;
    }

    @Override
    protected void initViews(View view) {
        shardPictureView = (ImageView) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_weixin_shard_picture);
        friendButton = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_weixin_friend);
        friendCircleButton = (LinearLayout) view.findViewById(R.id.redpackets_publish_or_join_success_shard_two_weixin_friend_circle);
    }

    /**
     * 在图片上输出文字
     *
     * @param txt   待输出文字
     * @param txtSz 文字的大小
     * @param top   文字的起始纵坐标
     * @param bold  是否加粗
     * @param canvas  画布
     */
    private void drawTextOnCanvas(String txt, float txtSz, int top, int bitMapWidth,boolean bold, Canvas canvas) {

        // top is used as the text baseline, not the top edge. Text is drawn white.
        Paint p = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(txtSz);
        p.setColor(getResources().getColor(R.color.C_white));
        if (bold)
            p.setTypeface(Typeface.DEFAULT_BOLD);
        Rect r = new Rect();
        p.getTextBounds(txt, 0, txt.length(), r);
        // Centres the text horizontally. left goes negative when the text is wider than the
        // bitmap.
        int left = (bitMapWidth - r.width())/2;
        canvas.drawText(txt, left, top, p);
    }


}
