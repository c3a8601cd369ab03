/*
 * Handles the two click targets of an attendance row, chosen by an action code: 0 hands the row's
 * report to the activity listener, and 1 checks or unchecks the report so the adapter moves its
 * shared signature panel. Both read the current adapter position from the holder and ignore the
 * click while it is negative, as for a row being removed.
 */
package app.attendance;

import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * 0 for the row's delete button, 1 for its front layout; any other code throws
     * NullPointerException when clicked.
     */
    public final int action;
    /**
     * Cast to ReportViewHolder on every use, so any other object fails with ClassCastException
     * when clicked.
     */
    public final Object holder;

    public ReportClickListener(int action, Object holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                throw null;
            } else if (((AttendanceAdapter.ReportViewHolder) this.holder).getAdapterPosition() >= 0) {
                ReportEntity report = (ReportEntity) ((AttendanceAdapter.ReportViewHolder) this.holder).adapter.items.get(((AttendanceAdapter.ReportViewHolder) this.holder).getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(report, "report");
                // Fully signed reports, by the same rule onBindViewHolder uses to hide the prompt,
                // cannot be checked or unchecked.
                if (report.getSignatureIn() != null) {
                    String signatureIn = report.getSignatureIn();
                    Intrinsics.checkNotNullExpressionValue(signatureIn, "report.signatureIn");
                    if (signatureIn.length() != 0) {
                        if (!report.isAttending()) {
                            return;
                        }
                        if (report.getSignatureOut() != null) {
                            String signatureOut = report.getSignatureOut();
                            Intrinsics.checkNotNullExpressionValue(signatureOut, "report.signatureOut");
                            if (signatureOut.length() != 0) {
                                return;
                            }
                        }
                    }
                }
                // Checking a report unchecks the previously selected one when it differs, then
                // every row is rebound, since both the newly checked and previously checked rows
                // change. Unchecking leaves selectedReport pointing at the same report.
                if (report.isChecked()) {
                    report.setChecked(false);
                } else {
                    report.setChecked(true);
                    BaseEntity baseEntity = ((AttendanceAdapter.ReportViewHolder) this.holder).adapter.selectedReport;
                    if (baseEntity != null && baseEntity != report) {
                        Intrinsics.checkNotNull(baseEntity);
                        baseEntity.setChecked(false);
                    }
                    ((AttendanceAdapter.ReportViewHolder) this.holder).adapter.selectedReport = report;
                }
                ((AttendanceAdapter.ReportViewHolder) this.holder).adapter.notifyDataSetChanged();
                return;
            } else {
                return;
            }
        }
        // Action 0 forwards the current item, the clicked view and its position to the activity
        // listener.
        if (((AttendanceAdapter.ReportViewHolder) this.holder).getAdapterPosition() >= 0) {
            AttendanceAdapter.ReportViewHolder reportViewHolder = (AttendanceAdapter.ReportViewHolder) this.holder;
            ((AttendanceAdapter.ReportViewHolder) this.holder).adapter.listener.onItemClick(reportViewHolder.adapter.items.get(((AttendanceAdapter.ReportViewHolder) this.holder).getAdapterPosition()), view, ((AttendanceAdapter.ReportViewHolder) this.holder).getAdapterPosition());
        }
    }
}
