/*
 * Shows a document's yes/no questions as switch rows and sends the answers to the server.
 * setupToolbar reads the document from the intent into mDocument, and initPage depends on that
 * having happened first: if mDocument is still null it finishes at once. initPage then builds one
 * row per non-empty question. The send button's listener reads every row plus the free-text note
 * into a JSON array, wraps it with the stored user details and queues a staff or user submit call
 * that reports to the presenter's ackCallback. A positive result through showAcknowledgeState sets
 * RESULT_OK and closes the screen.
 */
package au.com.dortelio.ui.documents.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.callback.SleepServiceClient;
import app.acknowledge.AcknowledgePresenter;
import app.acknowledge.AcknowledgeView;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;

import java.util.HashMap;

/**
 * Acts as both host and AcknowledgeView, so the presenter it attaches in initPage can report back
 * to showAcknowledgeState.
 */
public final class DocumentQuestionActivity extends BaseViewModelActivity<AcknowledgeView, AcknowledgePresenter> implements AcknowledgeView
{
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView; raw-typed, so
     * lookups cast to View.
     */
    public HashMap viewCache;
    public LayoutInflater mInflater;
    public SettingEntity mDocument;
    /**
     * Nonzero selects the staff submit call; 0 selects the user call, which also sends UserType.
     */
    public int documentStaff;

