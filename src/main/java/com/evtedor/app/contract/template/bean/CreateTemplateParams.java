/*
 * Parameters listing templates to create, each with a uuid, a name, a definition, a remark and the
 * id of the document made from it.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CreateTemplateParams {

    public List<Template> templates;

    /**
     * Static nested, so a Template can be built without a CreateTemplateParams.
     */
    @Keep
    public static class Template {
        /**
         * 模板UUID
         */
        public String uuid;
        /**
         * 使用当前模板创建的文档ID
         */
        public String docId;
        /**
         * 模板名称
         */
        public String name;
        /**
         * 模板定义
         */
        public String definition;
        /**
         * 模板预览图
         */
        public String remark;
    }

}
