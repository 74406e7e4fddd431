/*
 * Adapts heat-point lists into a horizontal grid, either as a compact dot map or as a larger map
 * with week and month labels. attachRv must run first: it records the context and map type that
 * later layout, data and holder choices depend on. updateHeatMap replaces the whole list from
 * HeatMapHelper and redraws. In the large map, tapping a point or binding today's point runs a
 * looping pulse on that point's holder. The adapter tracks that holder so only one pulses at a
 * time, and onDestroy stops it.
 */
package com.evtedor.setting.heat

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.evtedor.setting.R
import com.evtedor.setting.account.model.UserUseStatusResponse

const val TAG = "HeatMapAdapter"

class HeatMapAdapter : RecyclerView.Adapter<ViewHolder>() {

    private var mContext: Context? = null
    private var mMapType: Int = 0
    private var mData = mutableListOf<HeatPoint>()
    private var mItemOnClickListener: ItemOnClickListener? = null

    companion object {
        const val SMALL = 0
        const val MEDIUM = 1
        const val LARGE = 2
    }

    fun setItemOnClickListener(itemOnClickListener: ItemOnClickListener) {
        mItemOnClickListener = itemOnClickListener
    }

    /**
     * Runs only when the adapter is not yet attached, so calling it again with another map type
     * changes nothing. In a horizontal grid the span count sets the rows: 7 for SMALL and 8 for
     * the other types.
     */
    fun attachRv(rv: RecyclerView, mapType: Int) {
        if (rv.adapter != this) {
            mContext = rv.context
            mMapType = mapType
            if (mapType == SMALL) {
                rv.layoutManager = GridLayoutManager(mContext, 7, GridLayoutManager.HORIZONTAL, false)
            } else {
                rv.layoutManager = GridLayoutManager(mContext, 8, GridLayoutManager.HORIZONTAL, false)
            }
            rv.adapter = this
        }
    }

