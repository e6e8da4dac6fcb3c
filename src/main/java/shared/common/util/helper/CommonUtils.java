package shared.common.util.helper;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 that the payment-code screens call under this name.
 */
public class CommonUtils {

    public static void loadWithPlaceholder(int placeholder, RequestBuilder builder, ImageView view) {
        CommonUtils2.loadInto(placeholder, builder, view);
    }

    public static boolean equalsConcatPrefix(String s1, String s2, String s3, String s4) {
        return CommonUtils2.equalsConcatPrefix(s1, s2, s3, s4);
    }

    public static String packageNameOf(String s1) {
        return CommonUtils2.packageNameOf(s1);
    }
}
