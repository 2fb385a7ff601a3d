/*
 * Builds styled text by finding a fragment in the original string and attaching one span over its
 * first occurrence. Each setter returns this, so calls can be chained and their spans pile up on
 * the same text. Colour and bold match ignoring case, while size, strike-through, URL and click
 * spans need the fragment in the exact case.
 */
package com.welladex.mki.common.customView;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

public class RichTextView extends SpannableString {

    /**
     * Copy of the constructor text, kept only for searching; the spans themselves live in the
     * SpannableString superclass.
     */
    private String syntax;

    public RichTextView(String text) {
        super(text);
        syntax = text;
    }

    public RichTextView setTextColor(String textParts, int color) {
        // Example: text "Pay Now" with fragment "now" gives start 4 from the lowercased search and
        // end 4 + 3 = 7, so "Now" gets the colour.
        int start = syntax.toLowerCase().indexOf(textParts.toLowerCase());
        int end = start + textParts.length();
        setSpan(new ForegroundColorSpan(color), syntax.toLowerCase().indexOf(textParts.toLowerCase()), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichTextView setSize(String textParts, float howBig) {
        int start = syntax.indexOf(textParts);
        int end = start + textParts.length();
        setSpan(new RelativeSizeSpan(howBig), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichTextView setStrikeOut(String textParts) {
        int start = syntax.indexOf(textParts);
        int end = start + textParts.length();
        setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichTextView setUrl(String textParts, String url) {
        int start = syntax.indexOf(textParts);
        int end = start + textParts.length();
        setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichTextView setBold(String textParts) {
        int start = syntax.toLowerCase().indexOf(textParts.toLowerCase());
        int end = start + textParts.length();
        setSpan(new StyleSpan(Typeface.BOLD), syntax.toLowerCase().indexOf(textParts.toLowerCase()), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public RichTextView setClickable(String textParts, final setOnLinkClickListener listener) {
        int start = syntax.indexOf(textParts);
        int end = start + textParts.length();
        // The listener is captured by the span and checked on each click, so passing null gives a
        // fragment that does nothing when tapped.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLinkClicked();
                }
            }
        };
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The callback gets no arguments, so telling several clickable fragments apart takes a
     * separate listener for each.
     */
    public interface setOnLinkClickListener {
        void onLinkClicked();
    }

}
