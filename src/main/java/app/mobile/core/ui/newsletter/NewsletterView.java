package app.mobile.core.ui.newsletter;

import java.util.List;

import app.base.ViewModelView;
import au.com.dortelio.entity.DiaryEntity;

/**
 * Screen that lists the centre's newsletters.
 */
public interface NewsletterView extends ViewModelView {
    void showNewsletters(List<DiaryEntity> newsletters);
}
