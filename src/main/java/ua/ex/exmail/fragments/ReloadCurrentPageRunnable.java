/*
 * Opens CreateMailFragment's image gallery for the fragment's messageId, which is read when the
 * runnable runs, not when it is created.
 */
package ua.ex.exmail.fragments;

class ReloadCurrentPageRunnable implements Runnable {
    final AttachClickListener owner;

    ReloadCurrentPageRunnable(AttachClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.openImageGallery(owner.fragment.messageId);
    }
}
