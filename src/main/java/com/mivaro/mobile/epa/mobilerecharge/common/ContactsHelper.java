package com.mivaro.mobile.epa.mobilerecharge.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.mivaro.mobile.epa.mobilerecharge.callback.DataCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device contacts for the recharge screens. Every cursor is closed on each exit path of
 * the query methods.
 */
public class ContactsHelper {
    private static final String[] PHONE_PROJECTION = new String[]{"display_name", "data1"};
    private static final String[] NAME_PROJECTION = new String[]{"display_name"};

    /**
     * Returns "true" when at least one phone row was read, and "" in every other case, including a
     * caught exception. The callback is called only on the "true" path.
     */
    public static String loadContacts(Context context, DataCallback callback) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            Map<String, String> contactMap = new HashMap<>();
            List<ContactEntry> contactList = new ArrayList<>();
            new HashMap<>();

            // Only numbers longer than 10 characters are queried, so a mobile number with
            // separators or a prefix still passes.
            cursor = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONE_PROJECTION,
                    "length(data1)>10",
                    null, null
            );

            if (cursor != null && cursor.getCount() > 0) {
                final int nameIndex = cursor.getColumnIndex("display_name");
                final int numberIndex = cursor.getColumnIndex("data1");

                if (nameIndex < 0 || numberIndex < 0) {
                    cursor.close();
                    return "";
                }

                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String number = cursor.getString(numberIndex);

                    // Every row goes into the list, including rows with an empty name and numbers
                    // that are not mobile numbers. Only the map is filtered.
                    ContactEntry entry = new ContactEntry();
                    entry.setName(name);
                    entry.setNumber(number);
                    contactList.add(entry);

                    if (TextUtils.isEmpty(name)) continue;

                    // 只记录每个手机号第一次出现的联系人名称
                    String cleanNumber = normalizePhone(number);
                    // The map key is the normalized number. The first name seen for a number wins,
                    // and later duplicates are dropped.
                    if (isMobileNumber(cleanNumber) && !contactMap.containsKey(cleanNumber)) {
                        contactMap.put(cleanNumber, name);
                    }
                }

                String.valueOf(contactList.size());
                if (callback != null) {
                    // The list is delivered before the map.
                    callback.onListLoaded(contactList);
                    callback.onMapLoaded(contactMap);
                }

                cursor.close();
                return "true";
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Covers the exception path; the other exits close the cursor themselves.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install, so the method returns true. It also
        // returns true when the own package is not found.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pkgInfo.applicationInfo.targetSdkVersion >= 23) {
                    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    // An app targeting below 23 on a newer device goes through PermissionChecker
                    // instead.
                    return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Expects a normalized, non-null number. For example "13800000000" passes; "0138000000" fails.
     */
    public static boolean isMobileNumber(String number) {
        return number.length() == 11 && number.startsWith("1");
    }


    /**
     * Returns the first matching display name, or "" when nothing matches or the query fails.
     */
    public static String lookupContactName(Context context, String query) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        String result = "";
        if (resolver == null) {
            return result;
        }

        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, query),
                    NAME_PROJECTION,
                    null, null, null
            );

            if (cursor != null && cursor.getCount() > 0) {
                int colIndex = cursor.getColumnIndex("display_name");

                if (colIndex < 0) {
                    cursor.close();
                    return "";
                }

                if (cursor.moveToFirst()) {
                    result = cursor.getString(colIndex);
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Label holds the normalized number and value holds the display name. Returns null when the
     * URI gives no row.
     */
    public static TokenPair readContactFromUri(Context context, Uri contactUri) {
        TokenPair result = null;
        String[] projection = new String[]{"data1", "display_name"};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(contactUri, projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int numberIdx = cursor.getColumnIndex("data1");
            int nameIdx = cursor.getColumnIndex("display_name");

            String rawNumber = cursor.getString(numberIdx);
            String contactName = cursor.getString(nameIdx);
            cursor.close();

            TokenPair pair = new TokenPair();
            pair.setLabel(normalizePhone(rawNumber));
            pair.setValue(contactName);
            return pair;
        }

        return result;
    }

    // 去掉分隔符和空格，并去掉 +86 / 86 前缀
    private static String normalizePhone(String input) {
        if (TextUtils.isEmpty(input)) return "";

        // "+86 138-0000-0000" becomes "+8613800000000", then "13800000000".
        String clean = input.replaceAll("-", "").replace(" ", "");
        if (clean.startsWith("+86")) {
            return clean.substring(3);
        } else if (clean.startsWith("86")) {
            return clean.substring(2);
        }
        // Only numbers without a prefix are checked for digits. A number with a prefix is returned
        // after the prefix is cut, without that check.
        return TextUtils.isDigitsOnly(clean) ? clean : "";
    }
}
