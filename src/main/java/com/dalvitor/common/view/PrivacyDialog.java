/*
 * Each button handler dismisses the dialog before calling the listener, so the listener runs with
 * the dialog already closing and can open the next screen. Both lambdas hold the listener, so it
 * must not be null.
 */
package com.dalvitor.common.view;

import android.app.Dialog;
import android.content.Context;

import com.dalvitor.app.R;

/**
 * Shows the privacy notice with agree and decline buttons. Either button dismisses the dialog and
 * tells the listener; a touch outside does not cancel it.
 */
public class PrivacyDialog extends Dialog {

    public interface PrivacyListener {
        void onCancel();

        void onAgreed();
    }

    public PrivacyDialog(Context context, PrivacyListener listener) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgreed();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
