/*
 * Search variant of the empty-state view: it inflates the same content layout by the same
 * attributes and toggles the same loading, initial and no-data children by id. It differs only in
 * showNoNetwork, where the initial container is shown only when no search history is stored in
 * AppSettingsManager. The no-data text and icon come from an EmptyViewBuilder that
 * EmptyViewProvider supplies and setConfig can replace.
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
import com.evtedor.app.util.appconfig.AppSettingsManager

/**
 * 处于数据加载中/加载错误/加载无网/加载成功不能数据为空，但已经加载完成的五种状态
 */
class SearchEmptyView : LinearLayout , EmptyView2 {

    /**
     * Assigned in initViews by every constructor, so showNoContent can read it right after
     * construction.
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
        // -1 marks "no initial layout"; it is the default both when attrs is null and when the
        // attribute is absent.
        var initialLayoutId = -1
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyViewEx)
            layoutId = typedArray.getResourceId(R.styleable.EmptyViewEx_content, R.layout.facade_common_empty)
            initialLayoutId = typedArray.getResourceId(R.styleable.EmptyViewEx_initialLayoutId, -1)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(layoutId, this)

        if (initialLayoutId != -1) {
            // Attached inside mLlInitialViewContainer, which the content layout must therefore
            // provide.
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

        // Reads index 1 of texts and icons; a null icon at that index makes !! throw.
        findViewById<TextView>(R.id.mTvTipText).text = mConfig.texts[1]

        findViewById<ImageView>(R.id.mIvEmptyIcon).setImageResource(mConfig.icons[1]!!.toInt())
    }

    override fun showNoNetwork() {
        visibility = View.VISIBLE
        //无搜索记录时显示初始视图
        if (AppSettingsManager().get("key_search_history", "").isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.GONE

        }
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
        // Does not touch the view's own visibility; after hideLoading the loading row stays unseen
        // until a VISIBLE-setting method runs.
        findViewById<LinearLayout>(R.id.mLlInitialViewContainer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlLoading).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mLlNoData).visibility = View.GONE
    }

    override fun hideLoading() {
        // INVISIBLE keeps the layout space. Visibility comes back through showEmptyView,
        // showNoContent and showNoNetwork.
        visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
    }

    override fun showError(e: Throwable?) {
    }
    fun setConfig(config: EmptyViewBuilder) {
        // Affects only later showNoContent calls; what is already displayed stays unchanged.
        this.mConfig = config
    }
}
