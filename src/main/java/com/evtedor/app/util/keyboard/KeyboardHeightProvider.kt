/*
 * Tracks the on-screen keyboard height of one activity by measuring its content view on every
 * global layout. Each real change is debounced. The height is then saved per orientation through
 * AppSettingsManager and passed to every registered observer. getInstance shares one instance per
 * activity. The content view's attach state drives start and close, which add and remove the
 * layout listener; detaching also drops the instance from the pool. getKeyBoardHeight falls back
 * from the last showing height to the saved height, then to a fixed dip default.
 */
package com.evtedor.app.util.keyboard

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import com.evtedor.app.util.Log
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.appconfig.AppSettingsManager
import java.util.concurrent.CopyOnWriteArrayList

class KeyboardHeightProvider(activity: Activity) {

    private val mActivity: Activity = activity
    /**
     * Copy-on-write, so observers may be added or removed while notifyKeyboardHeightChanged
     * iterates; null entries are skipped when notifying.
     */
    private val mObserverList = CopyOnWriteArrayList<KeyboardHeightObserver?>()
    /**
     * Last height seen while the keyboard was showing. It is kept after the keyboard hides, so
     * getKeyBoardHeight can still return it.
     */
    private var mKeyboardHeight = 0
    /**
     * Current measured height, set to 0 when the measurement is below MIN_KEYBOARD_HEIGHT.
     */
    private var mVisibleKeyboardHeight = 0
    private val mContentView: View
    /**
     * A single shared Runnable, so removeCallbacks can cancel a pending notification before a new
     * one is posted.
     */
    private val heightHandler = Runnable { handleHeightChanged() }
    private val mAppConfigManager: AppSettingsManager

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    private val mScreenOrientation: Int
        get() = mActivity.resources.configuration.orientation

    companion object {
        private const val TAG = "KeyboardHeightProvider"
        private const val MIN_KEYBOARD_HEIGHT = 300 // 一般键盘最小高度，可自行调整
        private const val PREFER_NAME = "keyboard_height_provider"
        private const val PORTRAIT_PREFER_KEY = "portrait_keyboard_height"
        private const val LANDSCAPE_PREFER_KEY = "landscape_keyboard_height"
        private const val DEBOUNCE_DELAY_MILLIS: Long = 100
        private const val DEFAULT_PORTRAIT_KEYBOARD_HEIGHT_DIP = 250
        private const val DEFAULT_LANDSCAPE_KEYBOARD_HEIGHT_DIP = 200
        /**
         * Keyed by the activity's hashCode. An entry is removed when that activity's content view
         * detaches, so the next getInstance call builds a fresh instance.
         */
        private val instancePool = SparseArray<KeyboardHeightProvider>()

        @JvmStatic
        fun getInstance(activity: Activity): KeyboardHeightProvider {
            var instance = instancePool[activity.hashCode()]
            if (instance == null) {
                instance = KeyboardHeightProvider(activity)
                instancePool.put(activity.hashCode(), instance)
            }
            return instance
        }
    }

