/*
 * Contract for showing and hiding the gallery caption; GalleryChromeController implements it over
 * the counter view.
 */
package ua.ex.exmail.activity;

public interface GalleryChrome {

    void hideCaption();

    void showCaption();

    void hideCaptionOnScroll();

}
