package view;

/**
 * The view that SelectionController holds; the controller reads no member of it.
 */
public class SelectionView {
}
