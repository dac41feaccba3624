/*
 * Dialog showing the dialog_sign_tanchuang layout with a content image and a close button; the
 * views are looked up in onCreate, so they exist only once the dialog has been shown.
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

public class SignTipDialog extends Dialog {
    public SignTipDialog(@NonNull Context context) {
        super(context, R.style.TanchangDialog);
    }

    public ImageView contentImage, closeButton;

    /**
     * contentImage stays null until onCreate runs, so a listener passed before show() is silently
     * dropped; call this afterwards.
     */
    public void setContentClickListener(final android.view.View.OnClickListener listener) {
        if (contentImage != null) {
            contentImage.setOnClickListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_sign_tanchuang);
        contentImage = findViewById(R.id.tanchuang);
        closeButton = findViewById(R.id.tanchuang_guanbi);
        setCanceledOnTouchOutside(true);
        // The window's own attribute object is edited and then passed back, so the x 0, y 40
        // offset takes effect.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = 0;
        params.y = 40;

        this.onWindowAttributesChanged(params);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignTipDialog.this.dismiss();
            }
        });
    }
}
