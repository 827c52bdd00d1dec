/*
 * Language screen contract adding only setupViews to the base MVP view.
 */
package app.ui.language;

import app.mvp.MvpView;

public interface LanguageView extends MvpView {
    void setupViews();
}
