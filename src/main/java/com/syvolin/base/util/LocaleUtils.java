/*
 * Reads the language of the context's current configuration locale, either to join two strings or
 * to classify the language. Each method catches any exception and then returns its initial
 * default.
 */
package com.syvolin.base.util;

import android.content.Context;

import java.util.Locale;

public class LocaleUtils {

    public static final String LOCALE_ZH_CN = "zh-CN";
    public static final String LOCALE_ZH_TW = "zh-TW";

    public static String joinText(Context context, String text1, String text2) {
        String text = "";
        try {
            // Chinese text is joined directly, so "A" and "B" give "AB"; other languages get a
            // space, giving "A B". On failure the result stays empty.
            boolean chinese = context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
            if (chinese){
                //中文不需要加空格
                text = text1+text2;
            }else {
                text  = text1 + " "+text2;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }


    public static String getLocaleCode(Context context){
        String code = "en";
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // Any Chinese locale whose country is not CN, including one with no country, maps to
            // zh-TW.
            if (locale.getLanguage().equalsIgnoreCase("zh")){
                if (locale.getCountry().equalsIgnoreCase("CN")) {
                    code = LOCALE_ZH_CN;
                }else {
                    code = LOCALE_ZH_TW;
                }
            }else {
                // Other languages return the bare lowercase language code, so fr-FR gives "fr".
                // The default "en" remains only if reading the locale throws.
                code = locale.getLanguage().toLowerCase();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    public static boolean isJapanese(Context context){
        boolean isJapanese = false;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // Both "ja" and "jp" are accepted as Japanese.
            if (locale.getLanguage().equalsIgnoreCase("ja") || locale.getLanguage().equalsIgnoreCase("jp")){
                isJapanese = true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return isJapanese;
    }

    public static boolean isKorean(Context context){
        boolean isKorean = false;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            isKorean = locale.getLanguage().equalsIgnoreCase("ko");
        }catch (Exception e){
            e.printStackTrace();
        }
        return isKorean;
    }

}
