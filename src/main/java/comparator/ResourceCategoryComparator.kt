/*
 * Compares resource categories through the order field of their nested category.
 */
package comparator

import resources.ResourceCategoryWithResourcesDB

/**
 * Orders stored resource categories by their order.
 */
class ResourceCategoryComparator : Comparator<ResourceCategoryWithResourcesDB> {
    /**
     * Ascending, e.g. order 1 comes before 3. Equal orders return 0, so a stable sort keeps their
     * input order.
     */
    override fun compare(first: ResourceCategoryWithResourcesDB, second: ResourceCategoryWithResourcesDB): Int =
        first.category.order.compareTo(second.category.order)
}
