/*
 * Runs the screen where a user writes a new post or edits or extends an existing one, with a
 * free-text form or an observation form, tagged children and staff, tagging ids, outcome lists,
 * programs and media. initPage clears the shared state, then restores it from an edited post's
 * intent extra or from saved draft preferences. Picker screens return their choices through
 * onActivityResult, which updates the fields and the count labels. On send, submitPost clears the
 * hidden form's fields and starts FileUploadService with a CallbackResultReceiver whose listener
 * passes the upload result and every collected value to PostPresenter.uploadPost. The tagged
 * children live in the static UserCache.users list, which this activity resets, fills, reads and
 * clears.
 */
package au.com.dortelio.ui.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.post.PostPresenter;
import app.post.PostView2;
import app.receiver.CallbackResultReceiver;
import app.ui.loading.CatLoadingDialogFragment;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.MediaUtils;
import app.util.UserCache;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is both the presenter's view (attachView(this) in initPage) and the screen itself,
 * so the presenter calls back into onPostUpload, showUploadProgress, dismissProgress and
 * onPostResult.
 */
public class UploadActivity extends BaseViewModelActivity<PostView2, PostPresenter> implements PostView2 {

    @BindView(R.id.toolbar_btn_filter)
    public ImageView btnAnnouncement;

    @BindView(R.id.upload_cb_private)
    public CheckBox cbPrivate;

    @BindView(R.id.upload_edt_date)
    public TextView edtDate;

    @BindView(R.id.upload_edt_end)
    public TextView edtEnd;

    @BindView(R.id.upload_edt_evaluation)
    public EditText edtEvaluation;

    @BindView(R.id.upload_edt_follow_up_date)
    public TextView edtFollowDate;

    @BindView(R.id.upload_edt_title)
    public EditText edtObsTitle;

    @BindView(R.id.upload_edt_observation)
    public EditText edtObservation;

    @BindView(R.id.upload_edt_post_title)
    public EditText edtPostTitle;

    @BindView(R.id.upload_edt_start)
    public TextView edtStart;

    @BindView(R.id.upload_edt_text)
    public EditText edtText;

    @BindView(R.id.upload_edt_where_to_next)
    public EditText edtWhereToNext;

    @BindView(R.id.upload_imv_draft)
    public ImageView imvDraft;

    @BindView(R.id.upload_rl_7_pillars)
    public RelativeLayout rl7Pillars;

    @BindView(R.id.upload_rl_boomerang)
    public RelativeLayout rlBoomerang;

    @BindView(R.id.upload_rl_hash_tag)
    public RelativeLayout rlHashTag;

    @BindView(R.id.upload_rl_kbc)
    public RelativeLayout rlKbc;

    @BindView(R.id.upload_rl_portfolio)
    public RelativeLayout rlPortfolio;

    @BindView(R.id.upload_rl_program)
    public RelativeLayout rlProgram;

    @BindView(R.id.upload_rl_related)
    public RelativeLayout rlRelated;

    @BindView(R.id.upload_rl_staff)
    public RelativeLayout rlStaffs;

    @BindView(R.id.upload_rl_tag)
    public RelativeLayout rlTag;

    @BindView(R.id.upload_rl_tagging)
    public RelativeLayout rlTagging;

    @BindView(R.id.upload_sv_obs)
    public ScrollView svObservation;

    @BindView(R.id.upload_tv_boomerang)
    public TextView tvBoomerang;

    @BindView(R.id.upload_tv_hash_tag)
    public TextView tvHashTags;

    @BindView(R.id.upload_tv_kbc)
    public TextView tvKbc;

    @BindView(R.id.upload_tv_pic)
    public TextView tvPic;

    @BindView(R.id.upload_tv_7_pillars)
    public TextView tvPillars;

    @BindView(R.id.upload_tv_portfolio)
    public TextView tvPortfolio;

    @BindView(R.id.upload_tv_program)
    public TextView tvProgram;

    @BindView(R.id.upload_tv_related)
    public TextView tvRelatedPost;

    @BindView(R.id.upload_tv_staff)
    public TextView tvTagStaffs;

    @BindView(R.id.upload_tv_tag)
    public TextView tvTagged;

    @BindView(R.id.upload_tv_tagging)
    public TextView tvTagging;

    /**
     * Created in initPage, so it is null until then; onPostUpload shows it, showUploadProgress
     * updates its percentage and dismissProgress closes it.
     */
    public CatLoadingDialogFragment progressDialog;

    /**
     * Created only for staff users when draft posts are enabled, which matches the condition
     * onTouch checks before using it.
     */
    public GestureDetector gestureDetector;

    /**
     * Set from the "intent_media_edit" extra in initPage and left true when extending, even though
     * editingMedia is then cleared.
     */
    public boolean isEditMode;

    /**
     * True when an existing post is opened to write a follow-up; in that case a new post is sent,
     * linked to the original one through relatedPostId.
     */
    public boolean isExtending;

