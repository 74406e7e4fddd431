/*
 * Shows one of three states over the editor while a document opens: a progress spinner, an error
 * panel with its tip and back button, or a logo with the error container but no tip or back
 * button. Construction inflates the layout into this frame and caches its child views. Each show
 * method first makes the frame itself visible and then toggles the children, so callers can switch
 * states in any order. A tap on the back button goes to the registered GoBackListener, if there is
 * one.
 */
package com.evtedor.app.editor.pluginhost.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.editor.R;

public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    private ProgressBar progressBar;
    private ImageView logoIcon;
    private TextView errorTip;
    private TextView backButton;
    private LinearLayout errorLayout;

    private GoBackListener goBackListener;

    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The two-argument constructor passes -1 as defStyleAttr, and the three-argument one
        // passes -1 again as defStyleRes to the four-argument FrameLayout constructor.
        this(context, attrs, -1);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, -1);
        // Inflating with this as root attaches the layout's views as children, which must happen
        // before the findViewById lookups below or they would return null.
        LayoutInflater.from(context).inflate(R.layout.editor_document_loading, this);
        progressBar = findViewById(R.id.widget_loading_progressbar);
        logoIcon = findViewById(R.id.editor_loading_icon);
        errorTip = findViewById(R.id.editor_loading_error_tip);
        errorLayout = findViewById(R.id.editor_loading_error);
        backButton = findViewById(R.id.loading_back);
        backButton.setOnClickListener(this);
        setVisibility(View.VISIBLE);
    }

    public void showError() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    public void showLogo() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        logoIcon.setVisibility(View.VISIBLE);

        errorTip.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        logoIcon.setImageResource(R.drawable.mubu_logo);
    }

    public void showLoading() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        errorTip.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, and the id check keeps any other view from
        // triggering it; with no GoBackListener set, the tap does nothing.
        if (view.getId() == R.id.loading_back) {
            if (goBackListener != null) {
                goBackListener.onGoBack();
            }
        }
    }

    public void setGoBackListener(GoBackListener goBackListener) {
        this.goBackListener = goBackListener;
    }

    public interface GoBackListener {
        void onGoBack();
    }
}
