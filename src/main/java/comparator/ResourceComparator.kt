package comparator

import resources.ResourceDB

/**
 * Orders the stored resources of a category by their order.
 */
class ResourceComparator : Comparator<ResourceDB> {
    override fun compare(first: ResourceDB, second: ResourceDB): Int = first.order.compareTo(second.order)
}
