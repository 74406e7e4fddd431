/*
 * Shows a small drop-down that lets the user sort templates either by creation time or by title.
 * The constructor reads the stored "templateSort" value to mark the current choice. Each click
 * updates the selected state of the two rows, stores the new value, hands a numeric order to
 * TemplateCenterFragment.applySortOrder and closes the popup.
 */
package app.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.list.R;
import com.evtedor.app.util.ScreenUtil;

public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout createTimeView;
    private LinearLayout titleView;
    private SortListener listener;
    private AppSettingsManager sortPrefs;

    public SortPopupWindow(Context context, SortListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.sortPrefs = new AppSettingsManager();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(this.context.getDrawable(R.color.space_kit_trans));
        setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it and keeps key
        // events such as back inside it.
        setFocusable(true);
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.list_template_sort_by_popupwindow, null);
        setContentView(view);

        this.createTimeView = (LinearLayout) view.findViewById(R.id.ll_create_time_mode);
        this.createTimeView.setOnClickListener(this);
        this.titleView = (LinearLayout) view.findViewById(R.id.ll_title_mode);
        this.titleView.setOnClickListener(this);
        // A missing value falls back to "createTime"; any other stored string, not only "title",
        // selects the title row.
        String selected = (String) this.sortPrefs.get("templateSort", "createTime");
        boolean isCreateTime = TextUtils.equals(selected, "createTime");
        if (isCreateTime) {
            this.createTimeView.setSelected(true);
        } else {
            this.titleView.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_create_time_mode) {
            this.createTimeView.setSelected(true);
            this.titleView.setSelected(false);
            this.sortPrefs.put("templateSort", "createTime");
            // The listener must be a TemplateCallbacks whose target is a TemplateCenterFragment,
            // or these casts throw ClassCastException; 0 is sent for creation time and 1 for
            // title.
            TemplateCenterFragment.applySortOrder((TemplateCenterFragment) ((TemplateCallbacks) this.listener).target, 0);
        } else if (id == R.id.ll_title_mode) {
            this.titleView.setSelected(true);
            this.createTimeView.setSelected(false);
            this.sortPrefs.put("templateSort", "title");
            TemplateCenterFragment.applySortOrder((TemplateCenterFragment) ((TemplateCallbacks) this.listener).target, 1);
        }
        // Runs for every click, so even an unrecognised view id closes the popup.
        dismiss();
    }

    @Override
    public void showAsDropDown(View view, int xoff, int yoff, int gravity) {
        // 向右偏移 5dp
        super.showAsDropDown(view, xoff + ScreenUtil.dp2px(5), yoff, gravity);
    }

    /**
     * Carries no methods; onClick reaches the sort screen through the casts above instead.
     */
    public interface SortListener {}
}
