// Stand-in for the maker's library com.handongkeji: LunBoUtils, fills a BannerViewPager with the given image
// urls (loaded through Glide) as an endless loop and reports clicks by position.
package com.handongkeji.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LunBoUtils {

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    private final BannerViewPager pager;
    private final Context context;
    private final List<String> urls;

    public LunBoUtils(BannerViewPager pager, Context context, List<String> urls) {
        this.pager = pager;
        this.context = context;
        // 复制一份，调用方之后清空重填列表不影响本轮播
        this.urls = new ArrayList<>(urls);
    }

    public void setLunBo(final OnBannerClickListener listener) {
        final int size = urls.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 多于一张时页数放大，实现无限循环
                return size > 1 ? size * 1000 : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = position % size;
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(v -> listener.onClick(real));
                Glide.with(imageView).load(urls.get(real)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (size > 1) {
            pager.setCurrentItem(size * 500, false);
            pager.startLoop();
        }
    }
}
