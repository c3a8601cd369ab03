/*
 * Forwards the shared signature panel's submit tap to the activity listener, passing the panel as
 * the view with the report and position kept from the bind.
 */
package app.attendance;

import android.view.View;

import au.com.dortelio.entity.ReportEntity;

public final class ReportItemClickListener implements View.OnClickListener {
    public final AttendanceAdapter adapter;
    public final ReportEntity report;
    public final int position;

    public ReportItemClickListener(AttendanceAdapter adapter, ReportEntity report, int position) {
        this.adapter = adapter;
        this.report = report;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AttendanceAdapter adapter = this.adapter;
        adapter.listener.onItemClick(this.report, adapter.signatureLayout, this.position);
    }
}