    init {
        mContentView = activity.findViewById(android.R.id.content)
        mAppConfigManager = AppSettingsManager(PREFER_NAME)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Example: a content view bottom at 2200 px on screen with a visible frame bottom at
            // 1400 gives 800, which is kept. A gap of 100 px is under 300 and counts as no
            // keyboard.
            val notifiedKeyboardHeight = calculateKeyboardHeight(mScreenOrientation)
            Log.i(TAG, "onGlobalLayoutListener keyboardHeight: $notifiedKeyboardHeight")
            val keyboardHeight = if (notifiedKeyboardHeight >= MIN_KEYBOARD_HEIGHT) {
                notifiedKeyboardHeight
            } else {
                // view 不显示时，键盘高度会是 0，判断不显示键盘时，高度设定为 0
                0
            }
            // Only a real change restarts the 100 ms timer. A burst of layouts therefore produces
            // one notification carrying the last value.
            if (keyboardHeight != mVisibleKeyboardHeight) {
                mVisibleKeyboardHeight = keyboardHeight
                mContentView.removeCallbacks(heightHandler)
                mContentView.postDelayed(heightHandler, DEBOUNCE_DELAY_MILLIS)
            }
        }
        // The attach callback below only reports later attachments, so a view that is already
        // attached starts listening here.
        if (mContentView.isAttachedToWindow) {
            start()
        }
        mContentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                Log.i(TAG, "onViewDetachedFromWindow")
                // Stops listening, clears observers and unregisters this callback, which leaves
                // this instance finished for good.
                close()
                mContentView.removeOnAttachStateChangeListener(this)
                instancePool.delete(mActivity.hashCode())
            }

            override fun onViewAttachedToWindow(view: View) {
                Log.i(TAG, "onViewAttachedToWindow")
                start()
            }

        })
    }

    fun isKeyboardShowing(): Boolean {
        return mVisibleKeyboardHeight > 0
    }

    fun start() {
        Log.i(TAG, "start")
        val observer: ViewTreeObserver = mContentView.viewTreeObserver
        observer.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun close() {
        Log.i(TAG, "close")
        mObserverList.clear()
        mContentView.removeCallbacks(heightHandler)
        val observer: ViewTreeObserver = mContentView.viewTreeObserver
        observer.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Duplicates are ignored, so each observer is notified once per change.
     */
    fun addKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        if (!mObserverList.contains(observer)) {
            mObserverList.add(observer)
        }
    }

    fun removeKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        mObserverList.remove(observer)
    }

    fun getVisibleKeyboardHeight(): Int {
        return mVisibleKeyboardHeight
    }

    /**
     * Tries, in order: the last height measured while showing, the height saved for the given
     * orientation, then 250 dip for portrait or 200 dip for landscape.
     */
    @JvmOverloads
    fun getKeyBoardHeight(screenOrientation: Int = Configuration.ORIENTATION_PORTRAIT): Int? {
        return if (mKeyboardHeight > 0) {
            mKeyboardHeight
        } else {
            val spKeyboardHeight = loadKeyboardHeight(screenOrientation)
            if (spKeyboardHeight!! > 0) {
                spKeyboardHeight
            } else {
                // 使用默认高度
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ScreenUtil.dip2px(DEFAULT_LANDSCAPE_KEYBOARD_HEIGHT_DIP)
                } else {
                    ScreenUtil.dip2px(DEFAULT_PORTRAIT_KEYBOARD_HEIGHT_DIP)
                }
            }
        }
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        for (observer in mObserverList) {
            observer?.onKeyboardHeightChanged(this, height, orientation)
        }
    }

    private fun getBottomOnScreen(view: View): Int {
        // 获取 contentView 底部在屏幕上的有效位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The screen y of the top edge plus the view height gives the bottom edge in screen
        // coordinates, which can be compared directly with the visible display frame.
        return location[1] + view.height
    }

    private fun calculateKeyboardHeightLandscape(): Int {
        // 获取 contentView 位于屏幕上的 Visible 区域
        val windowVisibleRect = Rect()
        mContentView.getWindowVisibleDisplayFrame(windowVisibleRect)
        // The part of the view that lies below the bottom of the visible frame is taken as covered
        // by the keyboard.
        return getBottomOnScreen(mContentView) - windowVisibleRect.bottom
    }

    private fun calculateKeyboardHeightPortrait(): Int {
        // 获取 contentView 位于屏幕上的 Visible 区域
        val windowVisibleRect = Rect()
        mContentView.getWindowVisibleDisplayFrame(windowVisibleRect)
        return getBottomOnScreen(mContentView) - windowVisibleRect.bottom
    }

    private fun calculateKeyboardHeight(orientation: Int): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            calculateKeyboardHeightLandscape()
        } else {
            calculateKeyboardHeightPortrait()
        }
    }

    /**
     * Runs once the debounce delay has passed. Only a showing keyboard updates and saves
     * mKeyboardHeight, but observers are notified on a hide too, with 0.
     */
    fun handleHeightChanged() {
        if (isKeyboardShowing()) {
            mKeyboardHeight = mVisibleKeyboardHeight
            saveKeyboardHeight(mScreenOrientation)
        }
        val orientation =  mScreenOrientation
        Log.i(TAG, "handleHeightChanged mKeyboardHeight: $mVisibleKeyboardHeight "
                + "mScreenOrientation:$orientation")
        notifyKeyboardHeightChanged(mVisibleKeyboardHeight, orientation)
    }

    /**
     * Always stores mKeyboardHeight, under a key chosen by orientation.
     */
    private fun saveKeyboardHeight(orientation: Int) {
        val preferKey = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LANDSCAPE_PREFER_KEY
        } else {
            PORTRAIT_PREFER_KEY
        }
        mAppConfigManager.put(preferKey, mKeyboardHeight)
    }

    private fun loadKeyboardHeight(orientation: Int): Int? {
        val preferKey = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LANDSCAPE_PREFER_KEY
        } else {
            PORTRAIT_PREFER_KEY
        }
        // The Int default selects the Int read. A result of 0 means nothing was saved, so
        // getKeyBoardHeight falls through to the dip default.
        return mAppConfigManager.get(preferKey, 0 )
    }

}
