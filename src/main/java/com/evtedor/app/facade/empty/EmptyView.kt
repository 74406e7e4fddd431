/*
 * View that inflates a content layout (facade_common_empty unless the content attribute names
 * another) and switches between its loading, initial and no-data children. The show and hide
 * methods look the children up by id on every call, so any replacement layout must contain all of
 * them. The no-data text and icon come from an EmptyViewBuilder, by default made by
 * EmptyViewProvider and replaceable through setConfig, which buildEmptyView can build.
 */
package com.evtedor.app.facade.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evtedor.app.facade.R
import com.evtedor.app.util.LogUtil

/**
 * 处于数据加载中/加载错误/加载无网/加载成功不能数据为空，但已经加载完成的五种状态
 */
class EmptyView : LinearLayout, EmptyView2 {
    
    /**
     * Set in initViews by every constructor, so it is ready before any show call.
     */
    private lateinit var mConfig: EmptyViewBuilder
    
    constructor(context: Context) : super(context){
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?){
        var layoutId = R.layout.facade_common_empty
        // -1 stands for "no initial layout": with attrs null, when built from code, it stays -1
        // and the default content layout is used.
        var initialLayoutId = -1
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyViewEx)
            layoutId = typedArray.getResourceId(R.styleable.EmptyViewEx_content, R.layout.facade_common_empty)
            initialLayoutId = typedArray.getResourceId(R.styleable.EmptyViewEx_initialLayoutId, -1)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(layoutId, this)

        if (initialLayoutId != -1) {
            // The initial layout is inflated into the mLlInitialViewContainer of the content
            // layout.
            LayoutInflater.from(context).inflate(initialLayoutId, findViewById<LinearLayout>(R.id.mLlInitialViewContainer), true)
        }

        mConfig = EmptyViewProvider(context).builder.invoke()
    }

    override fun showEmptyView() {
        visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
    }

    override fun showNoContent() {
        LogUtil.d("EmptyView", "showNoContent (line 67): ")
        visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlLoading).visibility = View.GONE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlNoData).visibility = View.VISIBLE

        // Uses index 1 of the config's texts and icons; the icon entry must be non-null or !!
        // throws.
        findViewById<TextView>(R.id.mTvTipText).text = mConfig.texts[1]

        findViewById<ImageView>(R.id.mIvEmptyIcon).setImageResource(mConfig.icons[1]!!.toInt())
    }

    override fun showNoNetwork() {
        visibility = View.VISIBLE
        // Shows the initial container only; the tip text and icon are left as they were.
        findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mLlLoading).visibility = View.GONE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlNoData).visibility = View.GONE
    }

    override fun showRetryView() {
    }

    override fun showContent() {
    }



    override fun showLoading() {
        LogUtil.d("EmptyView", "showLoading (line 57): ")
        // Leaves the view's own visibility alone, so after hideLoading the loading row stays
        // hidden until a method that sets VISIBLE runs.
        findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlLoading).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mLlNoData).visibility = View.GONE
    }

    override fun hideLoading() {
        // INVISIBLE keeps the layout space, unlike GONE. It is undone by showEmptyView, showNoContent and showNoNetwork.
        visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
    }

    override fun showError(e: Throwable?) {
    }

    fun setConfig(config: EmptyViewBuilder) {
        // Takes effect at the next showNoContent; text and icon already shown are not refreshed.
        this.mConfig = config
    }
}

fun buildEmptyView(build: EmptyViewBuilder.() -> Unit): EmptyViewBuilder {
    // Applies the block to a fresh builder and returns it, for use with setConfig.
    return EmptyViewBuilder().apply(build)
}
