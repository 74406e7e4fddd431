/*
 * Works out a new-user profile of genera, age and auto-mode values. The profile is kept in two
 * places: in the clipboard as JSON passed through StringUtils.encryptWithXor, and in account user
 * data as plain JSON. getConfig reads the clipboard first, then the account, and copies a profile
 * found in the account onto the clipboard so that later calls find it there. With neither source
 * it falls back to the male and 0-to-18 constants with auto mode off.
 */
package com.ss.android.deviceregister.newusermode;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewUserModeUtil
 */
@SuppressLint("MissingPermission")
public class NewUserModeUtil {

    /**
     * The returned map always holds the keys genera, age and auto_mode. A profile read from the
     * clipboard is used as it is and is not written back. If the account exists but has no
     * new_user_mode_account data, fromString returns the bare NewUser. Its genera is then null and
     * its age 0, not the defaults, and that profile is still copied to the clipboard.
     */
    static Map<String, Object> getConfig(Context context) {
        String genera = NewUserModeConstants.Genera.GENERA_MALE.data;
        int age = NewUserModeConstants.Age.AGE_0_TO_18.data;
        Map<String, Object> result = new HashMap<>();
        NewUser newUser = NewUserModeUtil.decryptFromClipBoard(context);
        if (newUser == null) {
            newUser = NewUserModeUtil.decryptFromAccount(context);
            if (newUser != null) {
                NewUserModeUtil.encryptToClipBoard(context, newUser.genera, newUser.age, newUser.autoMode);
            } else {
                newUser = new NewUser(genera, age, false);
            }
        }
        result.put("genera", newUser.genera);
        result.put("age", newUser.age);
        result.put("auto_mode", newUser.autoMode);
        return result;
    }

    private static NewUser decryptFromClipBoard(Context context) {
        NewUser newUser = null;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clipData = cm.getPrimaryClip();
                // At least two items are needed because the profile is read from index 1. A null
                // item text throws, is caught, and yields null.
                if (clipData != null && clipData.getItemCount() >= 2) {
                    String originString = clipData.getItemAt(1).getText().toString();
                    if (!TextUtils.isEmpty(originString)) {
                        String decryptSrc = StringUtils.decryptWithXor(originString);
                        newUser = new NewUser().fromString(decryptSrc);
                    }
                }
            }
        } catch (Throwable t) {
            Logger.d("NewUserModeUtil", "decryptFromClipBoard: failed");
        }

        return newUser;
    }

    private static void encryptToClipBoard(Context context, String genera, int age, boolean autoMode) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clipData = cm.getPrimaryClip();
                // Nothing is written when there is no primary clip, because the profile is
                // appended to the current clip as an extra item. It therefore lands at index 1,
                // where decryptFromClipBoard looks, only when the clip held exactly one item.
                if (clipData != null) {
                    NewUser newUser = new NewUser(genera, age, autoMode);
                    ClipData.Item item = new ClipData.Item(StringUtils.encryptWithXor(newUser.toString()));
                    clipData.addItem(item);
                    cm.setPrimaryClip(clipData);
                }
            }
        } catch (Throwable t) {
            Logger.d("NewUserModeUtil", "decryptFromClipBoard: failed");
        }
    }

    private static NewUser decryptFromAccount(Context context) {
        NewUser newUser = null;
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = getAccount(context);
            // With no account manager or no matching account, this returns null, so getConfig
            // falls back to the default profile.
            if (accountManager == null || account == null) {
                return newUser;
            }
            String userData = accountManager.getUserData(account, "new_user_mode_account");
            newUser = new NewUser().fromString(userData);
        } catch (Throwable t) {
            Logger.d("NewUserModeUtil", "decryptFromAccount: failed");
        }

        return newUser;
    }

    /**
     * Picks the first account whose type is the package name and whose name equals the app label
     * text. If the label lookup throws, for example when labelRes is 0, appName stays null and
     * null is returned.
     */
    private static Account getAccount(Context context) {
        AccountManager manager = AccountManager.get(context);
        Account account = null;
        String packageName = context.getPackageName();
        int labelRes = context.getApplicationInfo().labelRes;
        String appName = null;
        try {
            appName = context.getString(labelRes);
        } catch (Throwable t) {
            Logger.d("NewUserModeUtil", "getAccount:" + t);
        }

        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName)) {
            return null;
        }

        Account[] accountList = manager.getAccountsByType(packageName);
        for (Account item : accountList) {
            if (item != null && appName.equals(item.name)) {
                account = item;
                break;
            }
        }
        return account;
    }

    private static class NewUser {
        String genera;
        int age;
        boolean autoMode;

        NewUser() {

        }

        NewUser(String genera, int age, boolean autoMode) {
            this.genera = genera;
            this.age = age;
            this.autoMode = autoMode;
        }

        /**
         * Fills this object in place and returns it. Empty input returns it unchanged, keeping
         * whatever the constructor set, and malformed JSON returns null. Missing keys take the
         * male, 0-to-18 and false defaults.
         */
        NewUser fromString(String srcString) {
            if (TextUtils.isEmpty(srcString)) {
                return this;
            }
            try {
                JSONObject jsonObject = new JSONObject(srcString);
                genera = jsonObject.optString("genera", NewUserModeConstants.Genera.GENERA_MALE.data);
                age = jsonObject.optInt("age", NewUserModeConstants.Age.AGE_0_TO_18.data);
                autoMode = jsonObject.optBoolean("auto_mode", false);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return this;
        }

        /**
         * Builds the same keys that fromString reads, so the two round-trip a profile. A put
         * failure is only printed and leaves a partial object.
         */
        @Override
        public String toString() {
            JSONObject object = new JSONObject();
            try {
                object.put("genera", genera);
                object.put("age", age);
                object.put("auto_mode", autoMode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }
    }
}
