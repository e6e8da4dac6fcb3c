package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 功能描述：String 工具类
 */

public class StringUtil {
    public StringUtil() {
    }

    public static boolean isEmptyOrNull(String str) {
        if (TextUtils.isEmpty(str))
            return true;
        if ("null".equals(str.toLowerCase()))
            return true;
        return false;
    }

    private static final String[] types={"int", "java.lang.String", "boolean", "char", "float", "double", "long", "short", "byte"};
    private static final String NULL = "null";

    public static <T> String objectToString(T object){
        if(null == object){
            return "Object{object is null}";
        }

        if(object.toString().startsWith(object.getClass().getName()+"@")){
            StringBuilder builder= new StringBuilder( object.getClass().getSimpleName() + " { ");
            Field[] fields = object.getClass().getDeclaredFields();
            for(Field field : fields){
                String stringValue = "";
                field.setAccessible(true);
                boolean typesMatched = false;
                for(String s:types){
                    if(field.getType().getName().equalsIgnoreCase(s)){
                        typesMatched = true;
                        try {
                            if(field.get(object)!= null) {
                                stringValue = String.format("", field.getName(), field.get(object).toString());
                            }else{
                                stringValue = String.format("", field.getName(), NULL);
                            }
                        }catch (IllegalAccessException e){
                            stringValue = String.format("",  field.getName(), e.toString());
                        }catch (Throwable e){
                            stringValue = String.format("",  field.getName(), NULL);
                        }
                        break;
                    }else{
                        typesMatched=false;
                    }
                }
                if(!typesMatched){
                    stringValue = String.format("",  field.getName(), "Object");
                }
                builder.append(stringValue);
            }

            return builder.replace(builder.length()-2, builder.length() -1, " }").toString();
        }else{
            return object.toString();
        }
    }

    /**
     * 格式化手机号码
     *
     * @param uemPhone 手机号码
     * @return 格式化后的手机号码
     */
    @Deprecated
    public static String formatPhoneNumWithSpace(String uemPhone) {

        String phone = uemPhone;
        String phoneStar = phone;

        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (uemPhone.startsWith("+86")) {
            phone = uemPhone.substring(3);
            if (EditInputRuleUtil.isMobileNo(phone)) {  //判断是否是手机号
                StringBuilder afterSb = new StringBuilder(phone);
                afterSb.insert(3, " ");
                afterSb.insert(8, " ");
                afterSb.insert(0, "+86");
                phoneStar = afterSb.toString();
            }
        } else if (EditInputRuleUtil.isMobileNo(uemPhone)) {
            StringBuilder afterSb = new StringBuilder(uemPhone);
            afterSb.insert(3, " ");
            afterSb.insert(8, " ");
            phoneStar = afterSb.toString();
        }


        return phoneStar;
    }

}
