/*
 * A text span that hands each click to the wrapped View.OnClickListener. It draws its text in the
 * SDK highlight color with no underline.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

public final class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ClickableLinkSpan(View.OnClickListener mListener) {
        this.listener = mListener;
    }

    @Override // android.text.style.ClickableSpan, android.view.View.OnClickListener
    public void onClick(View v) {
        this.listener.onClick(v);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        // The color is looked up by resource name through the application context on every draw
        // state update, not through the hosting view's context.
        ds.setColor(AppContextHolder.INSTANCE.getAppContext().getColor(ResourceUtil.INSTANCE.getColorId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_colorControlHighlight", R.color.game_sdk_colorControlHighlight)));
        ds.setUnderlineText(false);
    }
}
