/*
 * Holds a selection model and builds a router from it, with public slots for a listener, a view
 * and the router. The constructor sets only the model and router, so listener and view stay null
 * until some other code assigns them.
 */
package app.selection;

import view.SelectionView;
import model.SelectionModel;
import router.SelectionRouter;

public class SelectionController {
    public SelectionListener listener;
    public SelectionModel model;
    public SelectionView view;
    public SelectionRouter router;

    public SelectionController(SelectionModel model) {
        this.model = model;
        this.router = new SelectionRouter(model);
    }

    public interface SelectionListener {
        /**
         * Takes the selected item as an int.
         */
        void onItemSelected(int i);
    }
}
