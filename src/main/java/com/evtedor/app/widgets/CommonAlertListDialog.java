/*
 * Builds a centred modal dialog that shows a title, a vertical list of tappable text items and one
 * bottom button. Callers fill a Builder with the title, bottom button text and colour, cancelable
 * flag, dismiss listener and items, and build() hands it to the private constructor. The
 * constructor inflates the layout, sizes the window and binds the items to a RecyclerView through
 * ItemListAdapter. Tapping an item runs that item's listener if it has one and then closes the
 * dialog. The bottom button only closes it. show() and dismiss() forward to the one Dialog made at
 * construction.
 */
package com.evtedor.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表弹框
 */
public class CommonAlertListDialog {

    private static final String TAG = "CommonAlertDialog";

    private Dialog mDialog;
    /**
     * Kept so initWindow() can read the Context, which is why it is assigned before initWindow()
     * runs.
     */
    private Builder mBuilder;

    private CommonAlertListDialog(Builder builder) {
        createDialog(builder);
    }


    private Dialog createDialog(Builder builder) {
        // This must come before initWindow() below, which reads mBuilder.mContext and would
        // otherwise hit a null mBuilder.
        mBuilder = builder;
        mDialog = new AvoidLeakDialog(builder.mContext, R.style.WidgetsDialogStyle);

        View contentView = LayoutInflater.from(builder.mContext)
                .inflate(R.layout.widgets_alert_list_dialog, null);
        mDialog.setContentView(contentView);
        // With the Builder default of true, the back key closes the dialog.
        mDialog.setCancelable(builder.mCancelable);
        // Runs after setContentView so the window's width and height are set for the inflated
        // content.
        initWindow();
        TextView titleTv = contentView.findViewById(R.id.tv_title);
        titleTv.setText(builder.mTitle);
        Button bottomButton = contentView.findViewById(R.id.btn_bottom);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        // A null text keeps whatever label the layout gives the button.
        if (null != builder.mBottomText) {
            bottomButton.setText(builder.mBottomText);
        }
        // -1 marks "not set", so the layout's colour stays; a colour int equal to -1 is opaque
        // white (0xFFFFFFFF) and therefore also leaves the default in place.
        if (builder.mBottomTextColor != -1) {
            bottomButton.setTextColor(builder.mBottomTextColor);
        }
        // The bottom button runs no caller callback; a caller only learns of it through the
        // dismiss listener.
        bottomButton.setOnClickListener(v -> dismiss());

        ItemListAdapter itemListAdapter = new ItemListAdapter(builder.mDialogItems);
        recyclerView.setAdapter(itemListAdapter);
        itemListAdapter
                .setOnItemClickListener((adapter, view, position) -> {
                    // The tapped row is looked up by adapter position in the adapter's own data
                    // list.
                    final DialogItem item = itemListAdapter.getData().get(position);
                    if (null != item.listener) {
                        item.listener.onItemClick();
                    } else {
                        Log.i(TAG, "ItemListAdapter " + item.itemText + " listener is null");
                    }
                    // Both branches reach here, so the dialog closes after every tap, even when
                    // the item has no listener.
                    dismiss();
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(builder.mContext,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (null != builder.mOnDismissListener) {
            mDialog.setOnDismissListener(builder.mOnDismissListener);
        }
        return mDialog;
    }

    /**
     * Width is the display width minus a 36dp margin on each side, capped at 360dp; if dip2px(36)
     * returns 108 and dip2px(360) returns 1080 on a 1080px display, 1080 - 216 = 864 stays under
     * the cap.
     */
    private void initWindow() {
        Window window = mDialog.getWindow();
        // Without a window the dialog keeps the size its theme gives it.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getDisplayWindowWidth(mBuilder.mContext)
                - ScreenUtil.dip2px(36) * 2;
        if (params.width > ScreenUtil.dip2px(360)) {
            params.width = ScreenUtil.dip2px(360);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mBottomText;
        /**
         * -1 marks "no colour set"; see the check in createDialog().
         */
        private int mBottomTextColor = -1;
        /**
         * Items appear top to bottom in the order addDialogItem() was called, and duplicates are
         * kept.
         */
        private List<DialogItem> mDialogItems = new ArrayList<>();

        private boolean mCancelable = true;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            mOnDismissListener = dismissListener;
            return this;
        }

        public Builder setBottomText(String bottomText) {
            mBottomText = bottomText;
            return this;
        }

        public Builder setBottomTextColor(int bottomTextColor) {
            mBottomTextColor = bottomTextColor;
            return this;
        }

        /**
         * Returns this so calls can be chained before build().
         */
        public Builder addDialogItem(DialogItem dialogItem) {
            mDialogItems.add(dialogItem);
            return this;
        }

        /**
         * Each call constructs a separate dialog from the Builder's current settings.
         */
        public CommonAlertListDialog build() {
            return new CommonAlertListDialog(this);
        }
    }

    public interface DialogItemClickListener {

        void onItemClick();
    }


    /**
     * A list row: its text, an optional click callback, bold when highLight is true, and a text
     * colour where -1 keeps the layout's colour.
     */
    public static class DialogItem {

        private String itemText;
        private DialogItemClickListener listener;
        private boolean highLight;
        private int textColor = -1;

        public DialogItem(String itemText) {
            this.itemText = itemText;
        }

        public DialogItem(String itemText, DialogItemClickListener listener) {
            this.itemText = itemText;
            this.listener = listener;
        }

        public DialogItem(String itemText, DialogItemClickListener listener, boolean highLight) {
            this.itemText = itemText;
            this.listener = listener;
            this.highLight = highLight;
        }

        public DialogItem(String itemText, DialogItemClickListener listener, boolean highLight,
                int textColor) {
            this.itemText = itemText;
            this.listener = listener;
            this.highLight = highLight;
            this.textColor = textColor;
        }
    }

    /**
     * Binds each DialogItem to the single-view row layout widgets_alert_list_item.
     */
    private static class ItemListAdapter extends BaseQuickAdapter<DialogItem, BaseViewHolder> {

        ItemListAdapter(List<DialogItem> data) {
            super(R.layout.widgets_alert_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DialogItem item) {
            helper.setText(R.id.btn_item, item.itemText);
            TextView textView = helper.findView(R.id.btn_item);
            // Both branches set the typeface, so a reused row view does not carry bold over from
            // an earlier highlighted item.
            if (item.highLight) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
            // Only a colour other than -1 is applied; otherwise the row keeps the colour its view
            // already has.
            if (item.textColor != -1) {
                helper.setTextColor(R.id.btn_item, item.textColor);
            }
        }
    }

}
