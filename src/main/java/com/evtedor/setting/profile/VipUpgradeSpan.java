/*
 * Clickable span that reports an upgrade click and opens the fragment's pro renewal page. It is
 * drawn in the VIP tip color with no underline.
 */
package com.evtedor.setting.profile;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtedor.setting.R;

import androidx.core.content.ContextCompat;

class VipUpgradeSpan extends ClickableSpan {
    final ProfileFragment fragment;

    VipUpgradeSpan(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.tracker.reportClickProfile("upgrade");
        this.fragment.openProRenewal();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // super runs first because ClickableSpan's default sets the link color and underline,
        // which the next two lines then replace. Requires an attached fragment for getContext.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(this.fragment.getContext(), R.color.setting_profile_vip_tip_text_color));
        textPaint.setUnderlineText(false);
    }
}
