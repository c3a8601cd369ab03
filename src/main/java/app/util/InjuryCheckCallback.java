package app.util;

import android.content.Intent;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;

import java.util.List;

/**
 * Tells the listener true and offers to open a report when any injury lacks a parent signature.
 * Otherwise it tells the listener false.
 */
public final class InjuryCheckCallback extends BaseCallback<List<InjuryEntity>> {

    public final BaseActivity activity;
    public final String childName;
    public final String childId;
    public final BoolResultListener listener;

    @Override
    public void onResponse(retrofit2.Call<List<InjuryEntity>> call, retrofit2.Response<List<InjuryEntity>> response) {
        if (response.body() != null && !response.body().isEmpty()) {
            for (InjuryEntity it : response.body()) {
                // Stops at the first unsigned report. Later ones are neither checked nor shown.
                if (it.getParentSignature() == null) {

                    if (this.listener != null) {
                        // The listener hears true before the dialog appears, whatever the user
                        // then picks.
                        this.listener.onResult(true);
                    }

                    AppUtils.showAlertDialog(this.activity, "", this.activity.getString(R.string.unsigned_incident_report), this.activity.getString(R.string.ok), this.activity.getString(R.string.cancel),
                            (dialog, which) -> {
                        Intent injuryIntent = new Intent(activity, InjuryDetailActivity.class);
                        injuryIntent.putExtra("intent_injury_child", childId);
                        injuryIntent.putExtra("intent_injury_child_name", childName);
                        // Opens that unsigned report for editing by its id.
                        injuryIntent.putExtra("intent_injury_edit", it.getId());
                        activity.startActivity(injuryIntent);
                    }
                            , null, false);
                    return;
                }
            }

            if (this.listener != null) {
                this.listener.onResult(false);

            }
        } else {
            // A missing or empty body counts as no unsigned report.
            if (this.listener != null) {
                this.listener.onResult(false);

            }
        }

    }

    @Override
    public void onFailure(retrofit2.Call<List<InjuryEntity>> call, Throwable t) {
        // A failed request also reports false, so callers cannot tell it apart from all reports
        // being signed.
        if (this.listener != null) {
            this.listener.onResult(false);

        }

    }

    public InjuryCheckCallback(BoolResultListener listener, BaseActivity activity,
                               String childId, String childName) {
        super();
        this.listener = listener;
        this.activity = activity;
        this.childId = childId;
        this.childName = childName;
    }
}
