/*
 * Gesture modes of a SelectableItemView; ImageTouchListener pans only in NONE, DRAG, or FLING.
 */
package ua.ex.exmail.component;

enum TouchState {
  NONE,
  DRAG,
  ZOOM,
  FLING,
  ANIMATE_ZOOM;
}
