// Stand-in for a class of the Android support library (see the class comment).
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the support library's action bar (obfuscated name a); each member maps to the
 * platform ActionBar it wraps.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(int resId) {
        bar.setCustomView(resId);
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void a(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void d(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void c(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void e(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public View a() {
        return bar.getCustomView();
    }

    public void c() {
        bar.hide();
    }
}
