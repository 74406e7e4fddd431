/*
 * Shows a titled list of actions with a bottom button that closes the list. The Builder collects a
 * title, the items and the cancelable flag. create() builds the dialog, sizes the window and binds
 * the items through ListItemAdapter. Tapping an item runs onItemClick, which dispatches on the
 * item's action and then dismisses the dialog; the bottom button only dismisses it.
 */
package app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.R;

import dialog.BaseDialog;
import generalsetting.SettingActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListAlertDialog {
    /**
     * 列表项
     * 包含文本和点击动作
     * */
    public static class ListItem {
        /**
         * Used as the row label, and in the log message when the action is null.
         */
        private String text;
        /**
         * When not null, this must be a SettingActionListener, because onItemClick casts it.
         */
        private ItemAction action;

        public ListItem(String text, ItemAction action) {
            this.text = text;
            this.action = action;
        }
    }

    private Dialog dialog;
    private ListAlertDialog.Builder builder;

    /**
     * 初始化对话框布局
     *
     * @param builder Builder
     * @param marker  ListAlertDialogMarker
     */
    ListAlertDialog(ListAlertDialog.Builder builder, ListAlertDialogMarker marker) {
        this.builder = builder;
        dialog = new BaseDialog(builder.context, R.style.WidgetsDialogStyle);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.widgets_alert_list_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        Window dialogWindow = dialog.getWindow();
        // Unlike CommonAlertDialog, a null window here just skips the sizing instead of throwing.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(this.builder.context);
            attributes.width = screenWidth - ScreenUtil.dp2px(36) * 2;
            if (attributes.width > ScreenUtil.dp2px(360)) {
                attributes.width = ScreenUtil.dp2px(360);
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
        TextView titleTextView = view.findViewById(R.id.tv_title);
        // A null title leaves the text empty; the title view is never hidden.
        titleTextView.setText(builder.title);
        Button bottomButton = view.findViewById(R.id.btn_bottom);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        bottomButton.setOnClickListener(v -> onCancelClick(this, v));
        // Receives the builder's list, so rows appear in the order of the addItem calls.
        ListAlertDialog.ListItemAdapter listItemAdapter = new ListAlertDialog.ListItemAdapter(builder.items);
        mRecyclerView.setAdapter(listItemAdapter);
        listItemAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> onItemClick(this, listItemAdapter, baseAdapter, itemView, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(builder.context, RecyclerView.VERTICAL, false));
    }

    /**
     * 列表点击事件
     *
     * @param dialog              ListAlertDialog
     * @param listItemAdapter     ListItemAdapter
     * @param baseQuickAdapter    BaseQuickAdapter
     * @param view                View
     * @param position            int
     */
    public static void onItemClick(ListAlertDialog dialog, ListAlertDialog.ListItemAdapter listItemAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Objects.requireNonNull(dialog);
        // The position comes from the adapter, so it indexes the same list the rows were bound
        // from.
        ListItem listItem = listItemAdapter.getData().get(position);
        if (listItem.action != null) {
            // Any other ItemAction type throws ClassCastException here. The switch reads the
            // listener's kind and calls a method on its owner.
            SettingActionListener settingActionListener = (SettingActionListener) listItem.action;
            // Kinds 3 and 4 pick from the gallery. Every other kind takes a photo.
            switch (settingActionListener.kind) {
                case 3:
                    settingActionListener.owner.onReloadAccount();
                    break;
                case 4:
                    settingActionListener.owner.onRetryLoad();
                    break;
                default:
                    settingActionListener.owner.onTakePhoto();
                    break;
            }
        } else {
            // Logs under the CommonAlertDialog tag and still dismisses below.
            Log.i("CommonAlertDialog", "ItemListAdapter " + listItem.text + " listener is null");
        }
        // Dismisses after the action, whether or not one ran.
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
    }

    /**
     * 对话框按钮事件监听
     *
     * @param listAlertDialog ListAlertDialog
     * @param view            View
     */
    public static void onCancelClick(ListAlertDialog listAlertDialog, View view) {
        // Closes the dialog without running any item action.
        if (listAlertDialog.dialog != null) {
            listAlertDialog.dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private static class ListItemAdapter extends BaseQuickAdapter<ListAlertDialog.ListItem, BaseViewHolder> {
        ListItemAdapter(@Nullable List<ListAlertDialog.ListItem> data) {
            super(R.layout.widgets_alert_list_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListAlertDialog.ListItem item) {
            helper.setText(R.id.btn_item, item.text);
            TextView view = helper.findView(R.id.btn_item);
            // Forces the default typeface on every bound row, which overrides any typeface set by
            // the item layout.
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    public static class Builder {
        private String title;
        /**
         * Starts empty and addItem appends to it, so duplicates are allowed and an empty list
         * shows no rows.
         */
        private List<ListAlertDialog.ListItem> items = new ArrayList<>();
        private boolean cancelable = true;
        private Context context;

        /**
         * 构造器
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(ListAlertDialog.ListItem item) {
            items.add(item);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ListAlertDialog create() {
            // Each call builds a new, unshown dialog; call show() on it.
            return new ListAlertDialog(this, null);
        }
    }

    /**
     * Declares no methods, so onItemClick needs the concrete SettingActionListener to act.
     */
    public interface ItemAction {
    }
}
