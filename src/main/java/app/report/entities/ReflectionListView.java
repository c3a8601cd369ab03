/*
 * Declares the callback through which a screen receives a list of reflection entities to display.
 */
package app.report.entities;

import au.com.dortelio.entity.ReflectionEntity;

import app.base.ViewModelView;

import java.util.List;

public interface ReflectionListView extends ViewModelView {

    void showReflections(List<ReflectionEntity> entities);
}
