// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.view;

/**
 * Stand-in for the support library's ViewPager.OnPageChangeListener (obfuscated name bx):
 * a(position, offset, offsetPixels) while scrolling, a(position) when a page is selected,
 * b(state) when the scroll state changes.
 */
public interface bx {
    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);
}