    /**
     * The post being edited, read from the "intent_upload" extra; null for new posts and after the
     * extend setup, so submitPost then sends an empty post id.
     */
    public MediaEntity editingMedia;

    /**
     * Holds the id and display text of the linked post; in extend mode the text is the title,
     * falling back to the post body when the title is empty.
     */
    public MediaEntity relatedMedia;

    /**
     * This list and the three below are null until set; each update*Count method shows zero for
     * null and the list size otherwise.
     */
    public List<OutcomeEntity> aboriginalOutcomes;

    public List<OutcomeEntity> pillarOutcomes;

    public List<OutcomeEntity> kbcOutcomes;

    public List<OutcomeEntity> hashTagOutcomes;

    public List<DiaryEntity> programs;

    /**
     * Media attached to the post; passed to MediaUtils.checkMediaSize before sending and to
     * FileUploadService as a Serializable extra.
     */
    public List<MediaEntity> mediaList;

    /**
     * When non-empty, the private checkbox is forced on, both when the list arrives and whenever
     * the box is toggled.
     */
    public List<UserEntity> taggedStaffs;

    /**
     * An empty string means no related post; submitPost sends it only while the related row is
     * visible.
     */
    public String relatedPostId = "";

    /**
     * Each id string is reset to "" in initPage, and a tagging result can set it to null;
     * updateTaggingCount counts null and empty strings as zero.
     */
    public String outcomeIds;

    public String nqsIds;

    public String theoristIds;

    /**
     * Unlike most id strings, this one and qldIds use ";" as their separator, both when restored
     * in initPage and when counted.
     */
    public String principleIds;

    public String milestoneIds;

    public String mtopIds;

    public String qldIds;

    /**
     * Despite its name, refreshTaggedPeople fills this with the children's names joined by ", ";
     * their ids go into tvTagged's tag.
     */
    public String taggedIds;

    /**
     * Rebuilds the tagged-children label and strings from UserCache.users. For users with ids 7
     * and 9 named Ann and Bo, the tag becomes "7,9" (the separator is trimmed for ids), taggedIds
     * becomes "Ann, Bo" and the label shows 2.
     */
    public final void refreshTaggedPeople() {
        StringBuilder stringBuilderIds = new StringBuilder();
        StringBuilder stringBuilderNames = new StringBuilder();

        // With no children, the related-post row is hidden only for a plain new post; in edit or
        // extend mode it stays as updateRelatedPostCount left it.
        if (UserCache.users.size() == 0) {
            tvTagged.setText(R.string.zero);
            if (!isExtending && !isEditMode)
                rlRelated.setVisibility(View.GONE);
        } else {
            String delimiter = "";
            for (UserEntity child : UserCache.users) {
                stringBuilderIds.append(delimiter.trim()).append(child.getId());
                stringBuilderNames.append(delimiter).append(child.getName());
                delimiter = ", ";
            }
            tvTagged.setText(String.valueOf(UserCache.users.size()));

            // Parent users never get the related-post row shown from here.
            if (!AppUtils.isParentUser())
                rlRelated.setVisibility(View.VISIBLE);
        }
        taggedIds = stringBuilderNames.toString();
        tvTagged.setTag(stringBuilderIds.toString());
    }

    /**
     * Chooses which form is shown for a portfolio value, then stores the value in tvPortfolio's
     * tag, which submitPost sends and updateAnnouncementVisibility reads. Parent users are ignored
     * entirely, so their tag keeps its earlier value.
     */
    public final void setPortfolio(String portfolio) {
        if (AppUtils.isParentUser()) return;

        // An empty value means no portfolio: the free-text form is shown and the count goes back
        // to zero.
        if (portfolio.isEmpty()) {
            edtText.setVisibility(View.VISIBLE);
            edtPostTitle.setVisibility(View.VISIBLE);
            svObservation.setVisibility(View.GONE);
            tvPortfolio.setText(R.string.zero);
        } else if (portfolio.equals(
                getString(R.string.portfolio_story)) ||
                portfolio.equals(getString(R.string.portfolio_add_portfolio)) ||
                portfolio.equals("Portfolio")) {
            tvPortfolio.setText("1");
            // When switching back from the observation form on a new post, the observation title
            // and text are copied into the free-text fields so typed content carries over; in edit
            // mode the fields are left as they are.
            if (!isEditMode && edtText.getVisibility() == View.GONE) {
                edtText.setVisibility(View.VISIBLE);
                edtPostTitle.setVisibility(View.VISIBLE);
                svObservation.setVisibility(View.GONE);
                edtText.setText(edtObservation.getText());
                edtPostTitle.setText(edtObsTitle.getText());
            }
        } else {
            // Any other value is treated as an observation-type portfolio and swaps in the
            // observation form.
            tvPortfolio.setText("1");
            edtText.setVisibility(View.GONE);
            edtPostTitle.setVisibility(View.GONE);
            svObservation.setVisibility(View.VISIBLE);

            // When editing, the observation fields come from the saved post; if that post has no
            // observation text, the free-text body and title are moved across instead.
            if (isEditMode && editingMedia != null) {
                edtEvaluation.setText(editingMedia.getEvaluation());
                edtWhereToNext.setText(editingMedia.getWhereToNext());
                edtDate.setText(editingMedia.getObDate());
                edtStart.setText(editingMedia.getObStart());
                edtEnd.setText(editingMedia.getObEnd());
                edtFollowDate.setText(editingMedia.getFollowUpDate());
                if (editingMedia.getObservation() != null && !editingMedia.getObservation().isEmpty()) {
                    edtObservation.setText(editingMedia.getObservation());
                    edtObsTitle.setText(editingMedia.getTitle());
                } else {
                    edtObservation.setText(edtText.getText());
                    edtObsTitle.setText(edtPostTitle.getText());
                }
            } else {
                edtObservation.setText(edtText.getText());
                edtObsTitle.setText(edtPostTitle.getText());
            }
        }

        // "Add portfolio" is stored as the tag "Portfolio", and both branches refresh
        // the announcement button.
        if (portfolio.equals(getString(R.string.portfolio_add_portfolio))) {
            tvPortfolio.setTag("Portfolio");
            updateAnnouncementVisibility();
        } else {
            tvPortfolio.setTag(portfolio);
            updateAnnouncementVisibility();
        }
    }

