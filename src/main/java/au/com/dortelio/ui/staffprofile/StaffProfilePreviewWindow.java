/*
 * Full-screen dialog holding a ViewPager of staff profiles, opened at a chosen position.
 * newInstance stores the list, start position and opening mode in the arguments, and onCreateView
 * reads them back to build the pager. onStart stretches the window and clears its background. The
 * system back key, through the custom Dialog, and the back button bound by
 * StaffProfilePreviewWindow_ViewBinding both end in dismissOrFinish, which closes the dialog or
 * finishes the host activity depending on the stored mode.
 */
package au.com.dortelio.ui.staffprofile;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.ButterKnife;

import app.staff.list.StaffPagerAdapter;

import java.io.Serializable;
import java.util.List;

public class StaffProfilePreviewWindow extends DialogFragment {

    /**
     * fromStaffList is stored as "INTENT_FROM_STAFF_LIST"; true means the window was opened from the
     * grid. staffs must itself be Serializable, for example an ArrayList, or the cast throws.
     */
    public static StaffProfilePreviewWindow newInstance(List<UserEntity> staffs,
            int position, boolean fromStaffList) {
        StaffProfilePreviewWindow frag = new StaffProfilePreviewWindow();
        Bundle args = new Bundle();
        args.putInt("INTENT_STAFF_POS", position);
        args.putBoolean("INTENT_FROM_STAFF_LIST", fromStaffList);
        args.putSerializable("INTENT_STAFF_LIST", (Serializable) staffs);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_staff_window, container);
        // Binding attaches the back button's click handler; fragment_staff_window must contain
        // staff_window_btn_back or binding fails.
        ButterKnife.bind(this, v);

        ViewPager viewPager = v.findViewById(R.id.staff_window_view_pager);
        List<UserEntity> staffs = (List<UserEntity>) getArguments()
                .getSerializable("INTENT_STAFF_LIST");
        // The pager opens on the first page if the position argument is missing.
        int position = getArguments().getInt("INTENT_STAFF_POS", 0);
        // The child fragment manager ties the page fragments to this dialog rather than to the
        // host activity.
        viewPager.setAdapter(new StaffPagerAdapter(getChildFragmentManager(),
                staffs));

        // set current item
        viewPager.setCurrentItem(position);
        // Up to three pages on each side of the current one stay alive, so swiping to nearby
        // profiles does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onBackPressed is overridden so the back key follows the same dismiss-or-finish rule as
        // the on-screen button instead of always dismissing.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                handleBackPress(StaffProfilePreviewWindow.this);
            }
        };
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // By onStart the dialog's window exists; MATCH_PARENT in both directions makes it
                // fill the screen, and the transparent background removes the default dialog
                // backdrop.
                int screenWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                int screenHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayout(screenWidth, screenHeight);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public final void dismissOrFinish() {
        // A missing flag reads as false, so the activity is finished; only windows opened from the
        // grid are merely dismissed.
        if (getArguments().getBoolean("INTENT_FROM_STAFF_LIST")) {
            dismiss();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Static entry point called by the anonymous Dialog's onBackPressed.
     */
    public static void handleBackPress(StaffProfilePreviewWindow frag) {
        frag.dismissOrFinish();
    }
}
