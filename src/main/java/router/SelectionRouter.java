package router;

import model.SelectionModel;

/**
 * SelectionController's router: it keeps the model that it is given when it is made.
 */
public class SelectionRouter {
    public final SelectionModel model;

    public SelectionRouter(SelectionModel model) {
        this.model = model;
    }
}
