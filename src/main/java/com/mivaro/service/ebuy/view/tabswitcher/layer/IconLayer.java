package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.IconDecorator;

/**
 * icon层
 *
 */
public class IconLayer {
    /**
     * Builds an icon from a local resource at the unselected size. It uses the decorator's x
     * margin on both left and right, and its y margin on both top and bottom.
     */
    public static ImageView createIcon(Context context, int iconRes, IconDecorator decorator) {
        ImageView imageView = new ImageView(context);
        setImageResource(imageView, iconRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int w = decorator.getUnSelectedImageWidth();
        int h = decorator.getUnSelectedImageHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.leftMargin = decorator.getIconXMargin();
        params.rightMargin = decorator.getIconXMargin();
        params.topMargin = decorator.getIconYMargin();
        params.bottomMargin = decorator.getIconYMargin();
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * If the decorator says images are not remote, iconUrl is ignored and defRes is shown as a
     * local resource through createIcon.
     */
    public static ImageView createPhoto(Context context, String iconUrl, int defRes, IconDecorator decorator) {
        if (!decorator.isImageFromRemote()) {
            return createIcon(context, defRes, decorator);
        }
        ImageView imageView = new ImageView(context);
        setRemoteImage(imageView, context, iconUrl, defRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int w = decorator.getUnSelectedImageWidth();
        int h = decorator.getUnSelectedImageHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.leftMargin = decorator.getIconXMargin();
        params.rightMargin = decorator.getIconXMargin();
        params.topMargin = decorator.getIconYMargin();
        params.bottomMargin = decorator.getIconYMargin();
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Unlike createPhoto, this never checks isImageFromRemote and always loads iconUrl, with
     * defRes passed to the loader as the fallback.
     */
    public static ImageView createWebIcon(Context context, String iconUrl, int defRes, IconDecorator decorator) {
        ImageView imageView = new ImageView(context);
        setRemoteImage(imageView, context, iconUrl, defRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int w = decorator.getUnSelectedImageWidth();
        int h = decorator.getUnSelectedImageHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.leftMargin = decorator.getIconXMargin();
        params.rightMargin = decorator.getIconXMargin();
        params.topMargin = decorator.getIconYMargin();
        params.bottomMargin = decorator.getIconYMargin();
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Ids of zero or below are skipped, so the view keeps whatever drawable it already shows.
     */
    private static void setImageResource(ImageView imageView, int iconId) {
        if (iconId > 0) {
            imageView.setImageResource(iconId);
        }
    }

    private static void setRemoteImage(ImageView imageView, Context context, String iconUrl, int defRes) {
        Meteor.with(context).loadImage(iconUrl, imageView, defRes);
    }

    /**
     * The view must already have layout params, as the create methods set. The params are changed
     * in place and setLayoutParams is not called.
     */
    public static void setSelected(ImageView imageView, int iconId, IconDecorator decorator) {
        setImageResource(imageView, iconId);
        imageView.getLayoutParams().width = decorator.getSelectedImageWidth();
        imageView.getLayoutParams().height = decorator.getSelectedImageHeight();
    }

    /**
     * Restores the unselected size, with the same precondition as setSelected.
     */
    public static void setUnSelected(ImageView imageView, int iconId, IconDecorator decorator) {
        setImageResource(imageView, iconId);
        imageView.getLayoutParams().width = decorator.getUnSelectedImageWidth();
        imageView.getLayoutParams().height = decorator.getUnSelectedImageHeight();
    }
}
