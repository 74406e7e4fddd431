/*
 * Renders Android string resources as Mustache templates with HTML escaping off. The resource text
 * is compiled once per distinct text, cached, and executed against a key-value map. getAppName
 * uses renderTemplate to fill an appName placeholder with a common string resource. Any failure
 * while compiling or executing is logged, and the raw resource text is returned instead.
 */
package template;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.resource.R;
import com.evtedor.app.util.LogUtil;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class RosettaHelper {


    public static final int DEFAULT_VALUE = 0;

    /**
     * Keyed by the template text itself, not the resource id, so two ids with identical text share
     * one compiled template. Entries are only ever added, and the plain HashMap has no
     * synchronization.
     */
    private static Map<String,Template> templateCache=new HashMap<>();

    /**
     * 渲染文案，将 appName 替换为当前的APP名称
     * @return 渲染过的String
     */
    public static String getAppName(Context context, int templateId){
        return renderTemplate(context,templateId,"appName",context.getString(R.string.MubuNative_Common_Mubu));
    }

    /**
     * 获取模版缓存
     * @param key 模版文案
     * @return 编译后的模版
     */
    private static Template getTemplate(String key){
        Template template=templateCache.get(key);
        if(template==null){
            // escapeHTML(false) keeps characters such as & and < as written in the output instead
            // of turning them into entities.
            template=Mustache.compiler().escapeHTML(false).compile(new StringReader(key));
            templateCache.put(key,template);
        }
        return template;
    }

    /**
     * 渲染文案，单参数
     *
     * @param context context
     * @param templateId template id
     * @param key key
     * @param value  value
     * @return  渲染过的String
     */
    public static String renderTemplate(Context context, int templateId, String key, String value){
        String templateStr=context.getString(templateId);
        // A null key or value skips rendering and returns the resource text with its placeholders
        // intact. Example: text "Hi {{appName}}" with key appName and value X renders "Hi X".
        if (key!=null&&value!=null){
            HashMap<String,String> dataMap=new HashMap<>(1);
            dataMap.put(key,value);
            try {
                return getTemplate(templateStr).execute(dataMap);
            } catch (Exception ex){
                int noErrorCode = LogUtil.noErrorCode;
                Log.e("","RosettaHelper",ex);
            }
        }
        return templateStr;
    }
    /**
     * 渲染文案，多参数
     *
     * @param context context
     * @param templateId template id
     * @param dataMap key-value
     * @return  渲染过的String
     */
    public static String renderTemplateMap(Context context, int templateId, Map<String,String> dataMap){
        String templateStr=context.getString(templateId);
        // Unlike renderTemplate, this also skips rendering for empty resource text and for a null
        // or empty map, returning the text as it is.
        if (!TextUtils.isEmpty(templateStr)&&dataMap!=null&&!dataMap.isEmpty()){
            try {
                return getTemplate(templateStr).execute(dataMap);
            } catch (Exception ex){
                int noErrorCode = LogUtil.noErrorCode;
                Log.e("","RosettaHelper",ex);
            }
        }
        return templateStr;
    }
}
