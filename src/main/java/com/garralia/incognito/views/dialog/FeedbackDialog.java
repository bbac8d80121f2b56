/*
 * Collects free-text feedback and hands it to FeedbackSender together with
 * AppUtils.getSenderInfo(). Submitting non-empty text sends it, records that feedback was sent,
 * closes the dialog and calls the listener's onSubmit then onClose, while empty text shows a toast
 * and leaves the dialog open. Closing calls only onClose. Views and clicks are bound by
 * FeedbackDialog_ViewBinding.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.incognito.R;

import unnamed.AppUtils;
import unnamed.FeedbackSender;

public class FeedbackDialog extends AppCompatDialog {

    @BindView(R.id.cu)
    AppCompatEditText mEdtFeedBack;
    @BindView(R.id.k2)
    AppCompatTextView mTvSubmit;
    private FeedbackListener listener;
    private Context context;

    public FeedbackDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // getDrawable(int) on Context needs API 21, so earlier versions keep the default
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(this.context.getDrawable(R.color.e2));
        }
        setContentView(R.layout.ao);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onTvCloseClicked() {
        // Dismisses before notifying, so the listener sees the dialog already closed.
        dismiss();
        if (listener != null) listener.onClose();
    }

    @OnClick
    public void onSubmitClicked() {
        // TextUtils.isEmpty treats both null and zero-length text as empty; whitespace-only text
        // counts as non-empty and is sent.
        if (!TextUtils.isEmpty(mEdtFeedBack.getText())) {
            FeedbackSender.send(context, AppUtils.getSenderInfo(), mEdtFeedBack.getText().toString());
            // The flag is set right after the send call returns, whatever that call did with the
            // text.
            AppUtils.setFeedbackSent(true);
            dismiss();
            if (listener != null) {
                listener.onSubmit();
                listener.onClose();
            }
        } else {
            Toast.makeText(context, "Please write your comment before submit!", Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public interface FeedbackListener {
        void onSubmit();

        void onClose();
    }
}
