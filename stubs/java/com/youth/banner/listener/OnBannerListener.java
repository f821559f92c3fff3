// Stand-in for youth banner 1.x (not served): a tap on the banner image at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
