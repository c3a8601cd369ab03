/*
 * Forwards a tap on a roster popup row to the owning RosterAdapter's item listener, passing the
 * entity and the position captured when the row was bound.
 */
package app.roster.ui;

import android.view.View;

import au.com.dortelio.entity.HomePopupEntity;

public final class HomePopupClickListener implements View.OnClickListener {
    public final RosterAdapter owner;
    public final HomePopupEntity entity;
    public final int position;

    public HomePopupClickListener(RosterAdapter owner, HomePopupEntity entity, int
            position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(entity, view, position);
    }
}