    /**
     * Adds up the entries in every tagging id string. For example, nqsIds "3,8" and principleIds
     * "a;b;c" give 5. String.split drops trailing empty pieces, so "1,2," counts as 2.
     */
    public final void updateTaggingCount() {
        int total = 0;
        if (nqsIds != null && !nqsIds.isEmpty()) {
            total += nqsIds.split(",").length;
        }
        if (outcomeIds != null && !outcomeIds.isEmpty()) {
            total += outcomeIds.split(",").length;
        }
        if (theoristIds != null && !theoristIds.isEmpty()) {
            total += theoristIds.split(",").length;
        }
        if (principleIds != null && !principleIds.isEmpty()) {
            total += principleIds.split(";").length;
        }
        if (milestoneIds != null && !milestoneIds.isEmpty()) {
            total += milestoneIds.split(",").length;
        }
        if (mtopIds != null && !mtopIds.isEmpty()) {
            total += mtopIds.split(",").length;
        }
        if (qldIds != null && !qldIds.isEmpty()) {
            total += qldIds.split(";").length;
        }
        tvTagging.setText(String.valueOf(total));
    }

    /**
     * This method and the three below show the size of their list, or zero when it was never set
     * or was cleared by a null result.
     */
    public final void updateBoomerangCount() {
        if (aboriginalOutcomes != null) {
            tvBoomerang.setText(String.valueOf(aboriginalOutcomes.size()));
        } else tvBoomerang.setText(R.string.zero);
    }

    public final void updatePillarCount() {
        if (pillarOutcomes != null) {
            tvPillars.setText(String.valueOf(pillarOutcomes.size()));
        } else tvPillars.setText(R.string.zero);
    }

    public final void updateKbcCount() {
        if (kbcOutcomes != null) {
            tvKbc.setText(String.valueOf(kbcOutcomes.size()));
        } else tvKbc.setText(R.string.zero);
    }

    public final void updateHashTagCount() {
        if (hashTagOutcomes != null) {
            tvHashTags.setText(String.valueOf(hashTagOutcomes.size()));
        } else tvHashTags.setText(R.string.zero);
    }

