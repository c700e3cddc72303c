package com.google.android.gms.ads;

import adrequest.AdLoadRequest;

import adview.AdWebViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ads library's banner view: loads a plain placeholder banner. */
public final class AdView extends FrameLayout {
    private static final String BANNER = "<html><body style=\"margin:0\"><div style=\"background:#1565c0;color:#ffffff;"
            + "height:50px;line-height:50px;text-align:center;font:bold 24px sans-serif\">Ad</div></body></html>";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(AdLoadRequest request) {
        AdWebViewHolder holder = new AdWebViewHolder(getContext());
        addView(holder.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Shows fixed local HTML with no ad request, unlike the ads library's banner, which
        // fetches its ad.
        holder.webView.loadDataWithBaseURL(holder.getBaseUrl(), BANNER, "text/html", "utf-8", null);
    }
}
