/*
 * Implements the Player.e_2 callback interface for a PlayerController and acts on only one
 * callback: x reacts to playback states 3 and 4 by issuing calls on the controller's player. Every
 * other callback hands this object and its arguments straight to a static method of g1_2 or f1_2,
 * so all behaviour there comes from those classes.
 */
package app.editor.bottombar;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.e1_2;
import com.google.android.exoplayer2.f1_2;
import com.google.android.exoplayer2.g1_2;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.p0_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.t1_2;
import com.google.android.exoplayer2.v1_2;

import java.util.List;

import exoplayer2.source.TrackGroupArray;
public final class PlayerEventForwarder implements Player.e_2 {
    /**
     * The player is fetched through PlayerController.getPlayer from this controller on every use
     * and may be null.
     */
    final PlayerController controller;

    PlayerEventForwarder(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void x(int playbackState) {
        // States other than 3 and 4 are ignored, and each player call has its own null check.
        switch (playbackState) {
            // State 3 casts the player to o1_2 before calling t(true); a player of another type
            // throws ClassCastException.
            case 3: {
                p_2 player = PlayerController.getPlayer(controller);
                if (player != null) {
                    ((o1_2) player).t(true);
                }
                break;
            }
            case 4: {
                // playback ended: rewind to the start and play again
                p_2 player = PlayerController.getPlayer(controller);
                if (player != null) {
                    ((com.google.android.exoplayer2.g_2) player).W(0L);
                }
                // The player is read again, so t(true) is skipped if the controller no longer has
                // one after W(0L).
                player = PlayerController.getPlayer(controller);
                if (player != null) {
                    ((com.google.android.exoplayer2.g_2) player).t(true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * From here on each override forwards without inspecting its arguments, passing this first; J,
     * Z, a, j and k go to f1_2 and every other one goes to g1_2.
     */
    @Override
    public void C(boolean enabled) {
        g1_2.t(this, enabled);
    }

    @Override
    public void E(Player player, Player.d_2 events) {
        g1_2.e(this, player, events);
    }

    @Override
    public void I(int volume, boolean muted) {
        g1_2.d(this, volume, muted);
    }

    /**
     * The playback state received here is only forwarded; the state handling happens in x alone.
     */
    @Override
    public void J(boolean playWhenReady, int playbackState) {
        f1_2.k(this, playWhenReady, playbackState);
    }

    @Override
    public void N(p0_2 mediaItem, int reason) {
        g1_2.h(this, mediaItem, reason);
    }

    @Override
    public void X(boolean playWhenReady, int reason) {
        g1_2.k(this, playWhenReady, reason);
    }

    @Override
    public void Z(TrackGroupArray trackGroups, exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        f1_2.r(this, trackGroups, trackSelections);
    }

    @Override
    public void a() {
        f1_2.o(this);
    }

    @Override
    public void a0(int width, int height) {
        g1_2.v(this, width, height);
    }

    @Override
    public void b(exoplayer2.video.VideoSize videoSize) {
        g1_2.y(this, videoSize);
    }

    @Override
    public void b0(e1_2 parameters) {
        g1_2.l(this, parameters);
    }

    @Override
    public void c(exoplayer2.metadata.Metadata metadata) {
        g1_2.j(this, metadata);
    }

    @Override
    public void d() {
        g1_2.r(this);
    }

    @Override
    public void e(boolean enabled) {
        g1_2.u(this, enabled);
    }

    @Override
    public void f(List list) {
        g1_2.b(this, list);
    }

    @Override
    public void g(Player.f_2 oldPosition, Player.f_2 newPosition, int reason) {
        g1_2.q(this, oldPosition, newPosition, reason);
    }

    @Override
    public void g0(PlaybackException error) {
        g1_2.p(this, error);
    }

    @Override
    public void h(int reason) {
        g1_2.n(this, reason);
    }

    @Override
    public void j(boolean enabled) {
        f1_2.d(this, enabled);
    }

    @Override
    public void j0(boolean enabled) {
        g1_2.g(this, enabled);
    }

    @Override
    public void k(int reason) {
        f1_2.l(this, reason);
    }

    /**
     * Repeat mode is only forwarded, and x does not read it, so the state-4 handling runs whatever
     * the repeat mode.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        g1_2.s(this, repeatMode);
    }

    @Override
    public void q(v1_2 tracksInfo) {
        g1_2.x(this, tracksInfo);
    }

    @Override
    public void r(boolean enabled) {
        g1_2.f(this, enabled);
    }

    /**
     * Errors passed to s and g0 are forwarded only; nothing in this class stops or resets the
     * player on failure.
     */
    @Override
    public void s(PlaybackException error) {
        g1_2.o(this, error);
    }

    @Override
    public void t(Player.b_2 commands) {
        g1_2.a(this, commands);
    }

    @Override
    public void v(t1_2 timeline, int reason) {
        g1_2.w(this, timeline, reason);
    }

    @Override
    public void w(float volume) {
        g1_2.z(this, volume);
    }

    @Override
    public void y(DeviceInfo info) {
        g1_2.c(this, info);
    }

    @Override
    public void z(MediaMetadata metadata) {
        g1_2.i(this, metadata);
    }
}
