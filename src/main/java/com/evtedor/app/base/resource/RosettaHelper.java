package com.evtedor.app.base.resource;

import android.content.Context;
import android.text.TextUtils;

import com.evtedor.app.resource.R;
import com.evtedor.app.util.Log;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.util.HashMap;
import java.util.Map;

/**
 * @notes
 * i18n 处理辅助类，主要是用Mustache来替换文案里的占位符字段。
 */
public class RosettaHelper {

  private static final String TAG = "RosettaHelper";

  private static final String DEFAULT_KEY_APP_NAME = "appName";

  /**
   * Keyed by the raw template string. Entries are never evicted, and the map is not synchronized.
   */
  private static Map<String, Template> mTmplCache = new HashMap<>();

  /**
   * 更精简的文本格式化化方法，仅允许单个字段的替换
   * @param resId 文本资源ID
   * @param k 键名
   * @param v 字段对应的值
   * @return 格式化之后的文本
   */
  public static String formatByKey(Context context, final int resId, final String k, final String v) {
    return RosettaHelper.mustacheFormat(context, resId, k, v);
  }

  /**
   * 用map中的键值替换文本中的字段
   * @param resId 文本资源ID
   * @param items map集合，key、value数据
   * @return 格式化之后的文本
   */
  public static String formatByMap(Context context, final int resId, final Map<String, String> items) {
    return RosettaHelper.mustacheFormat(context, resId, items);
  }

  /**
   * 文本资源可以包含AppName 字段标识
   * @param resId 文本资源ID
   * @param items map集合，key、value数据
   * @return 格式化之后的文本
   */
  public static String formatAppName(final Context context, final int resId, final Map<String, String> items) {
    return formatAppName(context, resId, DEFAULT_KEY_APP_NAME, items);
  }

  /**
   * 文本资源可以包含AppName 字段标识
   * @param resId 文本资源ID
   * @param keyAppName AppName 字段的键名
   * @param items map集合，key、value数据
   * @return 格式化之后的文本
   */
  public static String formatAppName(final Context context, final int resId, final String keyAppName, final Map<String, String> items) {
    // Mutates the caller's map: any existing value under keyAppName is overwritten with the app
    // name.
    items.put(keyAppName, getAppName(context));
    return RosettaHelper.mustacheFormat(context, resId, items);
  }

  /**
   * 文本资源可以包含AppName 字段标识
   * @param resId 文本资源ID
   * @return 格式化之后的文本
   */
  public static String formatAppName(final Context context, final int resId) {
    return formatAppName(context, resId, DEFAULT_KEY_APP_NAME);
  }

  /**
   * 文本资源可以包含AppName 字段标识
   * @param resId 文本资源ID
   * @param keyAppName AppName 字段的键名
   * @return 格式化之后的文本
   */
  public static String formatAppName(final Context context, final int resId, final String keyAppName) {
    return mustacheFormat(context, resId, keyAppName, getAppName(context));
  }

  private static String getAppName(final Context context) {
    return context.getString(R.string.MubuNative_Common_Mubu);
  }

  private static Template getTmpl(final String tmplStr) {
    Template tmpl = mTmplCache.get(tmplStr);
    if (tmpl == null) {
      // HTML escaping is off, so values are inserted verbatim. For example "a&b" stays "a&b".
      tmpl = Mustache.compiler().escapeHTML(false).compile(tmplStr);
      mTmplCache.put(tmplStr, tmpl);
    }
    return tmpl;
  }

  /**
   * Mustache格式化文本
   * @param resId 文本资源ID
   * @param items map集合，key、value数据
   * @return 格式化之后的文本
   */
  public static String mustacheFormat(final Context context, final int resId, final Map<String, String> items) {
    String originStr = context.getString(resId);
    // Empty text or an empty or null map returns the raw string without compiling a template.
    if (TextUtils.isEmpty(originStr) || items == null || items.isEmpty()) {
      return originStr;
    }
    try {
      // On a template or render error, the error is logged and the unformatted string is returned.
      return getTmpl(originStr).execute(items);
    } catch (Exception e) {
      Log.e(TAG, e);
      return originStr;
    }
  }

  /**
   * 更精简的文本格式化化方法，仅允许单个字段的替换
   * @param resId 文本资源ID
   * @param k 键名
   * @param v 字段对应的值
   * @return 格式化之后的文本
   */
  public static String mustacheFormat(final Context context, final int resId, final String k, final String v) {
    String originStr = context.getString(resId);

    // A null key or value leaves the text unformatted.
    if (k == null || v == null) {
      return originStr;
    }
    Map<String, String> items = new HashMap<>(1);
    items.put(k, v);
    try {
      return getTmpl(originStr).execute(items);
    } catch (Exception e) {
      Log.e(TAG, e);
      return originStr;
    }
  }
}
