/*
 * Inflates the gallery layout into the base screen's content area and fills a pager with the items
 * FolderManager holds, one page for each item. Both the page listener and the chrome controller
 * are built on this activity, so page changes can update the counter and the bar's title. The
 * starting page comes from the launching intent.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.ex.exmail.R;
import ua.ex.exmail.component.ImageGalleryViewPager;
import ua.ex.exmail.component.ImagePagerAdapter;
import ua.ex.exmail.delegates.FolderManager;

/**
 * Full-screen pictures of a message, one page each, opened at the "position" extra. The counter
 * and the bar's title follow the page shown.
 */
public class GalleryViewActivity extends BaseActivity {
    ImageGalleryViewPager viewPager;
    TextView counterView;
    TextView titleView;
    String counterText;
    boolean useSelectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(R.id.content_fragment);
        // The layout is attached straight to the content container, so the pager and counter are
        // looked up inside that container.
        getLayoutInflater().inflate(R.layout.gallery_view, content, true);
        viewPager = (ImageGalleryViewPager) content.findViewById(R.id.gallery_pager);
        counterView = (TextView) content.findViewById(R.id.gallery_counter);
        titleView = actionBarView.getTitleView();
        useSelectedList = true;
        viewPager.setOnPageChangeListener(new GalleryPageListener(this));
        viewPager.setAdapter(new ImagePagerAdapter(FolderManager.getInstance().getItems(), new GalleryChromeController(this)));
        // With no "position" extra the pager opens on the first page, index 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }
}
