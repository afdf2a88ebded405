/*
 * View contract: render a list of flexible-adapter rows and close the screen.
 */
package app.returns.selectreason;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface ReasonListView {

    void showReasons(List<? extends AbstractFlexibleItem<?>> items);

    void finishScreen();
}
