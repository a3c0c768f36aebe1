/*
 * Keeps the full-screen gallery in step with the pager. Each page change goes to the selected
 * FolderManager item, if there is one. When the activity uses the selected list, the counter and
 * title are rewritten for the new page, and the counter is hidden again if that page's view has
 * its caption hidden.
 */
package ua.ex.exmail.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import ua.ex.exmail.component.SelectableItemView;
import ua.ex.exmail.delegates.FolderManager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {

    final GalleryViewActivity galleryActivity;

    GalleryPageListener(GalleryViewActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (FolderManager.getInstance().getSelected() != null) {
            FolderManager.getInstance().getSelected().onIndex(position);
        }

        if (galleryActivity.useSelectedList) {
            // Position is zero-based, so page 0 of 5 reads "1/5". The title comes from
            // FolderManager's names at the same index, so names and items must line up.
            galleryActivity.counterText = (position + 1) + "/" + FolderManager.getInstance().getItems().size();
            galleryActivity.counterView.setText(galleryActivity.counterText);
            galleryActivity.counterView.setVisibility(View.VISIBLE);
            galleryActivity.titleView.setText(FolderManager.getInstance().getNames().get(position));

            // Only the pager's attached children are scanned, matched by the Integer tag each one
            // carries. The cast expects every child to be a SelectableItemView.
            for (int i = 0; i < galleryActivity.viewPager.getChildCount(); i++) {
                SelectableItemView view = (SelectableItemView) galleryActivity.viewPager.getChildAt(i);
                if (position == (Integer) view.getTag() && view.isCaptionHidden()) {
                    galleryActivity.counterView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
