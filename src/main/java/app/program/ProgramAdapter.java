/*
 * Shows a program's entries in a list where each row is either a group header or a program item
 * with a category, a learning experience, a completion box and an evaluation. Items whose
 * isChecked() is true are drawn as headers, and the rest are drawn as program items. The
 * showCheckBox and readOnly flags, fixed at construction, decide whether the box and the
 * evaluation appear. The holder wires two click targets, the evaluation button and the row area
 * that toggles the box, and both report to the activity listener stored in the shared base-class
 * fields.
 */
package app.program;

import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramAdapter extends BaseRecyclerAdapter {

    /**
     * When true, program rows show the checkbox and row taps toggle it; when false, program rows
     * are drawn selected and row taps do nothing.
     */
    public final boolean showCheckBox;
    /**
     * When true, the evaluation text stays hidden on every program row.
     */
    public final boolean readOnly;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(programViewHolder, "holder");
        ProgramEntity.Program program = (ProgramEntity.Program) items.get(position);
        // Header rows show only the group title and are drawn selected; the program-only views are
        // hidden, and the return skips binding their text.
        if (program.isChecked()) {
            programViewHolder.frontLayout.setSelected(true);
            programViewHolder.categoryView.setVisibility(View.GONE);
            programViewHolder.headerView.setVisibility(View.VISIBLE);
            programViewHolder.checkBox.setVisibility(View.GONE);
            programViewHolder.experienceView.setVisibility(View.GONE);
            programViewHolder.evaluationView.setVisibility(View.GONE);
            programViewHolder.headerView.setText(program.getGroupTitle());
            return;
        }
        // Each visibility is set explicitly on both paths, because a recycled holder may last have
        // shown the other kind of row.
        programViewHolder.headerView.setVisibility(View.GONE);
        programViewHolder.categoryView.setVisibility(View.VISIBLE);
        programViewHolder.experienceView.setVisibility(View.VISIBLE);
        programViewHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        TextView textView = programViewHolder.evaluationView;
        // The evaluation is hidden for parent users, in read-only mode, or when there is no
        // evaluation text. For example, a non-parent user with readOnly false and an evaluation of
        // "Good" sees it.
        textView.setVisibility((AppUtils.isParentUser() || readOnly || program.getEvaluation() == null
                || program.getEvaluation().length() == 0) ? View.GONE : View.VISIBLE);
        // Selection marks rows that cannot be toggled: a row is selected when the checkbox is
        // hidden and unselected when it is shown.
        programViewHolder.frontLayout.setSelected(!showCheckBox);
        TextView categoryText = programViewHolder.categoryView;
        Intrinsics.checkNotNullExpressionValue(program, "program");
        categoryText.setText(program.getCategory());
        programViewHolder.experienceView.setText(program.getLearningExperience());
        // The box reflects the model's completion flag at bind time, so a toggle made in the row
        // click handler is undone on the next bind unless the listener updates the program.
        programViewHolder.checkBox.setChecked(program.isCompleted());
        TextView evaluationText = programViewHolder.evaluationView;
        // Builds "label: value" from the evaluation string resource and the evaluation. With a
        // null evaluation the text reads "label: null", but the visibility rule above hides that
        // case.
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{context.getString(R.string.evaluation), program.getEvaluation()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        evaluationText.setText(format);
        // Only web addresses in the experience text become links.
        Linkify.addLinks(programViewHolder.experienceView, Linkify.WEB_URLS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = app.util.JsonUtils.inflate(viewGroup, "parent", R.layout.item_program_detail_program, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ProgramViewHolder(inflate);
    }

    /**
     * The parameters come in the order showCheckBox, readOnly, list, activity; the activity must
     * implement OnItemClickListener or the cast throws ClassCastException.
     */
    public ProgramAdapter(boolean showCheckBox, boolean readOnly, List<? extends ProgramEntity.Program> list, BaseActivity act) {
        Intrinsics.checkNotNullParameter(list, "programs");
        Intrinsics.checkNotNullParameter(act, "act");
        this.showCheckBox = showCheckBox;
        this.readOnly = readOnly;
        this.context = act;
        this.items = list;
        this.listener = (OnItemClickListener) act;
    }

    public final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView headerView;
        public final TextView categoryView;
        public final TextView experienceView;
        public final ConstraintLayout frontLayout;
        public final TextView evaluationView;
        public final TextView evaluationButton;

        public ProgramViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_program_detail_cb);
            Intrinsics.checkNotNullExpressionValue(checkBox, "view.item_program_detail_cb");
            this.checkBox = checkBox;
            CustomTextView headerText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_header);
            Intrinsics.checkNotNullExpressionValue(headerText, "view.item_program_detail_tv_header");
            this.headerView = headerText;
            CustomTextView categoryText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_category);
            Intrinsics.checkNotNullExpressionValue(categoryText, "view.item_program_detail_tv_category");
            this.categoryView = categoryText;
            CustomTextView experienceText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_experience);
            Intrinsics.checkNotNullExpressionValue(experienceText, "view.item_program_detail_tv_experience");
            this.experienceView = experienceText;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.item_program_detail_view_front);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "view.item_program_detail_view_front");
            this.frontLayout = constraintLayout;
            CustomTextView evaluationText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_evaluation);
            Intrinsics.checkNotNullExpressionValue(evaluationText, "view.item_program_detail_tv_evaluation");
            this.evaluationView = evaluationText;
            CustomClickTextView evaluationButtonText = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_btn_evaluation);
            Intrinsics.checkNotNullExpressionValue(evaluationButtonText, "view.item_curriculum_btn_evaluation");
            this.evaluationButton = evaluationButtonText;
            // Passes the item, the clicked button and position getAdapterPosition() to the listener.
            this.evaluationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps while the row has no adapter position, such as during removal,
                    // because items.get would otherwise throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Unlike a row tap, this passes the real position and the button view, which
                    // lets the listener tell the two kinds of tap apart.
                    listener.onItemClick(items.get(getAdapterPosition()), view, getAdapterPosition());
                }
            });
            // The row area toggles completion. The box is flipped before the listener runs, so the
            // listener reads the new state from the checkBox argument.
            view.findViewById(ViewIds.item_program_detail_view_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Toggle completion only for program rows, not for group headers
                    if (showCheckBox && !((ProgramEntity.Program) items.get(getAdapterPosition())).isChecked()) {
                        checkBox.setChecked(!checkBox.isChecked());
                        listener.onItemClick(items.get(getAdapterPosition()), checkBox, getAdapterPosition());
                    }
                }
            });
        }
    }
}
