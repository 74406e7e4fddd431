/*
 * Shows a guide popup that plays a looped, muted video and places it above an anchor view.
 * initView sets the width, styles the confirm text, and builds an ExoPlayer for a raw resource
 * that starts playing once it is ready. The dismiss callback releases that player. show centres
 * the popup horizontally on the anchor and lifts it above the anchor by its content height plus 8
 * dp.
 */
package app.editor.bottombar

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.util.ScreenUtil
import app.popup.BasePopup
import density.dp2px
import com.evtedor.setting.view.TextViewStyler

class MaskGuidePopupWindow(mContext: Context?, webView: BaseWebView?) :
    BasePopup(mContext, webView) {
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    override fun getLayoutId() = R.layout.editor_mask_guide_pop

    override fun initView(contentView: View) {
        context?.run {
            // Fixed width of 270 dp in pixels; show uses this width to centre the popup.
            popupWindow.width = 270.dp2px().toInt()
        }
        // load动画
        playerView = contentView.findViewById(R.id.playerView)

        contentView.findViewById<TextView>(R.id.confirmBt)?.run {
            TextViewStyler.applyStyle(
                this,
                6,
                com.evtedor.app.widgets.R.color.font_black
            )
        }
        context?.run {
            player = ExoPlayer.Builder(this).build()
            playerView?.player = player
            val source = MediaItem.Builder()
                .setUri(Uri.parse("android.resource://$packageName/${R.raw.mask}"))
                .build()
            player?.run {
                // true resets the position, so playback starts from the beginning of the single
                // item, which then repeats.
                setMediaItems(listOf(source), true)
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0f
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // play is called only once the player reports ready, after prepare below.
                        if (playbackState == Player.STATE_READY) {
                            player?.play()
                        }
                    }
                })
                prepare()
            }


        }
        setOnDismissCallback(object : PopupDismissCallback {
            override fun onDismiss() {
                // Frees the player when the guide closes; nulling it stops the ready listener from
                // calling play on a released player.
                player?.release()
                player = null
            }

        })
    }


    /**
     * Example: an anchor at x=100 with width 60 and a popup 300 px wide give x = 100 + 30 - 150 =
     * -20. y is the anchor's top minus the content height minus 8 dp, so the popup sits above the
     * anchor.
     */
    override fun show(anchorView: View) {
        super.show(anchorView)
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // Skipped if already showing, so repeated calls do not reposition or stack the popup.
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                location[0] + anchorView.width / 2 - popupWindow.width / 2,
                location[1] - contentHeight - ScreenUtil.dp2px(8)
            )
        }
    }


}
