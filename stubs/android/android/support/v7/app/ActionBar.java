// Stand-in for a class of the Android support library (see the class comment).
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the support library's ActionBar; each member calls the platform ActionBar it wraps.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setCustomView(int resId) {
        bar.setCustomView(resId);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayUseLogoEnabled(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public View getCustomView() {
        return bar.getCustomView();
    }

    public void hide() {
        bar.hide();
    }
}
