/*
 * View contract that displays one set of staff statistics.
 */
package app.stats;

import au.com.dortelio.entity.StatEntity;

import app.base.ViewModelView;

public interface StatView extends ViewModelView {

    void showStats(StatEntity entity);

}
