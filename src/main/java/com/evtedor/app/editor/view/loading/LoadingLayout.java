/*
 * Inflates the document loading layout into this frame, keeps its progress bar and error panel in
 * public fields for callers to show or hide, and forwards taps on the back text to a
 * GoBackListener. Background resources set on the view are also handed to a
 * SkinCompatBackgroundHelper, so applySkin can resolve the background again later.
 */
package com.evtedor.app.editor.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.evtedor.app.editor.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class LoadingLayout extends FrameLayout implements View.OnClickListener, SkinCompatSupportable {

    private GoBackListener goBackListener;
    public ProgressBar progressBar;
    public LinearLayout errorView;
    /**
     * Created as a field initializer, so it exists when the constructor body loads attributes; it
     * is still null while the super constructor runs.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, -1);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        // Attaching the inflated views to this frame is what lets the findViewById calls below
        // find them; the layout must contain all three IDs used here.
        LayoutInflater.from(context).inflate(R.layout.editor_document_loading, this);
        progressBar = findViewById(R.id.widget_loading_progressbar);
        errorView =  findViewById(R.id.editor_loading_error);
        TextView loadingBack = findViewById(R.id.loading_back);
        loadingBack.setOnClickListener(this);
        setVisibility(VISIBLE);
    }

    public void setGoBackListener(GoBackListener goBackListener) {
        this.goBackListener = goBackListener;
    }

    @Override
    public void onClick(View v) {
        ClickAgent.onClick(v);
        if(v.getId() == R.id.loading_back) {
            if(goBackListener != null) {
                goBackListener.goBack();
            }
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // The null check matters because the super constructor can call this override before field
        // initializers have run, when skinHelper is still null.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public final void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }

    }

    public interface GoBackListener{
        void goBack();
    }

}
