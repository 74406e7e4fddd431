/*
 * Sorts templates by useTime, most recently used first, by comparing the second argument against
 * the first.
 */
package template.util

import com.evtedor.app.contract.template.bean.Template

object TemplateUseTimeComparator : Comparator<Template> {
    override fun compare(template: Template, template2: Template): Int {
        return template2.useTime.compareTo(template.useTime)
    }
}
