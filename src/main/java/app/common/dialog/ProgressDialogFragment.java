/*
 * Builds its layout in code: a horizontal bar with a maximum of 100 and a centred percent label
 * under it. percentage is the single stored value. setPercentage clamps and stores it, and
 * showPercentage copies it to the views only once onCreateDialog has made them. That call inside
 * onCreateDialog applies any value set before the dialog was shown.
 */
package app.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Modal dialog showing an upload's progress in percent. It cannot be cancelled by the user;
 * dismissListener is told when it closes.
 */
public class ProgressDialogFragment extends DialogFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public int percentage;
    private ProgressBar progressBar;
    private TextView percentageText;

    public ProgressDialogFragment() {
        // Stops back-button dismissal; onCreateDialog also disables touches outside, so only code
        // closes it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels, e.g. 72px at density 3.0.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        percentageText = new TextView(requireContext());
        percentageText.setGravity(Gravity.CENTER);
        layout.addView(percentageText);
        showPercentage();
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Shows {@code percentage} (0-100); kept until the dialog is shown if it is not yet. */
    public void setPercentage(int percentage) {
        // Clamps to 0-100: 150 becomes 100 and -5 becomes 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        showPercentage();
    }

    private void showPercentage() {
        // Both views are null until onCreateDialog runs and are created together there, so
        // checking progressBar covers percentageText too.
        if (progressBar != null) {
            progressBar.setProgress(percentage);
            percentageText.setText(percentage + "%");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
