/*
 * Holds the filter and sort state for the template list. It has plain fields for the filter name,
 * sort field and sort type. sortLiveData is seeded at construction from the stored templateSort
 * setting, which defaults to createTime.
 */
package app.template3;

import androidx.lifecycle.q_2;
import androidx.lifecycle.v_2;

import com.evtedor.app.util.appconfig.AppSettingsManager;

public class TemplateViewModel extends v_2 {

    private String filterName;
    private String sortField;
    private int sortType;
    private q_2<String> sortLiveData;

    public TemplateViewModel() {
        // The defaults are sort type -1, an empty filter and sort field "0". These are separate
        // from the value given to sortLiveData.
        this.sortType = -1;
        this.filterName = "";
        this.sortField = "0";

        final AppSettingsManager settingsManager = new AppSettingsManager();
        sortLiveData = new q_2<>();
        sortLiveData.l(settingsManager.<String>get("templateSort",
                                              "createTime"));
    }

    public String getFilterName() {
        return filterName;
    }

    public String getSortField() {
        return sortField;
    }

    public int getSortType() {
        return sortType;
    }

    public q_2<String> getSortLiveData() {
        return sortLiveData;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Changes only the plain fields; postSortField is the only method that passes a value to
     * sortLiveData after construction.
     */
    public void setSort(String field, int type) {
        this.sortField = field;
        this.sortType = type;
    }

    public void postSortField(String sortField) {
        sortLiveData.l(sortField);
    }
}