    fun updateHeatMap(bean: UserUseStatusResponse) {
        // Every map type except SMALL asks for placeholder points, and MEDIUM passes smaller
        // numbers to the helper than the other two types.
        mData = when (mMapType) {
            SMALL -> HeatMapHelper.calculateHeatMapWithOutPlaceholder(mContext, bean, 10, 12)
            MEDIUM -> HeatMapHelper.calculateHeatMapWithPlaceholder(mContext, bean, 8, 10)
            else -> {
                HeatMapHelper.calculateHeatMapWithPlaceholder(mContext, bean, 10, 12)
            }

        }
        // The whole list is replaced, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A SMALL map ignores viewType, because getItemViewType returns the default type for it.
        // Other maps reuse the MEDIUM and LARGE constants as point types, which select label
        // holders. Any other type, such as 0, gets the large dot layout.
        return if (mMapType == SMALL) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.setting_heat_map_item_layout, parent, false)
            HeatMapHolder(itemView)
        } else if (viewType == MEDIUM) {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.setting_heat_map_item_layout_large_week, parent, false)
            WeekAndMonthHolder(itemView)
        } else if (viewType == LARGE) {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.setting_heat_map_item_layout_large_mouth, parent, false)
            WeekAndMonthHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.setting_heat_map_item_layout_large, parent, false)
            HeatMapHolder(itemView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mMapType == SMALL) {
            super.getItemViewType(position)
        } else {
            return mData[position].type
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is HeatMapHolder) {
            holder.update(mData[position])
        } else if (holder is WeekAndMonthHolder) {
            holder.update(mData[position])
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * This is the holder whose pulse animation is running, if any. It is replaced each time
     * another holder starts pulsing.
     */
    private var mLastHeatMapHolder: HeatMapHolder? = null

    /**
     * Stops the previous pulse before starting the new one, so at most one point animates at once.
     */
    fun updateItemAnimator(currentHolder: HeatMapHolder) {
        mLastHeatMapHolder?.stop()
        currentHolder.start()
        mLastHeatMapHolder = currentHolder
    }

    fun onDestroy() {
        mLastHeatMapHolder?.stop()
    }

    inner class HeatMapHolder(itemView: View) : ViewHolder(itemView) {

        private val mPoint: View = itemView.findViewById(R.id.heat_point)
        private var mWaveOne: View? = itemView.findViewById(R.id.heat_point_wave_one)
        private var mWaveTwo: View? = itemView.findViewById(R.id.heat_point_wave_two)
        private val mPre: View? = itemView.findViewById(R.id.heat_point_pre)

        private var mWaveOneAnimator: ValueAnimator? = null
        private var mWaveTwoAnimator: ValueAnimator? = null

        private var mBean: HeatPoint? = null

        /**
         * Taps count only in the LARGE map and only on real points (type 0). A tap reports the
         * point to the listener and moves the pulse to this holder.
         */
        init {
            itemView.setOnClickListener {
                if (mMapType == LARGE) {
                    mBean?.let { bean ->
                        if (bean.type == 0) {
                            mItemOnClickListener?.onItemClick(bean)
                            updateItemAnimator(this)
                        }
                    }
                }
            }
        }

        fun update(bean: HeatPoint) {
            // A recycled holder may still be the pulsing one, so its animation is cleared before
            // it shows other data.
            if (mLastHeatMapHolder == this) {
                stop()
            }
            mBean = bean
            if (bean.type == 0) {
                mPoint.visibility = View.VISIBLE
                mPoint.setBackgroundResource(getLevelResource(mBean!!.level))
                // Binding today's point in a LARGE map starts its pulse automatically, which also
                // stops any pulse elsewhere.
                if (mMapType == LARGE && bean.isToDay) {
                    updateItemAnimator(this)
                }
            } else {
                mPoint.visibility = View.GONE
            }
        }

        private fun getLevelResource(level: Int): Int {
            // Levels outside 0–3 fall back to the level-0 drawable.
            return when (level) {
                0 -> R.drawable.setting_heat_point_level_0
                1 -> R.drawable.setting_heat_point_level_1
                2 -> R.drawable.setting_heat_point_level_2
                3 -> R.drawable.setting_heat_point_level_3
                else -> R.drawable.setting_heat_point_level_0
            }
        }

        /**
         * Animators are created once per holder and cancelled before reuse, so calling start again
         * restarts the waves instead of stacking them.
         */
        fun start() {
            if (mWaveOneAnimator == null) {
                mWaveOneAnimator = ValueAnimator()
            } else {
                mWaveOneAnimator?.cancel()
            }
            if (mWaveTwoAnimator == null) {
                mWaveTwoAnimator = ValueAnimator()
            } else {
                mWaveTwoAnimator?.cancel()
            }
            mWaveOne?.let {
                start(mWaveOneAnimator!!, it, false)
                it.visibility = View.VISIBLE
            }

            mWaveTwo?.let {
                start(mWaveTwoAnimator!!, it, true)
                it.visibility = View.VISIBLE
            }

            mPre?.visibility = View.VISIBLE
        }

        /**
         * Over each 2-second cycle the view fades from 0.9 to 0 alpha while scaling from 1.0 to
         * 1.5. At the halfway point it is at 0.4 alpha and 1.2 scale. The animation repeats from
         * the start indefinitely.
         */
        private fun start(valueAnimator: ValueAnimator, view: View, delay: Boolean) {
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0.9f, 0.4f, 0f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.5f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.5f)
            valueAnimator.setDuration(2000).setValues(alpha, scaleX, scaleY)
            valueAnimator.addUpdateListener {
                val aValue = it.getAnimatedValue("alpha") as Float
                val sXValue = it.getAnimatedValue("scaleX") as Float
                val sYValue = it.getAnimatedValue("scaleY") as Float
                view.alpha = aValue
                view.scaleX = sXValue
                view.scaleY = sYValue
            }
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.repeatMode = ValueAnimator.RESTART
            // The second wave starts 1000 ms late, half a cycle, so the two rings pulse
            // alternately.
            if (delay) {
                valueAnimator.startDelay = 1000
            }
            valueAnimator.start()
        }

        /**
         * Alpha and scale are reset to 1.0 before the waves are hidden, so a later start begins
         * from the view's normal state.
         */
        fun stop() {
            mWaveOneAnimator?.cancel()
            mWaveTwoAnimator?.cancel()
            mWaveOne?.alpha = 1.0f
            mWaveOne?.scaleX = 1.0f
            mWaveOne?.scaleY = 1.0f

            mWaveTwo?.alpha = 1.0f
            mWaveTwo?.scaleX = 1.0f
            mWaveTwo?.scaleY = 1.0f


            mWaveOne?.visibility = View.GONE
            mWaveTwo?.visibility = View.GONE
            mPre?.visibility = View.GONE
        }
    }

    /**
     * Shows the point's value text, for the week and month positions in non-SMALL maps.
     */
    inner class WeekAndMonthHolder(itemView: View) : ViewHolder(itemView) {
        private val mPoint: TextView = itemView.findViewById(R.id.heat_point)
        fun update(bean: HeatPoint) {
            mPoint.visibility = View.VISIBLE
            mPoint.text = bean.value
        }
    }

    interface ItemOnClickListener {
        fun onItemClick(bean: HeatPoint)
    }
}
