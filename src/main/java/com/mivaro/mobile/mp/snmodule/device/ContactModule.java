package com.mivaro.mobile.mp.snmodule.device;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * React Native module that writes one new contact into the device contacts provider from a JS map.
 * Each field holds the value read from the map for the row it feeds.
 */
public class ContactModule extends SBaseModule {

    ReactApplicationContext reactContext;
    String title;
    String nickName;
    String firstName;
    String middleName;
    String lastName;
    String addressCity;
    String addressCountry;
    String addressPostalCode;
    String addressState;
    String addressStreet;
    String email;
    String hostNumber;
    String mobilePhoneNumber;
    String organization;
    String remark;
    String url;
    String workAddressCity;
    String workAddressCountry;
    String workAddressPostalCode;
    String workAddressState;
    String workAddressStreet;
    String workFaxNumber;
    String workPhoneNumber;
    String homeAddressCity;
    String homeAddressCountry;
    String homeAddressPostalCode;
    String homeAddressState;
    String homeAddressStreet;
    String homeFaxNumber;
    String homePhoneNumber;
    String photoFilePath;

    public ContactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JS reaches this module under this name. Renaming it breaks existing JS callers.
        return "SContactModule";
    }

    @ReactMethod
    public void addPhoneContact(ReadableMap readableMap, Callback successCallback, Callback failCallback) {
        // 创建一个空的ContentValues
        try {
            // One ContentValues is reused for every insert. Each row block clears it first, so
            // columns from the previous row never leak into the next insert.
            ContentValues values = new ContentValues();
            // 向RawContacts.CONTENT_URI空值插入
            Uri rawContactUri = reactContext.getContentResolver().insert(
                    RawContacts.CONTENT_URI, values);

            // Every Data row below is linked to the contact through this id. If the insert returns
            // null, parseId throws and the catch reports failure before any data row is written.
            long rawContactId = ContentUris.parseId(rawContactUri);

            this.title = this.nickName = this.firstName = this.middleName = this.lastName = null;
            this.addressCity = this.addressCountry = this.addressPostalCode = this.addressState = this.addressStreet = null;
            this.email = this.hostNumber = this.mobilePhoneNumber = this.organization = this.remark = this.url = null;
            this.workAddressCity = this.workAddressCountry = this.workAddressPostalCode = this.workAddressState = null;
            this.workAddressStreet = this.workFaxNumber = this.workPhoneNumber = null;
            this.homeAddressCity = this.homeAddressCountry = this.homeAddressPostalCode = this.homeAddressState = null;
            this.homeAddressStreet = this.homeFaxNumber = this.homePhoneNumber = this.photoFilePath = null;

            // Keys are read only when present. A key sent with a null value still sets the field
            // to null, and its row is then skipped.
            if (readableMap.hasKey("firstName")) {
                this.firstName = readableMap.getString("firstName");
            }
            if (readableMap.hasKey("photoFilePath")) {
                this.photoFilePath = readableMap.getString("photoFilePath");
            }
            if (readableMap.hasKey("nickName")) {
                this.nickName = readableMap.getString("nickName");
            }
            if (readableMap.hasKey("lastName")) {
                this.lastName = readableMap.getString("lastName");
            }
            if (readableMap.hasKey("middleName")) {
                this.middleName = readableMap.getString("middleName");
            }

            if (readableMap.hasKey("remark")) {
                this.remark = readableMap.getString("remark");
            }
            if (readableMap.hasKey("mobilePhoneNumber")) {
                this.mobilePhoneNumber = readableMap.getString("mobilePhoneNumber");
            }
            if (readableMap.hasKey("addressCountry")) {
                this.addressCountry = readableMap.getString("addressCountry");
            }
            if (readableMap.hasKey("addressState")) {
                this.addressState = readableMap.getString("addressState");
            }
            if (readableMap.hasKey("addressCity")) {
                this.addressCity = readableMap.getString("addressCity");
            }
            if (readableMap.hasKey("addressStreet")) {
                this.addressStreet = readableMap.getString("addressStreet");
            }
            if (readableMap.hasKey("addressPostalCode")) {
                this.addressPostalCode = readableMap.getString("addressPostalCode");
            }
            if (readableMap.hasKey("organization")) {
                this.organization = readableMap.getString("organization");
            }
            if (readableMap.hasKey("title")) {
                this.title = readableMap.getString("title");
            }
            if (readableMap.hasKey("workFaxNumber")) {
                this.workFaxNumber = readableMap.getString("workFaxNumber");
            }
            if (readableMap.hasKey("workPhoneNumber")) {
                this.workPhoneNumber = readableMap.getString("workPhoneNumber");
            }
            if (readableMap.hasKey("hostNumber")) {
                this.hostNumber = readableMap.getString("hostNumber");
            }
            if (readableMap.hasKey("email")) {
                this.email = readableMap.getString("email");
            }
            if (readableMap.hasKey("url")) {
                this.url = readableMap.getString("url");
            }
            if (readableMap.hasKey("workAddressCountry")) {
                this.workAddressCountry = readableMap.getString("workAddressCountry");
            }
            if (readableMap.hasKey("workAddressState")) {
                this.workAddressState = readableMap.getString("workAddressState");
            }
            if (readableMap.hasKey("workAddressCity")) {
                this.workAddressCity = readableMap.getString("workAddressCity");
            }
            if (readableMap.hasKey("workAddressStreet")) {
                this.workAddressStreet = readableMap.getString("workAddressStreet");
            }
            if (readableMap.hasKey("workAddressPostalCode")) {
                this.workAddressPostalCode = readableMap.getString("workAddressPostalCode");
            }

            if (readableMap.hasKey("homeAddressStreet")) {
                this.homeAddressStreet = readableMap.getString("homeAddressStreet");
            }
            if (readableMap.hasKey("homeFaxNumber")) {
                this.homeFaxNumber = readableMap.getString("homeFaxNumber");
            }
            if (readableMap.hasKey("homePhoneNumber")) {
                this.homePhoneNumber = readableMap.getString("homePhoneNumber");
            }
            if (readableMap.hasKey("homeAddressCountry")) {
                this.homeAddressCountry = readableMap.getString("homeAddressCountry");
            }
            if (readableMap.hasKey("homeAddressState")) {
                this.homeAddressState = readableMap.getString("homeAddressState");
            }
            if (readableMap.hasKey("homeAddressCity")) {
                this.homeAddressCity = readableMap.getString("homeAddressCity");
            }
            if (readableMap.hasKey("homeAddressPostalCode")) {
                this.homeAddressPostalCode = readableMap.getString("homeAddressPostalCode");
            }

            // The name row is written only when firstName is given. A lastName or middleName
            // without a firstName is not stored.
            if (this.firstName != null) {
                // 内容类型
                values.clear();
                // Every Data row needs RAW_CONTACT_ID and MIMETYPE. The MIME type decides how the
                // provider reads the generic data columns.
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                // 联系人名字
                values.put(StructuredName.GIVEN_NAME, this.firstName);
                if (this.lastName != null) {
                    values.put(StructuredName.FAMILY_NAME, this.lastName);
                }
                if (this.middleName!=null) {
                    values.put(StructuredName.MIDDLE_NAME, this.middleName);
                }
                // 向联系人URI添加联系人名字
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }

            if (this.photoFilePath != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                // A missing file throws here. A file that cannot be decoded gives a null bitmap,
                // so compress throws. Either way the remaining rows are skipped, while rows
                // inserted earlier stay in place.
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(this.photoFilePath));
                // 将Bitmap转换成二进制字节数组
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                values.put(Data.MIMETYPE,
                        Photo.CONTENT_ITEM_TYPE);
                // The bytes are copied out before the insert. The flush and close below do not
                // change what is stored.
                values.put(Photo.PHOTO, bos.toByteArray());
                // 向联系人URI添加联系人头像
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
                bos.flush();
                bos.close();
            }

            if (this.nickName != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Nickname.CONTENT_ITEM_TYPE);
                values.put(Nickname.NAME, this.nickName);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            if (this.remark != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
                values.put(Note.NOTE, this.remark);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // This phone row sets no Phone.TYPE, unlike the other phone rows below.
            if (this.mobilePhoneNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.mobilePhoneNumber);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }

            // Any single non-null part is enough to write the row. Parts left null are simply
            // absent from it. This generic address is stored with TYPE_HOME, the same type the
            // home address block uses further down.
            if (this.addressCountry != null || this.addressState != null
                    || this.addressCity != null || this.addressStreet != null
                    || this.addressPostalCode != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
                if (this.addressCountry != null) {
                    values.put(StructuredPostal.COUNTRY, this.addressCountry);
                }
                if (this.addressState != null) {
                    values.put(StructuredPostal.REGION, this.addressState);
                }
                if (this.addressCity != null) {
                    values.put(StructuredPostal.CITY, this.addressCity);
                }
                if (this.addressStreet != null) {
                    values.put(StructuredPostal.STREET, this.addressStreet);
                }
                if (this.addressPostalCode != null) {
                    values.put(StructuredPostal.POSTCODE, this.addressPostalCode);
                }
                values.put(StructuredPostal.TYPE,
                        StructuredPostal.TYPE_HOME);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);

            }

            // Company and title share one Organization row, written when either one is given.
            if (this.organization != null || this.title != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
                if (this.organization != null) {
                    values.put(Organization.COMPANY, this.organization);
                }
                if (this.title != null) {
                    values.put(Organization.TITLE, this.title);
                }
                values.put(Organization.TYPE,
                        StructuredPostal.TYPE_HOME);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);

            }

            if (this.workFaxNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.workFaxNumber);
                values.put(Phone.TYPE,
                        Phone.TYPE_FAX_WORK);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }

            if (this.workPhoneNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.workPhoneNumber);
                values.put(Phone.TYPE, Phone.TYPE_WORK);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // Stored as the company's main number.
            if (this.hostNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.hostNumber);
                values.put(Phone.TYPE, Phone.TYPE_COMPANY_MAIN);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            if (this.email != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
                values.put(Email.DATA, this.email);
                values.put(Email.TYPE, Email.TYPE_MOBILE);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }

            if (this.url != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE);
                values.put(Website.URL, this.url);
                values.put(Website.TYPE, Website.TYPE_HOMEPAGE);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            if (this.hostNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.hostNumber);
                values.put(Phone.TYPE, Phone.TYPE_COMPANY_MAIN);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // Same rule as the generic address, but typed TYPE_WORK, so it forms a separate postal
            // row.
            if (this.workAddressCountry != null || this.workAddressState != null
                    || this.workAddressCity != null || this.workAddressStreet != null
                    || this.workAddressPostalCode != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
                if (this.workAddressCountry != null) {
                    values.put(StructuredPostal.COUNTRY, this.workAddressCountry);
                }
                if (this.workAddressState != null) {
                    values.put(StructuredPostal.REGION, this.workAddressState);
                }
                if (this.workAddressCity != null) {
                    values.put(StructuredPostal.CITY, this.workAddressCity);
                }
                if (this.workAddressStreet != null) {
                    values.put(StructuredPostal.STREET, this.workAddressStreet);
                }
                if (this.workAddressPostalCode != null) {
                    values.put(StructuredPostal.POSTCODE, this.workAddressPostalCode);
                }
                values.put(StructuredPostal.TYPE,
                        StructuredPostal.TYPE_WORK);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }


            if (this.homeFaxNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.homeFaxNumber);
                values.put(Phone.TYPE,
                        Phone.TYPE_FAX_HOME);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            if (this.homePhoneNumber != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, this.homePhoneNumber);
                values.put(Phone.TYPE,
                        Phone.TYPE_HOME);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // The home address fields form their own TYPE_HOME postal row, in addition to any
            // generic address row.
            if (this.homeAddressCountry != null || this.homeAddressState != null
                    || this.homeAddressCity != null || this.homeAddressStreet != null
                    || this.homeAddressPostalCode != null) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
                if (this.homeAddressCountry != null) {
                    values.put(StructuredPostal.COUNTRY, this.homeAddressCountry);
                }
                if (this.homeAddressState != null) {
                    values.put(StructuredPostal.REGION, this.homeAddressState);
                }
                if (this.homeAddressCity != null) {
                    values.put(StructuredPostal.CITY, this.homeAddressCity);
                }
                if (this.homeAddressStreet != null) {
                    values.put(StructuredPostal.STREET, this.homeAddressStreet);
                }
                if (this.homeAddressPostalCode != null) {
                    values.put(StructuredPostal.POSTCODE, this.homeAddressPostalCode);
                }
                values.put(StructuredPostal.TYPE,
                        StructuredPostal.TYPE_HOME);
                reactContext.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // Reached only if no insert threw. Apart from the first insert, the URIs returned by
            // the inserts are not checked.
            successCallback.invoke("addPhoneContact success");
        } catch (Exception e) {
            // Every exception ends here, including file and decode errors from the photo step.
            // Rows already inserted, including the raw contact, are not removed.
            SMPLog.e(e.toString());
            failCallback.invoke(CommonUtils2.appendExceptionString(e, CommonUtils2.newStringBuilder("addPhoneContact failed:")));
        }
    }
}
