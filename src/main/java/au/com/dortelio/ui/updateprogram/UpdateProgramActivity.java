/*
 * Lets staff edit a program's evaluation and reflection, each saved by its own button. initPage
 * reads the program from the intent, fills both fields and wires the buttons. Each button
 * validates and trims its own field and calls update. On success, update changes the same program
 * object and sets it as the screen's result, while the screen stays open. So after several updates
 * the result holds every change made so far.
 */
package au.com.dortelio.ui.updateprogram;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.util.AppUtils;
import app.util.CustomPreferences;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Staff edit the evaluation and the reflection of a program ("intent_curriculum_program_id"
 * holds the ProgramEntity). Each has its own update button; after a successful update the screen
 * returns the changed program under the same extra with RESULT_OK.
 */
public class UpdateProgramActivity extends BaseActivity {
    public ProgramEntity program;
    public EditText edtEvaluation;
    public EditText edtReflection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_program;
    }

    @Override
    public void initPage(Bundle savedState) {
        super.initPage(savedState);
        // The program extra must be present; the field setup below reads it without a null check.
        program = (ProgramEntity) getIntent().getSerializableExtra("intent_curriculum_program_id");
        edtEvaluation = findViewById(R.id.upload_edt_evaluation);
        edtReflection = findViewById(R.id.reflectionEdtReflection);
        edtEvaluation.setText(program.getProgramEvaluation());
        edtReflection.setText(program.getReflection());
        findViewById(R.id.btnUpdateProgramEvaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.validateRequired(edtEvaluation)) {
                    // Only the evaluation is sent, so an unsaved edit to the reflection is not
                    // included.
                    update("ProgramEvaluation", edtEvaluation.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.btnUpdateProgramReflection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.validateRequired(edtReflection)) {
                    update("Reflection", edtReflection.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.evaluation);
        }
        if (toolbarRightButton != null) {
            toolbarRightButton.setVisibility(View.INVISIBLE);
        }
    }

    /** Sends {"curriculum": {ProgramId, CentreId, UserId, Token, field: value}}. */
    public void update(final String field, final String value) {
        AppUtils.hideKeyboard(this);
        onViewReady();
        JsonObject body = new JsonObject();
        body.addProperty("ProgramId", program.getId());
        body.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""));
        body.addProperty("UserId", CustomPreferences.getPreference("pref_user_id", ""));
        body.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
        // The field name is used both as the JSON key and, below, to choose which property of the
        // program to change.
        body.addProperty(field, value);
        JsonObject request = new JsonObject();
        request.add("curriculum", body);
        new SleepServiceClient().sleepService.updateProgram(request).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dismissProgress();
                // A response with no body counts as a failure, and the program is left unchanged.
                if (response.body() == null) {
                    showError(R.string.update_fails);
                    return;
                }
                // Any field other than "Reflection" updates the evaluation, which matches the two
                // calls in initPage.
                if (field.equals("Reflection")) {
                    program.setReflection(value);
                } else {
                    program.setProgramEvaluation(value);
                }
                Intent data = new Intent();
                data.putExtra("intent_curriculum_program_id", program);
                // Set again after each success, so the caller receives the program with all the
                // updates saved during this visit.
                setResult(RESULT_OK, data);
                showError(R.string.updated);
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                dismissProgress();
                showError(R.string.update_fails);
            }
        });
    }
}
