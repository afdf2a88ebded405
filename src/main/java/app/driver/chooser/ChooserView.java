/*
 * Contract the chooser presenter uses to show list items and to close the chooser.
 */
package app.driver.chooser;

import java.util.List;

public interface ChooserView {
    void dismissChooser();

    void showItems(List<ChooserListItem> list);
}
