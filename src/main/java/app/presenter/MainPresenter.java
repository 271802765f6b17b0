package app.presenter;

import com.bramerel.idcard.activity.MainView;

/**
 * Presenter of the main screen; MainActivity hands itself in as the view.
 */
public class MainPresenter {
    private final MainView view;

    public MainPresenter(MainView view) {
        this.view = view;
    }
}
