/*
 * Resolves a drawable name to a resource id through two reflective routes and caches the ids in
 * static maps. It first looks for the nested drawable class inside packageName's R class and reads
 * the named int field. If that gives no positive id, it checks drawableMap and then calls a static
 * getDrawableId(String) on a helper class found by name. -1 means neither route found the name.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ImageHelper {

  private static HashMap<String, Class> cacheClass = new HashMap<>();
  /**
   * Set before the class lookup is attempted, so a failed lookup is not tried again.
   */
  private static boolean isFind = false;

  private static Class clz = null;
  private static Method method = null;

  public static int getDrawableId(String packageName, String name) {
    int id =  getDrawableByReflection(packageName, name);
    if (id > 0) {
      return id;
    }
    if (drawableMap.containsKey(name)) {
      return drawableMap.get(name);
    }

    if (!isFind) {
      try {
        isFind = true;
        clz=Class.forName("com.bytedance.flutter.defaultimage.ImageHelper");
        method=clz.getMethod("getDrawableId",String.class);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (clz != null && method != null) {
      try {
        // Only positive ids are cached; zero or a negative id is returned without being stored.
        int realId =(int)method.invoke(clz, name);
        if (realId > 0) {
          drawableMap.put(name, realId);
        }
        return realId;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return -1;
  }

  /**
   * Ids from the helper-class route, keyed by drawable name alone.
   */
  private static HashMap<String, Integer> drawableMap = new HashMap<>();
  /**
   * Ids read from R-class fields, keyed by drawable name alone, whichever package they came from.
   */
  private static  HashMap<String, Integer> cacheDrawable = new HashMap<>();

  /**
   * Returns -1 for an empty argument or any reflection failure; any field value read is cached,
   * including zero.
   */
  private static int getDrawableByReflection(String packageName, String name) {
    if(cacheDrawable.containsKey(name)) {
      return cacheDrawable.get(name);
    }
    if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name)) {
      return -1;
    }
    final String RPATH = packageName + ".R";
    final String DRAWABLE = "drawable";
    Class r = null;
    if (cacheClass.containsKey(cacheClass)) {
      r = cacheClass.get(RPATH);
    } else {
      try {
        Class[] classes = Class.forName(RPATH).getDeclaredClasses();
        for (Class cls : classes) {
          // Picks the nested class of R whose simple name is "drawable".
          if (null != cls && DRAWABLE.equals(cls.getSimpleName())) {
            cacheClass.put(packageName, cls);
            r = cls;
            break;
          }
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }

    if (r != null) {
      try {
        Field field = r.getField(name);
        int id = field.getInt(r);
        cacheDrawable.put(name, id);
        return id;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return -1;
  }
}
