// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.ui.PlayerView): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** Where a player's video would show; nothing is drawn here. */
public class PlayerView extends FrameLayout {

    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Skips ExoPlayer's main-thread check and only stores the player.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
