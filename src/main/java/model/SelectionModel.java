package model;

/**
 * The selection model that SelectionController is built with and hands to its router.
 */
public class SelectionModel {
}
