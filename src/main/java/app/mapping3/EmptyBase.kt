/*
 * Abstract base whose one shown subtype, Empty, carries no data.
 */
package app.mapping3

abstract class EmptyBase {
    object Empty : EmptyBase()
}
