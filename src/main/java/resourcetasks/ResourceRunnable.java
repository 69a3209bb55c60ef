/*
 * Stores a fetched object of resource categories with their resources through the owner's
 * database. The kind field is kept but run never checks it, so every instance does this same
 * write.
 */
package resourcetasks;

import com.quaderel.data.database.RoomDB;

import app.resource.data.ResourceRepository;
import resources.ResourceCategoriesWithResourcesDB;

/**
 * Work run inside a database transaction. Kind 4 stores a component's fetched resource categories
 * and resources.
 */
public final class ResourceRunnable implements Runnable {

    public final Object owner;
    public final Object argument;
    public final Object value;
    public final int kind;

    public ResourceRunnable(Object owner, Object argument, Object value, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        RoomDB database = ((ResourceRepository) owner).dispatcher;
        ResourceCategoriesWithResourcesDB fetched = (ResourceCategoriesWithResourcesDB) value;
        // Categories are written before resources, and both lists come from the same fetched
        // object. The casts fail if owner or value is not of the expected type.
        database.resourceCategoryDao().insert(fetched.getCategories());
        database.resourceDao().insert(fetched.getResources());
    }
}
