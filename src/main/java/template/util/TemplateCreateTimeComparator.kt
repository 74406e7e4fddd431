/*
 * Sorts templates by createTime, newest first, by comparing the second argument against the first.
 */
package template.util

import com.evtedor.app.contract.template.bean.Template

object TemplateCreateTimeComparator : Comparator<Template> {
    override fun compare(template: Template, template2: Template): Int {
        return template2.createTime.compareTo(template.createTime)
    }
}
