/*
 * Stand-in for the one-tap phone-number login SDK's AuthUIConfig (the SDK is served by no
 * registry): the look of the auth page, built with setters that each record one setting by name.
 * The stand-in never shows the page, so the settings are only kept.
 */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter records its value under its own name in the builder's map, so setting the same thing
 * twice keeps only the last value. create copies that map, so setters called on the builder
 * afterwards do not change a config already created. The kept map has no getter here, so nothing
 * reads the settings back.
 */
public class AuthUIConfig {

    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {

        private final Map<String, Object> settings = new HashMap<>();

        public Builder setPrivacyBefore(String privacyBefore) {
            settings.put("privacyBefore", privacyBefore);
            return this;
        }

        public Builder setPrivacyEnd(String privacyEnd) {
            settings.put("privacyEnd", privacyEnd);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            settings.put("vendorPrivacyPrefix", vendorPrivacyPrefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            settings.put("vendorPrivacySuffix", vendorPrivacySuffix);
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            settings.put("privacyState", privacyState);
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            settings.put("statusBarColor", statusBarColor);
            return this;
        }

        public Builder setStatusBarUIFlag(int statusBarUIFlag) {
            settings.put("statusBarUIFlag", statusBarUIFlag);
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            settings.put("lightColor", lightColor);
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            settings.put("screenOrientation", screenOrientation);
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            settings.put("navHidden", navHidden);
            return this;
        }

        public Builder setNavColor(int navColor) {
            settings.put("navColor", navColor);
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            settings.put("navReturnImgPath", navReturnImgPath);
            return this;
        }

        public Builder setWebNavColor(int webNavColor) {
            settings.put("webNavColor", webNavColor);
            return this;
        }

        public Builder setWebNavTextColor(int webNavTextColor) {
            settings.put("webNavTextColor", webNavTextColor);
            return this;
        }

        public Builder setWebNavTextSizeDp(int webNavTextSizeDp) {
            settings.put("webNavTextSizeDp", webNavTextSizeDp);
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            settings.put("switchAccHidden", switchAccHidden);
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            settings.put("sloganHidden", sloganHidden);
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            settings.put("logoHidden", logoHidden);
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            settings.put("logoImgPath", logoImgPath);
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            settings.put("numberColor", numberColor);
            return this;
        }

        public Builder setNumberSizeDp(int numberSizeDp) {
            settings.put("numberSizeDp", numberSizeDp);
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            settings.put("logBtnText", logBtnText);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            settings.put("logBtnBackgroundPath", logBtnBackgroundPath);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean logBtnToastHidden) {
            settings.put("logBtnToastHidden", logBtnToastHidden);
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            settings.put("checkboxHidden", checkboxHidden);
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            settings.put("checkedImgPath", checkedImgPath);
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            settings.put("uncheckedImgPath", uncheckedImgPath);
            return this;
        }

        public Builder setPageBackgroundPath(String pageBackgroundPath) {
            settings.put("pageBackgroundPath", pageBackgroundPath);
            return this;
        }

        /**
         * Settings that take two values store them together as a two-element array under one name.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("appPrivacyOne", new Object[] {name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            settings.put("appPrivacyTwo", new Object[] {name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            settings.put("appPrivacyColor", new Object[] {baseColor, linkColor});
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            settings.put("authPageActIn", new Object[] {enterAnim, exitAnim});
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            settings.put("authPageActOut", new Object[] {enterAnim, exitAnim});
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(settings));
        }
    }
}