    @Override
    public void initPage(Bundle bundle) {
        DocumentQuestionActivity documentQuestionActivity;
        SettingEntity.Question questions;
        String question;
        super.initPage(bundle);
        attachView(this);
        documentQuestionActivity = this;
        // A missing extra defaults to 0, so the screen submits as a user unless the caller asks
        // for staff.
        documentQuestionActivity.documentStaff = documentQuestionActivity.getIntent().getIntExtra("intent_document_staff", 0);
        documentQuestionActivity.mInflater = LayoutInflater.from(documentQuestionActivity);
        String fifthQuestion = null;
        // Without a document or its questions there is nothing to show, and the return stops any
        // rows or listener from being set up.
        if ((documentQuestionActivity.mDocument != null ? documentQuestionActivity.mDocument.getQuestions() : null) == null) {
            documentQuestionActivity.finish();
            return;
        }
        // The logo is only loaded on tablets; on phones it is hidden.
        if (documentQuestionActivity.getResources().getBoolean(R.bool.is_tablet)) {
            CustomImageButton document_question_imv_logo = (CustomImageButton) documentQuestionActivity.findCachedView(R.id.document_question_imv_logo);
            String logo = CentreConfig.getLogo();
            // An empty logo is replaced by a placeholder value
            if (logo.length() == 0) {
                logo = "-";
            } else {
                logo = CentreConfig.getLogo();
            }
            AppUtils.loadImageWithOptions(documentQuestionActivity, document_question_imv_logo, logo, null);
        } else {
            documentQuestionActivity.findCachedView(R.id.document_question_imv_logo).setVisibility(View.GONE);
        }
        ((LinearLayout) documentQuestionActivity.findCachedView(R.id.document_question_ll_quests)).removeAllViews();
        // The five question slots are offered in order, and addQuestionView drops null or empty
        // ones, so the container ends up with 0 to 5 rows.
        SettingEntity settingEntity = documentQuestionActivity.mDocument;
        if (settingEntity == null || (questions = settingEntity.getQuestions()) == null) {
            question = null;
        } else {
            question = questions.getQuestion1();
        }
        documentQuestionActivity.addQuestionView(question);
        settingEntity = documentQuestionActivity.mDocument;
        if (settingEntity == null || (questions = settingEntity.getQuestions()) == null) {
            question = null;
        } else {
            question = questions.getQuestion2();
        }
        documentQuestionActivity.addQuestionView(question);
        settingEntity = documentQuestionActivity.mDocument;
        if (settingEntity == null || (questions = settingEntity.getQuestions()) == null) {
            question = null;
        } else {
            question = questions.getQuestion3();
        }
        documentQuestionActivity.addQuestionView(question);
        settingEntity = documentQuestionActivity.mDocument;
        if (settingEntity == null || (questions = settingEntity.getQuestions()) == null) {
            question = null;
        } else {
            question = questions.getQuestion4();
        }
        documentQuestionActivity.addQuestionView(question);
        SettingEntity settingEntity2 = documentQuestionActivity.mDocument;
        if (!(settingEntity2 == null || (questions = settingEntity2.getQuestions()) == null)) {
            fifthQuestion = questions.getQuestion5();
        }
        documentQuestionActivity.addQuestionView(fifthQuestion);
        this.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JsonArray jsonArray = new JsonArray();
                LinearLayout linearLayout = (LinearLayout) DocumentQuestionActivity.this.findCachedView(R.id.document_question_ll_quests);
                int childCount = linearLayout.getChildCount();
                int i = 0;
                // Walks the container children by index, so answers are sent in the same order as
                // the questions were added.
                while (i < childCount) {
                    View childAt = ((LinearLayout) DocumentQuestionActivity.this.findCachedView(R.id.document_question_ll_quests)).getChildAt(i);
                    // Only ConstraintLayout children are read as question rows; any other child is
                    // skipped and adds no entry.
                    if (childAt instanceof ConstraintLayout) {
                        JsonObject jsonObject = new JsonObject();
                        View findViewById = childAt.findViewById(R.id.item_document_question_quest);
                        String questionText = ((CustomTextView) findViewById).getText().toString();
                        findViewById = childAt.findViewById(R.id.item_document_question_ans);
                        // A checked switch is sent as "yes" and an unchecked one as "no"; there is
                        // no unanswered state.
                        String answer = ((SwitchCompat) findViewById).isChecked() ? "yes" : "no";
                        jsonObject.addProperty("question", questionText);
                        jsonObject.addProperty("answer", answer);
                        jsonArray.add(jsonObject);
                    }
                    i++;
                }
                // The note is always appended last under a fixed label, so the array has one more
                // entry than there are rows; three questions give four entries.
                JsonObject noteResponse = new JsonObject();
                noteResponse.addProperty("question", "Comments/Feedback");
                View findCachedView = DocumentQuestionActivity.this.findCachedView(R.id.document_question_edt_note);
                noteResponse.addProperty("answer", String.valueOf(((CustomEditText) findCachedView).getText()));
                jsonArray.add(noteResponse);
                AcknowledgePresenter acknowledgePresenter = (AcknowledgePresenter) DocumentQuestionActivity.this.viewModelHolder.viewModel;
                // Any nonzero documentStaff counts as staff, e.g. 1 or -1.
                boolean isStaff = DocumentQuestionActivity.this.documentStaff != 0;
                SettingEntity document = DocumentQuestionActivity.this.mDocument;
                String docId = document.getDocId();
                // Notifies the presenter's view before the request is built and queued.
                acknowledgePresenter.view.onViewReady();
                JsonObject submission = new JsonObject();
                JsonObject requestBody = new JsonObject();
                // Each stored value falls back to "" when the preference is absent, so the
                // properties are always present.
                submission.addProperty("Id", CustomPreferences.getPreference("pref_user_id", ""));
                submission.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
                submission.addProperty("DocumentId", docId);
                submission.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""));
                submission.addProperty("Surname", CustomPreferences.getPreference("pref_surname", ""));
                submission.addProperty("Firstname", CustomPreferences.getPreference("pref_first_name", ""));
                submission.add("Responses", jsonArray);
                Call<BaseEntity> submitCall;
                // Staff submissions go under a "staff" key to staffSubmitDocument; all others gain
                // UserType and go under "user" to submitDocument.
                if (isStaff) {
                    requestBody.add("staff", submission);
                    submitCall = new SleepServiceClient().sleepService.staffSubmitDocument(requestBody);
                } else {
                    String userType = CustomPreferences.getPreference("pref_user_type", "");
                    submission.addProperty("UserType", userType);
                    requestBody.add("user", submission);
                    submitCall = new SleepServiceClient().sleepService.submitDocument(requestBody);
                }
                // The call runs asynchronously, and its outcome is handled by the presenter's
                // ackCallback, not here.
                submitCall.enqueue(acknowledgePresenter.ackCallback);
            }
        });
    }

    @Override
    public void showAcknowledgeState(boolean acknowledged) {
        // A false result leaves the screen open with its answers in place.
        if (acknowledged) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // The window shrinks for the keyboard and keeps the
        // note field reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_document_questions;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        this.btnBack.setImageResource(R.drawable.ic_action_back);
        this.btnSend.setImageResource(R.drawable.ic_action_send);
        // mDocument is loaded here rather than in initPage, and initPage's null check relies on
        // it.
        this.mDocument = (SettingEntity) getIntent().getParcelableExtra("INTENT_DOCUMENT_QUESTION");
        // Without a document there is no title to show, so the screen closes before touching it.
        if (this.mDocument == null) {
            finish();
            return;
        }
        this.txtBarTitle.setText(this.mDocument.getTitle());
    }

    @Override
    public Class<AcknowledgePresenter> getViewModelClass() {
        return AcknowledgePresenter.class;
    }

    /**
     * Returns a view by id, looking it up only once when found. A null result is stored but reads
     * back as a miss, so the lookup is retried on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    public final void addQuestionView(String question) {
        // i is 1 for null or empty text and 0 otherwise, so i ^ 1 is nonzero only for real text;
        // "" gives 1 ^ 1 = 0 and adds no row.
        int i = question == null || question.length() == 0 ? 1 : 0;
        if ((i ^ 1) != 0) {
            LayoutInflater layoutInflater = this.mInflater;
            // Inflates against the container so the row gets its layout params, but with
            // attachToRoot false, because the row is added explicitly after its text is set.
            View inflate = layoutInflater.inflate(R.layout.item_document_question, (LinearLayout) findCachedView(R.id.document_question_ll_quests), false);
            CustomTextView customTextView = (CustomTextView) inflate.findViewById(R.id.item_document_question_quest);
            customTextView.setText(question);
            ((LinearLayout) findCachedView(R.id.document_question_ll_quests)).addView(inflate);
        }
    }
}
