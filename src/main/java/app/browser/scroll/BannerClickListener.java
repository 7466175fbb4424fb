/*
 * Click handler for a text banner: it sends the item now shown by the banner's flipper, with its
 * index, to the banner's item click listener when one is set.
 */
package app.browser.scroll;

import android.view.View;

import com.mivarex.browser.view.TextBannerView;

public final class BannerClickListener implements View.OnClickListener {
    public final TextBannerView banner;

    @Override
    public final void onClick(View view) {
        TextBannerView banner = this.banner;
        // The flipper's displayed child index is also used as the index into datas.
        int displayedChild = banner.flipper.getDisplayedChild();
        TextBannerView.OnItemClickListener listener = banner.itemClickListener;
        if (listener != null) {
            listener.onItemClicked(banner.datas.get(displayedChild), displayedChild);
        }
    }

    public BannerClickListener(TextBannerView banner) {
        this.banner = banner;
    }
}
