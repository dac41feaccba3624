/*
 * Works like the sign tip dialog but inflates dialog_tanchuang: a content image whose listener is
 * attached after creation, a close button that dismisses, and cancelling on outside taps.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.free.hkxiaoshuo.R;

public class TipDialog extends Dialog {

    public TipDialog(@NonNull Context context) {
        super(context, R.style.TanchangDialog);
    }

    public ImageView contentImage, closeButton;

    /**
     * Does nothing while contentImage is null, which is the case before onCreate, so call it after
     * show().
     */
    public void setContentClickListener(final android.view.View.OnClickListener listener) {
        if (contentImage != null) {
            contentImage.setOnClickListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_tanchuang);
        contentImage = findViewById(R.id.tanchuang);
        closeButton = findViewById(R.id.tanchuang_guanbi);
        setCanceledOnTouchOutside(true);
        // Editing the attributes in place and handing them to onWindowAttributesChanged applies an
        // offset of 0 horizontally and 40 vertically.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = 0;
        params.y = 40;

        this.onWindowAttributesChanged(params);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
            }
        });
    }
}
