/*
 * Full-screen popup that shows a book cover; setCover swaps the image, and tapping the cover
 * closes the popup.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.free.hkxiaoshuo.R;

public class BookCoverPopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    public ImageView coverView;

    public BookCoverPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;

        View view = LayoutInflater.from(this.context).inflate(R.layout.view_pop_bookcover, null);
        setContentView(view);
        // With focusable set, a non-null background lets the popup receive outside touches and the
        // back key for dismissal.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.anim_pop_bookcover);

        // setCover and the click handling both depend on the layout containing iv_book_cover.
        coverView = view.findViewById(R.id.iv_book_cover);
        coverView.setOnClickListener(this);
    }

    public void setCover(Drawable cover) {
        coverView.setImageDrawable(cover);
    }

    @Override
    public void onClick(View v) {
         dismiss();
    }
}
