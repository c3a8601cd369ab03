/*
 * Drives a RecyclerView of UserEntity rows that all share the item_report_sytalio layout. Binding
 * hides either the room header or the child detail block, because recycled holders keep whatever
 * visibility the last row set. Each holder fills its spinner from the sytalioChangesFull array and
 * attaches its listeners once at creation, so the listeners look up the user by the holder's
 * current adapter position when they fire. A spinner pick writes the trimmed choice into that user
 * object and calls the listener with a null view, while a name tap passes the tapped view. The
 * items, listener and context fields come from the base adapter.
 */
package app.sytalio.report2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are either room headers or child rows with a sytalio spinner. Name taps and spinner picks
 * both go to the listener.
 */
public final class SytalioAdapter extends BaseRecyclerAdapter {

    /**
     * Carries the views for both row kinds, since header and child rows come from one layout.
     */
    public final class SytalioViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView avatarView;
        public Spinner sytalioSpinner;

        public TextView headerView;
        public LinearLayout detailLayout;
        public ImageView creamIcon;
        public ImageView typeIcon;

        public SytalioViewHolder(View itemView) {
            super(itemView);
            // These casts throw ClassCastException if item_report_sytalio declares a different view
            // type for an id.
            TextView tmpView = (CustomClickTextView) itemView.findViewById(ViewIds.item_report_tv_name);
            Intrinsics.checkNotNullExpressionValue(tmpView, "itemView.item_report_tv_name");
            nameView = tmpView;
            CircularImageView tmpImageView = (CircularImageView) itemView.findViewById(ViewIds.item_report_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(tmpImageView, "itemView.item_report_imv_avatar");
            avatarView = tmpImageView;

            Spinner tmpSpinner = (Spinner) itemView.findViewById(ViewIds.item_report_sytalio_spn);
            Intrinsics.checkNotNullExpressionValue(tmpSpinner, "itemView.item_report_sytalio_spn");
            sytalioSpinner = tmpSpinner;

            TextView headerTmpView = (CustomTextView) itemView.findViewById(ViewIds.item_sytalio_tv_header);
            Intrinsics.checkNotNullExpressionValue(headerTmpView, "itemView.item_sytalio_tv_header");
            headerView = headerTmpView;
            LinearLayout tmpLayout = (LinearLayout) itemView.findViewById(ViewIds.item_report_cv_detail);
            Intrinsics.checkNotNullExpressionValue(tmpLayout, "itemView.item_report_cv_detail");
            detailLayout = tmpLayout;
            ImageView tmpCreamIcon = (ImageView) itemView.findViewById(ViewIds.item_report_imv_cream);
            Intrinsics.checkNotNullExpressionValue(tmpCreamIcon, "itemView.item_report_imv_cream");
            creamIcon = tmpCreamIcon;

            ImageView tmpTypeIcon = (ImageView) itemView.findViewById(ViewIds.item_report_imv_type);
            Intrinsics.checkNotNullExpressionValue(tmpTypeIcon, "itemView.item_report_imv_type");
            typeIcon = tmpTypeIcon;
            // This reads the adapter's context, which the constructor sets before any holder can
            // be created.
            Context ctx = context;
            Intrinsics.checkNotNullExpressionValue(ctx, "mCtx");
            String[] sytalioOptions = ctx.getResources().getStringArray(R.array.sytalioChangesFull);
            Intrinsics.checkNotNullExpressionValue(sytalioOptions, "mCtx.resources.getString…R.array.sytalioChangesFull)");
            // Spinner entries come from a copy of the sytalioChangesFull array.
            AppUtils.setupSpinner(context, sytalioSpinner, R.layout.item_spn_sytalio, R.layout.item_spn_sytalio_drop_down,
                    new ArrayList<>(Arrays.asList((String[]) Arrays.copyOf(sytalioOptions, sytalioOptions.length))));
            // Set once here, not per bind, so the listener reads the row position at tap time.
            nameView.setOnClickListener(new NameClickListener(this));
            // The callback can also run after programmatic selection changes, such as the
            // setSelection(0) done while binding. The "--" check below is the only filter on which
            // picks reach the listener.
            sytalioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    int position = getAdapterPosition();
                    // A holder being removed or not yet laid out has no position, and the pick is
                    // dropped.
                    if (position == RecyclerView.NO_POSITION) return;
                    // The user is looked up at event time, so it matches the row this holder now
                    // shows.
                    UserEntity user = (UserEntity) items.get(position);
                    String selected = sytalioSpinner.getSelectedItem().toString();
                    // trim leading and trailing whitespace
                    int length = selected.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= length) {
                        // Each end character is compared with 32. start first moves past the leading
                        // run, then length moves back past the trailing run. An all-blank entry
                        // yields "".
                        boolean isBlank = Intrinsics.compare(selected.charAt(!startFound ? start : length), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    // For an entry with one leading and one trailing space and length 5, this ends
                    // with start = 1 and length = 3, giving subSequence(1, 4).
                    String sytalio = selected.subSequence(start, length + 1).toString();
                    // An entry that trims to "--" changes nothing and does not call the listener.
                    if (Intrinsics.areEqual(sytalio, "--")) {
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(user, "user");
                    // The choice is written into the user object held in items, so the listener
                    // sees it on the user it receives.
                    user.setSytalio(sytalio);
                    // A null view marks a spinner pick, while a name tap passes the clicked view;
                    // the position is read again here.
                    listener.onItemClick(user, null, getAdapterPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        /**
         * Holds its holder and reaches the adapter's items and listener through getAdapter.
         */
        private final class NameClickListener implements View.OnClickListener {
            final SytalioViewHolder viewHolder;

            NameClickListener(SytalioViewHolder viewHolder) {
                super();
                this.viewHolder = viewHolder;
            }

            @Override
            public final void onClick(View view) {
                // Taps on a holder without an adapter position are ignored.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                UserEntity user = (UserEntity) viewHolder.getAdapter().items.get(viewHolder.getAdapterPosition());
                viewHolder.getAdapter().listener.onItemClick(user, view, viewHolder.getAdapterPosition());
            }
        }

        /**
         * Gives the name listener the enclosing adapter instance.
         */
        final SytalioAdapter getAdapter() {
            return SytalioAdapter.this;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        Intrinsics.checkNotNullParameter(group, "parent");
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_report_sytalio, group, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SytalioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SytalioViewHolder sytalioHolder = (SytalioViewHolder) holder;
        Intrinsics.checkNotNullParameter(sytalioHolder, "holder");
        UserEntity user = (UserEntity) items.get(position);
        Intrinsics.checkNotNullExpressionValue(user, "user");
        // Room entries show only the header text, set to the room name, and the detail block is
        // hidden.
        if (user.isRoomObject()) {
            sytalioHolder.detailLayout.setVisibility(View.GONE);
            sytalioHolder.headerView.setVisibility(View.VISIBLE);
            sytalioHolder.headerView.setText(user.getRoomName());
        } else {
            sytalioHolder.nameView.setText(user.getName());
            // Each bind resets the spinner to its first entry, so a recycled holder does not show
            // another child's last pick.
            sytalioHolder.sytalioSpinner.setSelection(0);
            sytalioHolder.headerView.setVisibility(View.GONE);
            sytalioHolder.detailLayout.setVisibility(View.VISIBLE);
            AppUtils.loadImageResized(context, sytalioHolder.avatarView, user.getPicture(), R.drawable.ic_image_holder, 2);

            // Both branches set visibility because recycled holders carry the previous row's
            // state.
            if (user.isSytalioRashCream()) {
                sytalioHolder.creamIcon.setVisibility(View.VISIBLE);
            } else {
                sytalioHolder.creamIcon.setVisibility(View.GONE);
            }
            // icon for the sytalio type, none for unknown types
            int iconRes = 0;
            if (user.getSytalioType() != null) {
                String sytalioType = user.getSytalioType();
                if (sytalioType != null) {
                    // The hash is only a prefilter, and equals confirms the match. Only the exact
                    // strings "Sleep Sytalio", "Sytalio" and "Toilet Training" map to icons.
                    int hashCode = sytalioType.hashCode();
                    // A value in a different case, such as "sleep sytalio", fails equals whichever
                    // hash branch it lands in, so iconRes stays 0 and the icon is hidden.
                    if (hashCode != -976040563) {
                        if (hashCode != 75035590) {
                            if (hashCode == 801513757 && sytalioType.equals("Sleep Sytalio")) {
                                iconRes = R.drawable.ic_sytalio_sleep;
                            }
                        } else if (sytalioType.equals("Sytalio")) {
                            iconRes = R.drawable.ic_listing_sytalio;
                        }
                    } else if (sytalioType.equals("Toilet Training")) {
                        iconRes = R.drawable.ic_sytalio_toilet;
                    }
                }
            }
            // An unmapped or null type hides the icon; otherwise the drawable is set on each bind,
            // so recycled rows are refreshed.
            if (iconRes != 0) {
                sytalioHolder.typeIcon.setVisibility(View.VISIBLE);
                sytalioHolder.typeIcon.setImageResource(iconRes);
            } else {
                sytalioHolder.typeIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Context and listener must be non-null, and items is stored without a null check. Context
     * must be set here before any holder exists, because the holder constructor reads it.
     */
    public SytalioAdapter(Context context, OnItemClickListener itemClick, List<? extends UserEntity> items) {
        super();
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.context = context;
        this.items = items;
        listener = itemClick;
    }
}
