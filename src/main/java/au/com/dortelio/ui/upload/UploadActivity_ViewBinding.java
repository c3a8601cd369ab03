/*
 * Binds the upload screen's layout to UploadActivity. The constructor looks up each view by id,
 * stores it on the activity and attaches listeners to it. While the activity's isEditMode is
 * false, text watchers copy the post and observation fields into preferences as draft values. Most
 * click listeners build an Intent from the activity's current selections and start another screen
 * with startActivityForResult, so each result comes back to the activity's onActivityResult under
 * its own request code. Touch listeners on the text areas and the observation scroll view pass
 * each event to the activity's onTouch and return its answer.
 */
package au.com.dortelio.ui.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.relatedposts.RelatedPostsActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;
import au.com.dortelio.us.R;

import app.util.CustomPreferences;

import java.io.Serializable;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity passed to the constructor. The listeners below capture the constructor
     * parameter rather than this field, and they read the activity's state when an event fires,
     * not when binding happens.
     */
    public UploadActivity target;
    /**
     * Each View field holds a view that had a listener attached. Each TextWatcher field holds the
     * watcher added to the view bound just before it, so the binding keeps a reference to both.
     */
    public View postTitleView;
    public TextWatcher postTitleWatcher;
    public View postTextView;
    public TextWatcher postTextWatcher;
    public View boomerangView;
    public View portfolioLayoutView;
    public View portfolioTextView;
    public View privateView;
    public View taggingView;
    public View kbcView;
    public View programView;
    /**
     * Only a touch listener is attached to this scroll view; the activity gets no click or text
     * callback from it.
     */
    public View observationScrollView;
    public View obsTitleView;
    public TextWatcher obsTitleWatcher;
    public View dateView;
    public TextWatcher dateWatcher;
    public View endView;
    public TextWatcher endWatcher;
    public View startView;
    public TextWatcher startWatcher;
    public View observationView;
    public TextWatcher observationWatcher;
    public View evaluationView;
    public TextWatcher evaluationWatcher;
    public View whereToNextView;
    public TextWatcher whereToNextWatcher;
    public View followDateView;
    public TextWatcher followDateWatcher;
    public View tagView;
    public View sevenPillarsView;
    public View hashTagView;
    public View relatedView;
    public View staffView;
    public View announcementView;
    /**
     * Unlike the other views, the media container is not stored on the activity; it is reachable
     * only through this field and its click listener.
     */
    public View mediaView;

    /**
     * Lint warns when setOnTouchListener is used on a view without a matching performClick call;
     * this annotation silences that warning for every touch listener set in the constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public UploadActivity_ViewBinding(final UploadActivity target, View source) {
        // The base binding is built first, so anything it binds from the same source view is in
        // place before this constructor continues.
        super(target, source);
        this.target = target;
        // These two locals are reused for each view, so every one is copied into a field before
        // the next lookup overwrites it.
        View view;
        TextWatcher textWatcher;

        // ButterKnife throws IllegalStateException, quoting this description, when the layout has
        // no view with the id. A layout without any one of these ids therefore fails at bind time
        // rather than at first use.
        view = Utils.findRequiredView(source, R.id.upload_edt_post_title, "field 'edtPostTitle' and method 'onTitleChanged'");
        // castView throws IllegalStateException if the view found is not an EditText. The same
        // holds for each castView and findRequiredViewAsType call below with its own type.
        target.edtPostTitle = Utils.castView(view, R.id.upload_edt_post_title, "field 'edtPostTitle'", EditText.class);
        this.postTitleView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit is kept as a draft unless draft saving is switched off
                String text = s.toString();
                // Android calls onTextChanged for setText from code as well as for typing. Fields
                // filled by the activity are therefore saved too, unless isEditMode is set
                // first. Every change writes the preference, so there is one write per keystroke.
                if (!target.isEditMode) {
                    // The observation title watcher writes this same key. The stored title draft
                    // is whichever of the two fields changed last.
                    CustomPreferences.putString("pref_post_draft_title", text);
                }
            }

            // Only onTextChanged does any work. The before and after callbacks stay empty in every
            // watcher in this binding.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.postTitleWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);

        // This field has both a watcher and a touch listener, and both must stay attached to the
        // same view.
        view = Utils.findRequiredView(source, R.id.upload_edt_text, "field 'edtText', method 'onTextChanged', and method 'onTouch'");
        target.edtText = Utils.castView(view, R.id.upload_edt_text, "field 'edtText'", EditText.class);
        this.postTextView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // edtObservation writes this same key, so the text draft holds the last edit
                    // made in either field.
                    CustomPreferences.putString("pref_post_draft_text", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.postTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        // Returning true from an OnTouchListener consumes the event, so the EditText's own touch
        // handling (cursor placement, focus, scrolling) runs only when the activity's onTouch
        // returns false.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        // The related-posts click reads this view's tag, so the tag must be set before that click;
        // getTag() with no tag returns null and the toString call there throws.
        target.tvTagged = Utils.findRequiredViewAsType(source, R.id.upload_tv_tag, "field 'tvTagged'", TextView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.upload_tv_pic, "field 'tvPic'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_boomerang, "field 'rlBoomerang' and method 'onBoomerangClick'");
        target.rlBoomerang = Utils.castView(view, R.id.upload_rl_boomerang, "field 'rlBoomerang'", RelativeLayout.class);
        this.boomerangView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has run the
        // re-enable posted by the first. A fast double tap therefore starts the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, LearningOutcomeActivity.class);
                // The upload type tells LearningOutcomeActivity which list to show. This screen
                // uses 1, 2, 4, 5 and 6, each paired with its own request code.
                intent.putExtra("intent_upload_type", 2);
                // The cast is checked at run time: a list that does not implement Serializable
                // throws ClassCastException here, while null passes through and is stored as a
                // null extra. The same rule applies to each Serializable cast below.
                intent.putExtra("intent_tag_people", (Serializable) target.aboriginalOutcomes);
                // The result returns to the activity under request code 103 and type 2.
                target.startActivityForResult(intent, 103);
            }
        });

        target.tvBoomerang = Utils.findRequiredViewAsType(source, R.id.upload_tv_boomerang, "field 'tvBoomerang'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_portfolio, "field 'rlPortfolio' and method 'onPortfolioClick'");
        target.rlPortfolio = Utils.castView(view, R.id.upload_rl_portfolio, "field 'rlPortfolio'", RelativeLayout.class);
        this.portfolioLayoutView = view;
        // The layout and the text view below both open the same menu, so a tap on either gives the
        // same choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The menu is anchored to rlPortfolio even when the tap came from tvPortfolio, so
                // it opens in the same place in both cases.
                PopupMenu menu = new PopupMenu(target, target.rlPortfolio);
                // The activity's return value is passed back as the menu's "handled" result.
                menu.setOnMenuItemClickListener(item -> target.onPortfolioSelected(item));
                menu.inflate(R.menu.upload_portfolio);
                menu.show();
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_tv_portfolio, "field 'tvPortfolio' and method 'onPortfolioClick'");
        target.tvPortfolio = Utils.castView(view, R.id.upload_tv_portfolio, "field 'tvPortfolio'", TextView.class);
        this.portfolioTextView = view;
        // This copies the layout's listener, so a change to the portfolio menu must be made in
        // both places.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                PopupMenu menu = new PopupMenu(target, target.rlPortfolio);
                menu.setOnMenuItemClickListener(item -> target.onPortfolioSelected(item));
                menu.inflate(R.menu.upload_portfolio);
                menu.show();
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_cb_private, "field 'cbPrivate' and method 'onPrivateChange'");
        target.cbPrivate = Utils.castView(view, R.id.upload_cb_private, "field 'cbPrivate'", CheckBox.class);
        this.privateView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // isChecked is not passed on; the activity receives only the notice that the state
                // changed.
                target.onPrivateChange();
            }
        });

        target.imvDraft = Utils.findRequiredViewAsType(source, R.id.upload_imv_draft, "field 'imvDraft'", ImageView.class);

        target.tvTagging = Utils.findRequiredViewAsType(source, R.id.upload_tv_tagging, "field 'tvTagging'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_tagging, "field 'rlTagging' and method 'onLearningClick'");
        target.rlTagging = Utils.castView(view, R.id.upload_rl_tagging, "field 'rlTagging'", RelativeLayout.class);
        this.taggingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, LearningOutcomeActivity.class);
                // Type 1 is the tagging view. It is the only one sent the current selections as
                // seven separate id extras instead of a single list.
                intent.putExtra("intent_upload_type", 1);
                intent.putExtra("intent_upload_tagging_learning", target.outcomeIds);
                intent.putExtra("intent_upload_tagging_nqs", target.nqsIds);
                intent.putExtra("intent_upload_tagging_theorists", target.theoristIds);
                intent.putExtra("intent_upload_tagging_principles", target.principleIds);
                intent.putExtra("intent_upload_tagging_milestones", target.milestoneIds);
                intent.putExtra("intent_upload_tagging_mtop", target.mtopIds);
                intent.putExtra("intent_upload_tagging_qld", target.qldIds);
                // The picked ids come back under request code 102.
                target.startActivityForResult(intent, 102);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_rl_kbc, "field 'rlKbc' and method 'onKbcClick'");
        target.rlKbc = Utils.castView(view, R.id.upload_rl_kbc, "field 'rlKbc'", RelativeLayout.class);
        this.kbcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, LearningOutcomeActivity.class);
                // Type 4 with request code 105, passing the activity's current kbcOutcomes as the
                // preselected list.
                intent.putExtra("intent_upload_type", 4);
                intent.putExtra("intent_tag_people", (Serializable) target.kbcOutcomes);
                target.startActivityForResult(intent, 105);
            }
        });

        target.tvKbc = Utils.findRequiredViewAsType(source, R.id.upload_tv_kbc, "field 'tvKbc'", TextView.class);
        target.tvProgram = Utils.findRequiredViewAsType(source, R.id.upload_tv_program, "field 'tvProgram'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_program, "field 'rlProgram' and method 'onProgramClick'");
        target.rlProgram = Utils.castView(view, R.id.upload_rl_program, "field 'rlProgram'", RelativeLayout.class);
        // A tap on the program row opens CurriculumActivity, with the flag set to mark the launch
        // as coming from this screen.
        this.programView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                List<DiaryEntity> list = target.programs;
                Intent intent = new Intent(target, CurriculumActivity.class);
                intent.putExtra("intent_program_for_upload", true);
                // programs is read at click time, so the picker gets the list as it stands
                // then. The same run-time Serializable rule as for the tag lists applies.
                intent.putExtra("intent_web_custom_program", (Serializable) list);
                // The chosen programs return under request code 106.
                target.startActivityForResult(intent, 106);
            }
        });

        // The scroll view holding the observation fields sends its touches to the same onTouch as
        // the text areas. If the activity consumes an event there, the scroll view does not scroll
        // for it.
        view = Utils.findRequiredView(source, R.id.upload_sv_obs, "field 'svObservation' and method 'onTouch'");
        target.svObservation = Utils.castView(view, R.id.upload_sv_obs, "field 'svObservation'", ScrollView.class);
        this.observationScrollView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_edt_title, "field 'edtObsTitle', method 'onTitleChanged', and method 'onTouch'");
        target.edtObsTitle = Utils.castView(view, R.id.upload_edt_title, "field 'edtObsTitle'", EditText.class);
        this.obsTitleView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // This writes the same key as the post title watcher, so whichever title
                    // changed last is the stored title draft.
                    CustomPreferences.putString("pref_post_draft_title", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.obsTitleWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        // The date field is a TextView with a click handler, so its text is normally set from code
        // after a pick. Because the watcher fires on setText, that picked value is also saved as a
        // draft when not in edit mode.
        view = Utils.findRequiredView(source, R.id.upload_edt_date, "field 'edtDate', method 'onDateClick', and method 'onObservationDateChanged'");
        target.edtDate = Utils.castView(view, R.id.upload_edt_date, "field 'edtDate'", TextView.class);
        this.dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam hands the clicked view to onDateClick as a TextView, throwing if it is
                // another type. onDateClick can then tell this field from the follow-up date
                // field, which calls the same method.
                target.onDateClick(Utils.castParam(v, "doClick", 0, "onDateClick", 0, TextView.class));
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // The observation date has its own draft key, separate from the follow-up date
                    // key written below.
                    CustomPreferences.putString("pref_post_draft_observation_date", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.dateWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);

        view = Utils.findRequiredView(source, R.id.upload_edt_end, "field 'edtEnd', method 'onEdtClick', and method 'onEndedChanged'");
        target.edtEnd = Utils.castView(view, R.id.upload_edt_end, "field 'edtEnd'", TextView.class);
        this.endView = view;
        // End and start share onEdtClick, and the clicked TextView passed in is the only way that
        // method can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEdtClick(Utils.castParam(v, "doClick", 0, "onEdtClick", 0, TextView.class));
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // Each time field saves to its own key, so the end and start drafts never
                    // overwrite each other.
                    CustomPreferences.putString("pref_post_draft_end", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.endWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);

        view = Utils.findRequiredView(source, R.id.upload_edt_start, "field 'edtStart', method 'onEdtClick', and method 'onStartChanged'");
        target.edtStart = Utils.castView(view, R.id.upload_edt_start, "field 'edtStart'", TextView.class);
        this.startView = view;
        // The start field has the same click-plus-watcher pair as the end field, with a draft key
        // of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEdtClick(Utils.castParam(v, "doClick", 0, "onEdtClick", 0, TextView.class));
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    CustomPreferences.putString("pref_post_draft_start", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.startWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);

        view = Utils.findRequiredView(source, R.id.upload_edt_observation, "field 'edtObservation', method 'onTextChanged', and method 'onTouch'");
        target.edtObservation = Utils.castView(view, R.id.upload_edt_observation, "field 'edtObservation'", EditText.class);
        this.observationView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // This key is shared with the post text field, so the stored text draft is the
                    // last edit made in either of the two.
                    CustomPreferences.putString("pref_post_draft_text", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.observationWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        // The evaluation area has a touch listener as well as a watcher, like the other multi-line
        // fields, so its touches also pass through the activity's onTouch.
        view = Utils.findRequiredView(source, R.id.upload_edt_evaluation, "field 'edtEvaluation', method 'onEvaluationChanged', and method 'onTouch'");
        target.edtEvaluation = Utils.castView(view, R.id.upload_edt_evaluation, "field 'edtEvaluation'", EditText.class);
        this.evaluationView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // The evaluation draft has a key of its own, shared with no other field.
                    CustomPreferences.putString("pref_post_draft_evaluation", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.evaluationWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_edt_where_to_next, "field 'edtWhereToNext', method 'onWTNChanged', and method 'onTouch'");
        target.edtWhereToNext = Utils.castView(view, R.id.upload_edt_where_to_next, "field 'edtWhereToNext'", EditText.class);
        this.whereToNextView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // The where-to-next draft also has a key no other field writes.
                    CustomPreferences.putString("pref_post_draft_where_to_next", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.whereToNextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(event);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_edt_follow_up_date, "field 'edtFollowDate', method 'onDateClick', and method 'onFollowUpChanged'");
        target.edtFollowDate = Utils.castView(view, R.id.upload_edt_follow_up_date, "field 'edtFollowDate'", TextView.class);
        this.followDateView = view;
        // This uses the same onDateClick as the observation date, with this view passed in so the
        // method can tell which date was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDateClick(Utils.castParam(v, "doClick", 0, "onDateClick", 0, TextView.class));
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!target.isEditMode) {
                    // The follow-up date has its own draft key, separate from the observation
                    // date.
                    CustomPreferences.putString("pref_post_draft_follow_up", text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.followDateWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);

        view = Utils.findRequiredView(source, R.id.upload_rl_tag, "field 'rlTag' and method 'onTagClick'");
        target.rlTag = Utils.castView(view, R.id.upload_rl_tag, "field 'rlTag'", RelativeLayout.class);
        this.tagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The people picker is told the launch came from upload and whether the activity
                // is extending. Its result returns under request code 101.
                Intent intent = new Intent(target, PriviTixActivity.class);
                intent.putExtra("intent_media_from_upload", true);
                intent.putExtra("intent_media_extend", target.isExtending);
                target.startActivityForResult(intent, 101);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_rl_7_pillars, "field 'rl7Pillars' and method 'onSevenPillarClick'");
        target.rl7Pillars = Utils.castView(view, R.id.upload_rl_7_pillars, "field 'rl7Pillars'", RelativeLayout.class);
        this.sevenPillarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, LearningOutcomeActivity.class);
                // Type 5 with request code 109, passing pillarOutcomes as the preselected list.
                intent.putExtra("intent_upload_type", 5);
                intent.putExtra("intent_tag_people", (Serializable) target.pillarOutcomes);
                target.startActivityForResult(intent, 109);
            }
        });

        target.tvPillars = Utils.findRequiredViewAsType(source, R.id.upload_tv_7_pillars, "field 'tvPillars'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_hash_tag, "field 'rlHashTag' and method 'onHashTagClick'");
        target.rlHashTag = Utils.castView(view, R.id.upload_rl_hash_tag, "field 'rlHashTag'", RelativeLayout.class);
        this.hashTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, LearningOutcomeActivity.class);
                // Type 6 with request code 110, passing hashTagOutcomes as the preselected list.
                intent.putExtra("intent_upload_type", 6);
                intent.putExtra("intent_tag_people", (Serializable) target.hashTagOutcomes);
                target.startActivityForResult(intent, 110);
            }
        });

        target.tvHashTags = Utils.findRequiredViewAsType(source, R.id.upload_tv_hash_tag, "field 'tvHashTags'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_related, "field 'rlRelated' and method 'onRelatedClick'");
        target.rlRelated = Utils.castView(view, R.id.upload_rl_related, "field 'rlRelated'", RelativeLayout.class);
        this.relatedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, RelatedPostsActivity.class);
                // The tagged people go to the related-posts screen as the string form of
                // tvTagged's tag, not as a list.
                intent.putExtra("intent_tag_people", target.tvTagged.getTag().toString());
                intent.putExtra("intent_media_extend", target.isExtending);
                intent.putExtra("intent_upload_related", target.relatedMedia);
                intent.putExtra("intent_upload_link_to", target.relatedPostId);
                // relatedMedia and relatedPostId are sent as the current selection, and the new
                // choice returns under request code 111.
                target.startActivityForResult(intent, 111);
            }
        });

        target.tvRelatedPost = Utils.findRequiredViewAsType(source, R.id.upload_tv_related, "field 'tvRelatedPost'", TextView.class);

        view = Utils.findRequiredView(source, R.id.upload_rl_staff, "field 'rlStaffs' and method 'onTagStaffClick'");
        target.rlStaffs = Utils.castView(view, R.id.upload_rl_staff, "field 'rlStaffs'", RelativeLayout.class);
        this.staffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, TagStaffActivity.class);
                // The currently tagged staff are sent as the preselection, and the result returns
                // under request code 112.
                intent.putExtra("intent_tag_people", (Serializable) target.taggedStaffs);
                target.startActivityForResult(intent, 112);
            }
        });

        target.tvTagStaffs = Utils.findRequiredViewAsType(source, R.id.upload_tv_staff, "field 'tvTagStaffs'", TextView.class);

        // The announcement toggle is bound to the toolbar's filter button id, so this screen's
        // layout must include that toolbar button.
        view = Utils.findRequiredView(source, R.id.toolbar_btn_filter, "field 'btnAnnouncement' and method 'onAnnouncementClick'");
        target.btnAnnouncement = Utils.castView(view, R.id.toolbar_btn_filter, "field 'btnAnnouncement'", ImageView.class);
        this.announcementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggles the announcement flag and its icon
                ImageView btnAnnouncement = target.btnAnnouncement;
                // The selected state is the only store of the announcement flag here; the click
                // handler does not save it anywhere else.
                btnAnnouncement.setSelected(!btnAnnouncement.isSelected());
                ImageView selectedButton = target.btnAnnouncement;
                // The icon follows the new state. Tapping an unselected button selects it and
                // shows the full icon, and a second tap clears it and restores the outline icon.
                selectedButton.setImageResource(selectedButton.isSelected() ? R.drawable.ic_upload_announcement_full
                        : R.drawable.ic_upload_announcement);
            }
        });

        // Only a click method is bound to this view, so the description names no field and the
        // activity receives no reference to it.
        view = Utils.findRequiredView(source, R.id.upload_ll_media, "method 'onMediaClick'");
        this.mediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, EditMediaActivity.class);
                intent.putExtra("intent_camera_show_video", true);
                intent.putExtra("intent_camera_show_pdf", true);
                // These three flags enable video, PDF and MP3 items in the media editor alongside
                // its other content.
                intent.putExtra("intent_camera_show_mp3", true);
                // mediaList is subject to the same run-time Serializable rule as the tag
                // lists.
                intent.putExtra("intent_camera_media_selected", (Serializable) target.mediaList);
                // This screen always sets the open-from-push flag when starting the media editor.
                intent.putExtra("intent_open_from_push", true);
                // The edited media list returns under request code 108.
                target.startActivityForResult(intent, 108);
            }
        });
    }
}
