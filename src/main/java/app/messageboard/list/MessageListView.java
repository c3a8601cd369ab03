/*
 * View contract receiving a list of messages together with a loadMore flag.
 */
package app.messageboard.list;

import au.com.dortelio.entity.MediaEntity;

import app.base.ViewModelView;

import java.util.List;

public interface MessageListView extends ViewModelView {
    void showMessages(List<? extends MediaEntity> messages, boolean loadMore);
}
