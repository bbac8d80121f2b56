/*
 * Asks the user to confirm clearing data, with a checkbox whose state is saved in Hawk under the
 * key "checked". Submit notifies up to two optional listeners and closes the dialog, later just
 * closes it, and each checkbox click flips both the stored flag and the tick's visibility. Views
 * and clicks are bound through ClearDataDialog_ViewBinding.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.incognito.R;
import com.orhanobut.hawk.Hawk;

public class ClearDataDialog extends AppCompatDialog {

    @BindView(R.id.d7)
    FrameLayout mFrCheckbox;
    @BindView(R.id.eb)
    AppCompatImageView mIvTick;

    /**
     * Both listeners are optional; either, both or neither may be set.
     */
    private ClearListener clearListener;
    private ConfirmListener confirmListener;

    public ClearDataDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.an);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onClickSubmit() {
        // Runs onClear before onConfirm, and dismisses even when no listener is set.
        if (clearListener != null) {
            clearListener.onClear();
        }
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    @OnClick
    public void onClickLater() {
        dismiss();
    }

    @OnClick
    public void onClickCheckbox() {
        // Reads the stored flag, false when absent, and writes its opposite, so the choice
        // persists beyond this dialog.
        if (!Hawk.get("checked", false)) {
            mIvTick.setVisibility(View.VISIBLE);
            Hawk.put("checked", true);
        } else {
            mIvTick.setVisibility(View.GONE);
            Hawk.put("checked", false);
        }
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ClearListener {
        void onClear();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
