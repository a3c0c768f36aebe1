/*
 * Opens CreateMailFragment's image gallery with the given value. ComposeResultCallback passes in
 * the new message id as position.
 */
package ua.ex.exmail.fragments;

class ShowMessageRunnable implements Runnable {
    final ComposeResultCallback parent;
    final int position;

    ShowMessageRunnable(ComposeResultCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.owner.fragment.openImageGallery(position);
    }
}
