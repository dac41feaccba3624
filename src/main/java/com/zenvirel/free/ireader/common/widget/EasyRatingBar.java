/*
 * Shows the rating as text, one filled or empty star per position, rebuilt whenever the count or
 * the rating changes.
 */
package com.zenvirel.free.ireader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A star rating: rating filled stars out of the rate count.
 */
public class EasyRatingBar extends TextView {
    private int rateCount = 5;
    private int rating;

    public EasyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
        show();
    }

    public void setRating(int rating) {
        // The rating is capped at the current count but has no lower bound; with count 5,
        // setRating(7) stores 5. Lowering the count later does not lower a rating already stored.
        this.rating = Math.min(rating, rateCount);
        show();
    }

    public int getRating() {
        return rating;
    }

    private void show() {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < rateCount; i++) {
            stars.append(i < rating ? '★' : '☆');
        }
        setText(stars);
    }
}