    /**
     * A non-empty id shows a count of one. The related row is forced visible only in edit or
     * extend mode; for new posts its visibility follows refreshTaggedPeople.
     */
    public final void updateRelatedPostCount() {
        if (relatedPostId == null || relatedPostId.isEmpty()) {
            tvRelatedPost.setText(R.string.zero);
        } else {
            tvRelatedPost.setText(R.string.one);
            if (isExtending || isEditMode) {
                rlRelated.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the list as-is, including null, and the label shows zero for null or empty.
     */
    public final void setPrograms(List<DiaryEntity> programs) {
        this.programs = programs;
        if (programs == null || programs.size() == 0) {
            tvProgram.setText(R.string.zero);
        } else {
            tvProgram.setText(String.valueOf(programs.size()));
        }
    }

    @Override
    public void dismissProgress() {
        // Any exception from dismiss is ignored, so this can be called on either path of
        // onPostResult without the caller checking the dialog's state.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void showUploadProgress(int percentProgress) {
        progressDialog.setPercentage(percentProgress);
    }

    /**
     * Besides returning the layout, this sets the window to resize for the soft keyboard and, on
     * tablets, lets the screen rotate with the sensor.
     */
    @Override
    public int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getResources().getBoolean(R.bool.is_tablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        return R.layout.activity_upload;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);

        // The id strings and view tags start as "", so the (String) casts and isEmpty checks in
        // submitPost and updateAnnouncementVisibility have a value before any picker returns.
        taggedIds = "";
        outcomeIds = "";
        nqsIds = "";
        theoristIds = "";
        principleIds = "";
        milestoneIds = "";
        mtopIds = "";
        qldIds = "";

        tvTagged.setTag("");
        tvPortfolio.setTag("");

        // Clears children tagged by an earlier upload screen, because the list is static and
        // outlives this activity.
        UserCache.INSTANCE.setUsers(new ArrayList<>());

        progressDialog = new CatLoadingDialogFragment();
        // When the progress dialog is dismissed, the view model is told through
        // setUploading(true).
        progressDialog.dismissListener = this::onProgressDismissed;

        // The private box starts from the centre's default; an edited post overrides it further
        // down.
        cbPrivate.setChecked(CustomPreferences.getBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false));
        // hide for parent user
        if (AppUtils.isParentUser()) {
            rlHashTag.setVisibility(View.GONE);
            rlTagging.setVisibility(View.GONE);
            rlPortfolio.setVisibility(View.GONE);
            rlBoomerang.setVisibility(View.GONE);
            edtPostTitle.setVisibility(View.GONE);
            if (!CustomPreferences.getBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false)) {
                rlTag.setVisibility(View.GONE);
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", false)) {
                rlStaffs.setVisibility(View.VISIBLE);
            }
        } else {
            // hide for staff
            if (!CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false)) {
                rlBoomerang.setVisibility(View.GONE);
            }
            if (!CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false)) {
                rlPortfolio.setVisibility(View.GONE);
            }
            // show if centre config is on
            if (CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false)) {
                rlKbc.setVisibility(View.VISIBLE);
            }
            if (CentreConfig.isCurriculumProgramEnabled()) {
                rlProgram.setVisibility(View.VISIBLE);
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_SEVEN_PILLARS", false)) {
                rl7Pillars.setVisibility(View.VISIBLE);
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false)) {
                rlHashTag.setVisibility(View.VISIBLE);
            }
            if (CentreConfig.isDraftPostEnabled()) {
                gestureDetector = new GestureDetector(this, new DoubleTapListener());
                if (CustomPreferences.getBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", false)) {
                    imvDraft.setVisibility(View.VISIBLE);
                }
            }
        }
        // Assigns isEditMode from the extra and branches on it in the same step.
        if (isEditMode = getIntent().getBooleanExtra("intent_media_edit", false)) {
            editingMedia = (MediaEntity) getIntent().getSerializableExtra("intent_upload");
            // relatedPostId is still "" here, so this call only sets the related count to zero.
            updateRelatedPostCount();
            // restore tagged children
            if (editingMedia.getChildrenIds() != null && editingMedia.getChildrenIds().size() > 0) {
                // Names are matched to ids by position, so the comma-separated names string must
                // have at least as many parts as the id list, or names[index] throws.
                String[] names = editingMedia.getChildren().split(",");
                UserCache.INSTANCE.setUsers(new ArrayList<>());
                for (int index = 0; index < editingMedia.getChildrenIds().size(); index++) {
                    UserEntity child = new UserEntity();
                    child.setId(editingMedia.getChildrenIds().get(index));
                    child.setName(names[index]);
                    UserCache.users.add(child);
                }
                refreshTaggedPeople();
            }
            // detect whether this is an extending request or not
            if (isExtending = getIntent().getBooleanExtra("intent_media_extend", false)) {
                relatedMedia = new MediaEntity();
                relatedMedia.setId(editingMedia.getId());
                relatedPostId = editingMedia.getId();
                relatedMedia.setPost(
                        editingMedia.getTitle() != null &&
                                !editingMedia.getTitle().isEmpty() ?
                                editingMedia.getTitle() :
                                editingMedia.getPost()
                );
                updateRelatedPostCount();
                editingMedia = null; // continue as a new post
                return;
            } else {
                // The draft icon reflects the edited post's own draft flag, replacing the default
                // chosen earlier.
                imvDraft.setVisibility(
                        CentreConfig.isDraftPostEnabled() &&
                                editingMedia.isDraft() ?
                                View.VISIBLE :
                                View.GONE
                );

                // The stored link id is used as display text whenever the linked post's title is
                // null.
                if (editingMedia.getLinkTo() != null) {
                    relatedMedia = new MediaEntity();
                    relatedMedia.setId(editingMedia.getLinkTo());
                    relatedMedia.setPost(editingMedia.getLinkTo());
                    relatedMedia.setPost(
                            editingMedia.getLinkToTitle() == null ?
                                    editingMedia.getLinkTo() :
                                    editingMedia.getLinkToTitle()
                    );
                    relatedPostId = editingMedia.getLinkTo();
                    updateRelatedPostCount();
                }

                edtText.setText(editingMedia.getPost());
                edtPostTitle.setText(editingMedia.getTitle());
                cbPrivate.setChecked(editingMedia.isPrivate());
                btnAnnouncement.setSelected(editingMedia.isAnnouncement());
                // The announcement icon's filled version marks the selected state;
                // updateAnnouncementVisibility may still hide the button for private or portfolio
                // posts.
                btnAnnouncement.setImageResource(
                        btnAnnouncement.isSelected() ?
                                R.drawable.ic_upload_announcement_full :
                                R.drawable.ic_upload_announcement
                );
                updateAnnouncementVisibility();
                // Each comma-separated URL becomes a media entry that is already uploaded, with
                // the URL as thumbnail. For "a.jpg,b.mp4", the picture count shows 2 and two
                // entries are added.
                if (editingMedia.getMediaUrl() != null && !editingMedia.getMediaUrl().isEmpty()) {
                    if (mediaList == null) mediaList = new ArrayList<>();
                    String[] urls = editingMedia.getMediaUrl().split(",");
                    tvPic.setText(String.valueOf(urls.length));
                    for (String url : urls) {
                        MediaEntity mediaEntity = new MediaEntity();
                        mediaEntity.setThumbnail(url);
                        mediaEntity.setUploadedUrl(url);
                        mediaEntity.setMediaType(AppUtils.getMediaType(url));
                        mediaList.add(mediaEntity);
                    }
                }

                if (editingMedia.getPrinciples() != null) {
                    // Principles are joined with ";" to match the separator that
                    // updateTaggingCount splits on.
                    principleIds = TextUtils.join(";", editingMedia.getPrinciples());
                }
                if (editingMedia.getDevMilestonesId() != null) {
                    milestoneIds = TextUtils.join(",", editingMedia.getDevMilestonesId());
                }
                if (editingMedia.getTheoristsId() != null) {
                    theoristIds = TextUtils.join(",", editingMedia.getTheoristsId());
                }
                if (editingMedia.getNqsId() != null) {
                    nqsIds = TextUtils.join(",", editingMedia.getNqsId());
                }
                if (editingMedia.getOutcomeIds() != null) {
                    outcomeIds = TextUtils.join(",", editingMedia.getOutcomeIds());
                }
                // MTOP and QLD kindergarten ids are restored only when their centre flags are on,
                // so with a flag off they count as zero and are sent empty.
                if (editingMedia.getMtopOutcomesId() != null) {
                    if (CustomPreferences.getBoolean("PREF_CONFIG_MTOP_OUTCOME", false)) {
                        mtopIds = TextUtils.join(",", editingMedia.getMtopOutcomesId());
                    }
                }
                if (editingMedia.getKindyOutcomes() != null) {
                    if (CustomPreferences.getBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false)) {
                        qldIds = TextUtils.join(";", editingMedia.getKindyOutcomes());
                    }
                }
                updateTaggingCount();

                // Each outcome list is rebuilt only when its feature flag is on and the saved list
                // is non-empty; otherwise it stays null and its count keeps its default.
                if (CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false)) {
                    if (editingMedia.getAboriginalWay() != null && editingMedia.getAboriginalWay().size() > 0) {
                        aboriginalOutcomes = new ArrayList<>();
                        for (String item : editingMedia.getAboriginalWay()) {
                            aboriginalOutcomes.add(new OutcomeEntity(item));
                        }
                        updateBoomerangCount();
                    }
                }
                if (CustomPreferences.getBoolean("PREF_CONFIG_SEVEN_PILLARS", false)) {
                    if (editingMedia.getSevenPillars() != null && editingMedia.getSevenPillars().size() > 0) {
                        pillarOutcomes = new ArrayList<>();
                        for (String item : editingMedia.getSevenPillars()) {
                            pillarOutcomes.add(new OutcomeEntity(item));
                        }
                        updatePillarCount();
                    }
                }
                if (CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false)) {
                    if (editingMedia.getKoolkidz() != null && editingMedia.getKoolkidz().size() > 0) {
                        kbcOutcomes = new ArrayList<>();
                        for (String item : editingMedia.getKoolkidz()) {
                            kbcOutcomes.add(new OutcomeEntity(item));
                        }
                        updateKbcCount();
                    }
                }
                if (CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false)) {
                    if (editingMedia.getCustomTags() != null && editingMedia.getCustomTags().size() > 0) {
                        hashTagOutcomes = new ArrayList<>();
                        for (String item : editingMedia.getCustomTags()) {
                            // Hash tags are stored in the entity's tag field, unlike the other
                            // outcome lists, which use the one-argument constructor.
                            OutcomeEntity tag = new OutcomeEntity();
                            tag.setTag(item);
                            hashTagOutcomes.add(tag);
                        }
                        updateHashTagCount();
                    }
                }
                // The saved portfolio chooses the form here, after the post text was set above, so
                // setPortfolio's edit-mode branch can fill the observation fields.
                if (CustomPreferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false)) {
                    if (editingMedia.getPortfolio() != null) {
                        setPortfolio(editingMedia.getPortfolio());
                    }
                }

                if (CentreConfig.isCurriculumProgramEnabled()) {
                    programs = editingMedia.getProgram();
                    setPrograms(programs);
                }
            }
        } else {
            // load portfolio draft
            String draftText = CustomPreferences.getString("pref_post_draft_text", "");
            String draftTitle = CustomPreferences.getString("pref_post_draft_title", "");
            String draftStart = CustomPreferences.getString("pref_post_draft_start", "");
            String draftEnd = CustomPreferences.getString("pref_post_draft_end", "");
            String draftObssDate = CustomPreferences.getString("pref_post_draft_observation_date", "");
            String draftEvaluation = CustomPreferences.getString("pref_post_draft_evaluation", "");
            String draftWhereToNext = CustomPreferences.getString("pref_post_draft_where_to_next", "");
            String draftFollowUp = CustomPreferences.getString("pref_post_draft_follow_up", "");
            String draftPortfolio = CustomPreferences.getString("pref_post_draft_portfolio", "");

            edtText.setText(draftText);
            edtPostTitle.setText(draftTitle);
            edtStart.setText(draftStart);
            edtEnd.setText(draftEnd);
            edtDate.setText(draftObssDate);
            edtEvaluation.setText(draftEvaluation);
            edtWhereToNext.setText(draftWhereToNext);
            edtFollowDate.setText(draftFollowUp);
            setPortfolio(draftPortfolio);
        }

        // Places the cursor at the end of the title text.
        edtPostTitle.setSelection(edtPostTitle.getText().length());
    }

    /**
     * On success, clears the shared tagged-children list and the draft, then restarts MainActivity
     * in a fresh task before finishing. In edit mode a failure always shows update_fails;
     * otherwise the server message is shown, or upload_fails when it is null or empty.
     */
    @Override
    public void onPostResult(boolean success, String message) {
        dismissProgress();
        if (success) {
            UserCache.users.clear();
            showMessage(R.string.msg_post_success);
            viewModelHolder.viewModel.clearDraft();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The interstitial ad is shown only when ads are on for the centre and an ad loader
            // exists.
            if (!CentreConfig.isAdsOff() && adLoader != null)
                adLoader.interstitialAd.show();
            finish();
        } else {
            showError(isEditMode ?
                    getString(R.string.update_fails) : (message == null || message.isEmpty()) ?
                    getString(R.string.upload_fails) : message);
        }
    }

    @Override
    public void onPostUpload() {
        // The isAdded check stops the dialog fragment from being shown a second time while it is
        // already attached.
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        imvBarLeft.setImageResource(R.drawable.ic_action_back);
        imvBarRight.setImageResource(R.drawable.ic_action_send);
        btnAnnouncement.setImageResource(R.drawable.ic_upload_announcement);
        // Only staff see the announcement button; updateAnnouncementVisibility can still hide it.
        if (!AppUtils.isParentUser()) {
            btnAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    public void onProgressDismissed(DialogInterface dialog) {
        viewModelHolder.viewModel.setUploading(true);
    }

    /**
     * Used as the OK action of the leave-post dialog: discards the saved draft and closes the
     * screen without posting.
     */
    public void onCancelPostConfirmed(DialogInterface dialog, int which) {
        viewModelHolder.viewModel.clearDraft();
        dialog.dismiss();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are applied, except for the program picker (106), where any
        // other result clears the chosen programs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The child picker writes its choice into UserCache.users, so nothing is read
                    // from the intent here.
                    refreshTaggedPeople();
                    break;

                case 102:
                    // getStringExtra returns null for a missing key; updateTaggingCount treats
                    // that as zero, and submitPost then sends null for that id string.
                    nqsIds = data.getStringExtra("intent_upload_tagging_nqs");
                    outcomeIds = data.getStringExtra("intent_upload_tagging_learning");
                    theoristIds = data.getStringExtra("intent_upload_tagging_theorists");
                    principleIds = data.getStringExtra("intent_upload_tagging_principles");
                    milestoneIds = data.getStringExtra("intent_upload_tagging_milestones");
                    mtopIds = data.getStringExtra("intent_upload_tagging_mtop");
                    qldIds = data.getStringExtra("intent_upload_tagging_qld");
                    updateTaggingCount();
                    break;

                case 103:
                    // The outcome pickers all return their list under the same key,
                    // "intent_tag_people"; a null result clears that list.
                    aboriginalOutcomes = (List<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                    updateBoomerangCount();
                    break;

                case 105:
                    kbcOutcomes = (List<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                    updateKbcCount();
                    break;

                case 109:
                    pillarOutcomes = (List<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                    updatePillarCount();
                    break;

                case 110:
                    hashTagOutcomes = (List<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                    updateHashTagCount();
                    break;

                case 111:
                    relatedPostId = data.getStringExtra("intent_tag_people");
                    updateRelatedPostCount();
                    break;

                // Tagging any staff forces the post private, and onPrivateChange keeps it private
                // while the list is non-empty.
                case 112:
                    taggedStaffs = (List<UserEntity>) data.getSerializableExtra("intent_tag_people");
                    if (taggedStaffs == null || taggedStaffs.size() == 0) {
                        tvTagStaffs.setText(R.string.zero);
                    } else {
                        tvTagStaffs.setText(String.valueOf(taggedStaffs.size()));
                        cbPrivate.setChecked(true);
                    }
                    break;

                case 106:
                    setPrograms((List<DiaryEntity>) data.getSerializableExtra("intent_program_for_upload"));
                    break;

                case 108:
                    mediaList = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");
                    // A null list shows "0"; otherwise the label shows the number of chosen media.
                    tvPic.setText(String.valueOf(mediaList == null ? "0" : mediaList.size() + ""));
                    refreshTaggedPeople();
                    break;
            }
        } else if (requestCode == 106) {
            setPrograms(null);
        }
    }

    /**
     * Seeds the picker from edtDate's text, or the current date when that text is empty or can't
     * be parsed, and writes the pick into the clicked view. Calendar months start at 0, hence the
     * +1; the output is not zero-padded, so month index 2, day 5 gives year-3-5, which the
     * yyyy-MM-dd parser still reads on the next open.
     */
    @OnClick
    public void onDateClick(TextView view) {
        final String datetime = edtDate.getText().toString().trim();
        final Calendar calendar = Calendar.getInstance();
        if (!datetime.isEmpty()) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(datetime));
            } catch (Exception ex) {
                // fall back to the current date
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (picker, pickedYear, monthOfYear, dayOfMonth) ->
                view.setText(String.format("%s-%s-%s", pickedYear, monthOfYear + 1, dayOfMonth)), year, month, day);
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    /**
     * Seeds a 24-hour time picker from the view's own "HH:mm" text, falling back to the current
     * time, and writes the pick back zero-padded, so 9 and 5 become "09:05". Only hour and minute
     * are read from the parsed calendar.
     */
    @OnClick
    public void onEdtClick(TextView view) {
        final String time = view.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        if (!time.isEmpty()) {
            try {
                calendar.setTime(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
            } catch (ParseException ex) {
                // fall back to the current time
            }
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (picker, hourOfDay, pickedMinute) ->
                view.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, pickedMinute)), hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * While staff are tagged, unchecking is undone by checking the box again; that change calls
     * this handler once more, where setChecked(true) no longer changes anything, so the calls stop
     * there.
     */
    @OnCheckedChanged
    public void onPrivateChange() {
        if (taggedStaffs != null && taggedStaffs.size() > 0) {
            cbPrivate.setChecked(true);
        }
        updateAnnouncementVisibility();
    }

    @OnTouch
    public boolean onTouch(MotionEvent event) {
        // This is the same condition under which initPage creates gestureDetector, so it is
        // never null here.
        if (!AppUtils.isParentUser() && CentreConfig.isDraftPostEnabled())
            return gestureDetector.onTouchEvent(event);
        // Outside the draft feature, touches go to the activity's default touch handling.
        return super.onTouchEvent(event);
    }

    /**
     * Back asks for confirmation in the same way as the toolbar's left button, instead of closing
     * at once.
     */
    @Override
    public void onBackPressed() {
        onBarLeftClick();
    }

    @Override
    public void onBarLeftClick() {
        AppUtils.showAlertDialog(this, getString(R.string.title_upload),
                getString(R.string.cancel_post), getString(R.string.ok), getString(R.string.cancel),
                this::onCancelPostConfirmed, null, true);
    }

    /**
     * The post body is required only for the free-text form; with the observation form visible,
     * sending goes ahead without that check. A positive messageId from the media size check shows
     * a warning. When allowCancel is true, OK sends and Cancel stops; otherwise the dialog has
     * only OK, and it sends nothing.
     */
    @Override
    public void onBarRightClick() {
        boolean isPortfolio = svObservation.getVisibility() == View.VISIBLE;
        if (AppUtils.validateRequired(edtText) || isPortfolio) {
            new MediaUtils().checkMediaSize(mediaList, (allowCancel, messageId) -> {
                if (messageId > 0) {
                    AppUtils.showAlertDialog(this, getString(R.string.title_upload), getString(messageId),
                            getString(R.string.ok), allowCancel ? getString(R.string.cancel) : "", (dialog, which) -> {
                                dialog.dismiss();
                                if (allowCancel) {
                                    submitPost();
                                }
                            }, allowCancel ? (dialog, which) -> dialog.dismiss() : null, false);
                } else {
                    submitPost();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    /**
     * Applies the chosen menu title as the portfolio and saves it to the draft only for new posts.
     * Returning false leaves the menu event for further handling.
     */
    public boolean onPortfolioSelected(MenuItem menuItem) {
        setPortfolio(menuItem.getTitle().toString());
        if (!isEditMode) {
            getViewModel().savePortfolio(menuItem.getTitle().toString());
        }
        return false;
    }

    /**
     * The button shows only for public posts with no portfolio; for example, a tag of "Portfolio"
     * or a checked private box hides it.
     */
    public final void updateAnnouncementVisibility() {
        String portfolio = (String) tvPortfolio.getTag();
        btnAnnouncement.setVisibility(
                !cbPrivate.isChecked() &&
                        (portfolio == null || portfolio.isEmpty()) ?
                        View.VISIBLE :
                        View.GONE
        );
    }

    /**
     * Collects every value at send time and hands them to the upload service; the post itself is
     * created only when the service reports back through the receiver.
     */
    public final void submitPost() {
        String editingPostId = "";
        if (isEditMode && editingMedia != null) {
            editingPostId = editingMedia.getId();
        }

        // The fields of whichever form is hidden are cleared first, so only the visible form's
        // content is sent.
        if (edtText.getVisibility() == View.GONE) {
            edtText.setText("");
            edtPostTitle.setText("");
        } else {
            edtDate.setText("");
            edtEnd.setText("");
            edtStart.setText("");
            edtObsTitle.setText("");
            edtEvaluation.setText("");
            edtObservation.setText("");
            edtWhereToNext.setText("");
            edtFollowDate.setText("");
        }
        PostPresenter presenter = viewModelHolder.viewModel;
        boolean isPrivate = cbPrivate.isChecked();
        // A selected announcement counts only while its button is visible, so a post that became
        // private or got a portfolio is not sent as an announcement.
        boolean isAnnouncement = btnAnnouncement.getVisibility() == View.VISIBLE && btnAnnouncement.isSelected();
        boolean isDraft = imvDraft.getVisibility() == View.VISIBLE;
        List<MediaEntity> medias = mediaList;
        List<OutcomeEntity> aboriginal = aboriginalOutcomes;
        List<OutcomeEntity> hashTags = hashTagOutcomes;
        List<OutcomeEntity> pillars = pillarOutcomes;
        List<OutcomeEntity> kbc = kbcOutcomes;
        List<UserEntity> staffs = taggedStaffs;
        List<DiaryEntity> programList = programs;
        // The presenter reads this array by position, so the order must not change: 0 body, 1
        // child names, 2 child ids, 3 outcomes, 4 portfolio, 5 NQS, 6 to 13 observation fields, 14
        // theorists, 15 milestones, 16 principles, 17 MTOP, 18 QLD, 19 title, 20 related post id.
        String[] values = new String[]{
                edtText.getText().toString(),
                taggedIds,
                (String) tvTagged.getTag(),
                outcomeIds,
                (String) tvPortfolio.getTag(),
                nqsIds,
                edtObsTitle.getText().toString(),
                edtDate.getText().toString(),
                edtStart.getText().toString(),
                edtEnd.getText().toString(),
                edtObservation.getText().toString(),
                edtEvaluation.getText().toString(),
                edtWhereToNext.getText().toString(),
                edtFollowDate.getText().toString(),
                theoristIds,
                milestoneIds,
                principleIds,
                mtopIds,
                qldIds,
                edtPostTitle.getText().toString(),
                rlRelated.getVisibility() == View.VISIBLE &&
                        relatedPostId != null ?
                        relatedPostId :
                        ""
        };
        // Both cancel flags are reset before the upload starts, so a cancellation from an earlier
        // attempt does not stop this one.
        presenter.cancelled = false;
        CallbackResultReceiver receiver = new CallbackResultReceiver(new Handler());
        String postId = editingPostId;
        // the post is sent once the service has uploaded the media
        receiver.listener = (resultCode, resultData) -> presenter.uploadPost(postId, isPrivate, isAnnouncement,
                isDraft, aboriginal, hashTags, pillars, kbc, staffs, programList, values, resultCode, resultData);
        presenter.view.onPostUpload();
        FileUploadService.cancelled = false;
        Intent intent = new Intent(this, FileUploadService.class);
        // The service gets the tagged child ids from values[2] and the media list, plus the
        // receiver it reports back through.
        intent.putExtra("intent_upload_service_ids", values[2]);
        intent.putExtra("intent_upload_service_receiver", receiver);
        intent.putExtra("intent_upload_service_medias", (Serializable) medias);
        startService(intent);
    }

    @Override
    public Class<PostPresenter> getViewModelClass() {
        return PostPresenter.class;
    }

    /**
     * A double tap toggles the draft icon, and submitPost reads the icon's visibility as the draft
     * flag.
     */
    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            imvDraft.setVisibility(imvDraft.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
    }
}
