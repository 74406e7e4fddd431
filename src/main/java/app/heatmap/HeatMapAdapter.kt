/*
 * Shows a usage heat map in a horizontal grid RecyclerView. attachRecyclerView fixes the layout
 * mode, the grid rows and the context; setUseStatus then builds the cell list from a
 * UserUseStatusResponse through HeatMapHelper and rebinds everything. In every mode except 0, each
 * cell's code picks its view type: code 0 cells show a coloured level, and cells with codes 1 and
 * 2 show a text label. The selected HeatPointViewHolder is kept in currentHolder and runs a
 * pulsing wave animation. selectHolder stops the previous holder before starting the new one. In
 * modes 2 and 3, a tap on a heat point reports the cell to itemOnClickListener and moves the
 * selection.
 */
package app.heatmap

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.setting.R
import com.evtedor.setting.account.model.UserUseStatusResponse

class HeatMapAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the RecyclerView in attachRecyclerView; it stays null until then, and
     * setUseStatus passes it to HeatMapHelper as it is.
     */
    private var context: Context? = null
    /**
     * 0 (VIEW_TYPE) is the plain style; in other modes the item codes choose the view type, only 2
     * and 3 allow selection, and only 3 resizes cells.
     */
    private var layoutMode = 0
    /**
     * Width passed to attachRecyclerView; mode 3 divides it by 17.8 to size each cell.
     */
    private var containerWidth = 0
    /**
     * The holder whose waves are animating; it changes only through selectHolder.
     */
    private var currentHolder: HeatPointViewHolder? = null
    /**
     * Replaced as a whole by setUseStatus; adapter positions index straight into it.
     */
    private var items = mutableListOf<ResultCode>()

    interface OnItemClickListener {
        fun onItemClick(bean: ResultCode?)
    }

    var itemOnClickListener: OnItemClickListener? = null

    /**
     * containerWidth is updated on every call, but the context, mode and layout manager are set
     * only the first time this adapter is attached to rv, so a later call with another mode keeps
     * the old one. With a horizontal GridLayoutManager the span count is the number of rows: 7 for
     * mode 0 and 8 otherwise. Call this before setUseStatus, which reads the mode and the context.
     */
    fun attachRecyclerView(containerWidth: Int, rv: RecyclerView, mode: Int) {
        this.containerWidth = containerWidth
        if (rv.adapter != this) {
            Log.e(TAG, "attachRv: rv.width=${rv.width}", null)
            context = rv.context
            layoutMode = mode
            if (mode == VIEW_TYPE)
                rv.layoutManager = GridLayoutManager(context, 7, GridLayoutManager.HORIZONTAL, false)
            else
                rv.layoutManager = GridLayoutManager(context, 8, GridLayoutManager.HORIZONTAL, false)
            rv.adapter = this
        }
    }

    /**
     * Stops the selected cell's waves but keeps it as currentHolder, so a later selectHolder stops
     * it again before animating another cell.
     */
    fun resetCurrentHolder() {
        currentHolder?.stopAnimations()
    }

    /**
     * The mode picks the builder and its two numeric arguments: 0 uses buildHeatMap with (10, 12),
     * 1 uses labels with (8, 10), 3 uses month labels with (15, 17), and any other mode, such as
     * 2, uses labels with (10, 12).
     */
    fun setUseStatus(bean: UserUseStatusResponse) {
        items = when (layoutMode) {
            VIEW_TYPE -> HeatMapHelper.buildHeatMap(context, bean, 10, 12)  // 普通样式
            1 -> HeatMapHelper.buildHeatMapWithLabels(context, bean, 8, 10)   // 展开样式
            3 -> HeatMapHelper.buildHeatMapWithMonthLabels(context, bean, 15, 17)   // 展开样式
            else -> HeatMapHelper.buildHeatMapWithLabels(context, bean, 10, 12)   // 展开样式
        }
        // The whole list changed, so every visible holder is rebound and view types are
        // recomputed.
        notifyDataSetChanged()
    }

    inner class HeatPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val heatRoot: View = itemView.findViewById(R.id.heatRoot)
        private val heatPoint: View = itemView.findViewById(R.id.heat_point)

        /**
         * The wave views and prePoint are looked up as nullable, so a layout without them skips
         * that part of the animation through the safe calls below.
         */
        private var waveOne = itemView.findViewById<View>(R.id.heat_point_wave_one)
        private var waveTwo = itemView.findViewById<View>(R.id.heat_point_wave_two)
        private val prePoint = itemView.findViewById<View>(R.id.heat_point_pre)
        /**
         * Item last bound; it is null until bind runs, and a click does nothing in that state.
         */
        private var bean: ResultCode? = null
        private var waveOneAnimator: ValueAnimator? = null
        private var waveTwoAnimator: ValueAnimator? = null

        init {
            itemView.setOnClickListener { handleItemClick(it) }
        }

        /**
         * Clicks count only in modes 2 and 3 and only on code 0 cells; the listener hears first,
         * then this holder becomes the selected one.
         */
        fun handleItemClick(view: View) {
            // 仅 layoutMode 为 2 或 3 时支持点击
            if (layoutMode == 2 || layoutMode == 3) {
                bean?.let {
                    // 仅热力点 item 触发回调
                    if (it.code == 0) {
                        itemOnClickListener?.onItemClick(bean)
                        selectHolder(this)
                    }
                }
            }
        }

        /**
         * Animators are created lazily and reused, and an existing one is cancelled first so a
         * restart begins from the first frame. Wave two starts 1000 ms later, half of the 2000 ms
         * cycle, so the two rings pulse alternately.
         */
        fun startAnimations() {
            if (waveOneAnimator == null)
                waveOneAnimator = ValueAnimator()
            else
                waveOneAnimator?.cancel()
            if (waveTwoAnimator == null)
                waveTwoAnimator = ValueAnimator()
            else
                waveTwoAnimator?.cancel()

            waveOne?.let {
                startWaveAnimation(waveOneAnimator!!, it, false)
                it.visibility = View.VISIBLE
            }
            waveTwo?.let {
                startWaveAnimation(waveTwoAnimator!!, it, true)
                it.visibility = View.VISIBLE
            }

            prePoint?.visibility = View.VISIBLE
        }

        /**
         * Over 2000 ms the view fades from alpha 0.9 through 0.4 to 0 while growing from 1 to 1.5
         * times its size, then restarts forever; at the midpoint it sits at alpha 0.4 and scale
         * 1.2.
         */
        private fun startWaveAnimation(animator: ValueAnimator, view: View, hasStartDelay: Boolean) {
            animator.run {
                setDuration(2000).setValues(
                    PropertyValuesHolder.ofFloat("alpha", 0.9f, 0.4f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1.5f)
                )
                // The animator only computes values; this listener copies them onto the view each
                // frame.
                addUpdateListener { animation ->
                    view.alpha = animation.getAnimatedValue("alpha") as Float
                    view.scaleX = animation.getAnimatedValue("scaleX") as Float
                    view.scaleY = animation.getAnimatedValue("scaleY") as Float
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART

                if (hasStartDelay) {
                    // startDelay applies only before the first run; the repeats keep the offset
                    // because both waves share the same duration.
                    startDelay = 1000
                }
                start()
            }
        }

        /**
         * Cancels both waves and restores alpha and scale to 1 before hiding them, so the next
         * startAnimations begins from a full-size ring.
         */
        fun stopAnimations() {
            waveOneAnimator?.cancel()
            waveTwoAnimator?.cancel()

            waveOne?.alpha = 1f
            waveOne?.scaleX = 1f
            waveOne?.scaleY = 1f

            waveTwo?.alpha = 1f
            waveTwo?.scaleX = 1f
            waveTwo?.scaleY = 1f

            waveOne?.visibility = View.GONE
            waveTwo?.visibility = View.GONE

            prePoint?.visibility = View.GONE
        }

        fun bind(bean: ResultCode) {
            // layoutMode 为 3 时，按容器宽度动态调整每个小方块的宽高
            if (layoutMode == 3) {
                // The square side is containerWidth / 17.8, truncated: 1068 px gives 60 px, and a
                // containerWidth still at 0 collapses the cell to 0.
                val layoutParams = heatRoot.layoutParams
                val heatSize = (containerWidth / 17.8f).toInt()
                layoutParams.height = heatSize
                layoutParams.width = heatSize
                heatRoot.layoutParams = layoutParams
            }

            // A recycled holder may still carry the selection animation of its previous item, so
            // it is stopped before new data is shown.
            if (currentHolder == this) {
                stopAnimations()
            }
            this.bean = bean
            if (bean.code == 0) {
                heatPoint.visibility = View.VISIBLE
                // hits 0 to 3 choose the matching level drawable; any other count falls back to
                // level 0.
                val levelRes = when (this.bean!!.hits) {
                    0 -> R.drawable.setting_heat_point_level_0
                    1 -> R.drawable.setting_heat_point_level_1
                    2 -> R.drawable.setting_heat_point_level_2
                    3 -> R.drawable.setting_heat_point_level_3
                    else ->  R.drawable.setting_heat_point_level_0
                }
                heatPoint.setBackgroundResource(levelRes)

                // In modes 2 and 3, an enabled cell takes the selection as soon as it is bound,
                // which stops whatever was animating.
                if ((layoutMode == 2 || layoutMode == 3) && bean.enabled) {
                    selectHolder(this)
                }
            } else {
                // Other cells hide the point, since a recycled view may have shown it.
                heatPoint.visibility = View.GONE
            }
        }
    }

    inner class HeatTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Label layouts reuse the heat_point id for their TextView.
         */
        private val label: TextView = itemView.findViewById(R.id.heat_point)

        fun bind(bean: ResultCode) {
            label.visibility = View.VISIBLE
            label.text = bean.label
        }
    }

    /**
     * Dispatches on the holder class, so the view type chosen in onCreateViewHolder decides how
     * each item is shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeatPointViewHolder -> holder.bind(items[position])
            is HeatTextViewHolder -> holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Mode 0 uses the default type 0 for every cell. Other modes use the item's code, which
     * onCreateViewHolder maps: 1 to a week label, 2 to a month label and anything else to a heat
     * point.
     */
    override fun getItemViewType(position: Int): Int {
        return if (layoutMode == VIEW_TYPE) {
            super.getItemViewType(position)
        } else {
            items[position].code
        }
    }

    /**
     * The old holder is stopped before the new one starts, so reselecting the same holder restarts
     * its waves cleanly.
     */
    fun selectHolder(currentHolder: HeatPointViewHolder) {
        // 停止当前动画
        this.currentHolder?.stopAnimations()
        // 添加选中动画
        currentHolder.startAnimations()
        // 设置新的当前节点
        this.currentHolder = currentHolder
    }

    /**
     * Mode 3 has its own month-label and heat-point layouts, while the other non-plain modes share
     * the large ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (layoutMode) {
            VIEW_TYPE -> {
                HeatPointViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.setting_heat_map_item_layout,
                        parent, false
                    )
                )
            }
            else -> {
                when (viewType) {
                    1 -> {
                        HeatTextViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.setting_heat_map_item_layout_large_week,
                                parent, false
                            )
                        )
                    }
                    2 -> {
                        if (layoutMode == 3) {
                            HeatTextViewHolder(
                                LayoutInflater.from(parent.context).inflate(
                                    R.layout.setting_heat_map_item_layout_large_mouth_2,
                                    parent, false
                                )
                            )
                        } else {
                            HeatTextViewHolder(
                                LayoutInflater.from(parent.context).inflate(
                                    R.layout.setting_heat_map_item_layout_large_mouth,
                                    parent, false
                                )
                            )
                        }
                    }
                    else -> {
                        if (layoutMode == 3) {
                            HeatPointViewHolder(
                                LayoutInflater.from(parent.context).inflate(
                                    R.layout.setting_heat_map_item_layout_2,
                                    parent, false
                                )
                            )
                        } else {
                            HeatPointViewHolder(
                                LayoutInflater.from(parent.context).inflate(
                                    R.layout.setting_heat_map_item_layout_large,
                                    parent, false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "HeatMapAdapter"
        /**
         * Also the layoutMode value of the plain style.
         */
        private const val VIEW_TYPE = 0
    }
}
