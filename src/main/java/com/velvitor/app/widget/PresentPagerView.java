/*
 * Paged gift picker. init splits the gift list into pages of row times column items, each page a
 * GridView with its own adapter, and gives the pages to a PagerAdapter that holds views. Tapping a
 * cell highlights it within its page and passes the gift to the listener, and page changes report
 * the new position. init reports the page count once for an indicator, so the listener must be set
 * before init to receive it.
 */
package com.velvitor.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PresentPagerView extends ViewPager {
    /**
     * Items per page are row times column, 8 here. row is also the grid's column count, so a page
     * shows two lines of four.
     */
    private int row = 4;
    private int column = 2;
    private List<View> viewpages;
    private PagerAdapter adapter;
    private Context context;
    private PresentItemClickListen listener;

    public PresentPagerView(Context context) {
        this(context, null);
    }

    public PresentPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * A null list throws, and an empty list gives zero pages. Each call replaces the page list and
     * the adapter.
     */
    public void init(List<PresentBean> list) {

        if (list == null) {
            throw new RuntimeException("礼物的数据集合不能传入null");
        }
        viewpages = new ArrayList<>();
        List<View> pager = getPresentPager(list);
        viewpages.addAll(pager);
        adapter = new PresentPagerAdapter(viewpages);
        setAdapter(adapter);

        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.presentPagerChange(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called only inside init, so a listener set afterwards never receives the page count.
        if (listener != null) listener.initIndicatorView(viewpages.size());
    }

    /**
     * 获取礼物的ViewPager
     *
     * @return
     */
    private List<View> getPresentPager(List<PresentBean> list) {
        // The page count is the ceiling of total divided by items per page. Example: 19 gifts at 8
        // per page leave 19 % 8 = 3, so 2 + 1 = 3 pages holding 8, 8 and 3.
        int itemSize = column * row;
        int totalSize = list.size();
        int pageSize = 0;

        if (totalSize % itemSize == 0) {
            pageSize = totalSize / itemSize;
        } else {
            pageSize = totalSize / itemSize + 1;
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            View view = View.inflate(context, R.layout.ease_expression_gridview, null);
            GridView gv = (GridView) view.findViewById(R.id.gridview);
            List<PresentBean> mlist = new ArrayList<>();
            // Every page except the last takes a full slice; the last takes what remains up to
            // totalSize, so the slice never passes the end.
            if (i != pageSize - 1) {
                mlist.addAll(list.subList(i * itemSize, (i + 1) * itemSize));
            } else {
                mlist.addAll(list.subList(i * itemSize, totalSize));
            }
            PresenteAdapter pAdapter = new PresenteAdapter(mlist);
            gv.setAdapter(pAdapter);
            gv.setNumColumns(row);
            // Selection lives in each page's own adapter, so picking a gift on one page leaves the
            // highlight on another page in place.
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PresentBean item = mlist.get(position);
                    pAdapter.setSelectPosition(position);
                    if (listener != null)
                        listener.presentItemClickListen(item);
                }
            });
            views.add(view);
        }
        return views;
    }

    public void setListener(PresentItemClickListen listener) {
        this.listener = listener;
    }

    /**
     * All pages stay in memory and are only attached or detached. instantiateItem returns the view
     * itself, which isViewFromObject compares by identity.
     */
    class PresentPagerAdapter extends PagerAdapter {
        private List<View> views;

        public PresentPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    class PresenteAdapter extends BaseAdapter {
        /**
         * -1 means nothing on this page is selected; setting a position redraws the grid.
         */
        private int isSelectPosition = -1;

        public void setSelectPosition(int position) {
            this.isSelectPosition = position;
            notifyDataSetChanged();
        }

        private List<PresentBean> mlist;

        public PresenteAdapter(List<PresentBean> mlist) {
            this.mlist = mlist;
        }


        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public PresentBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_present_view, parent, false);
            ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            LinearLayout ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            PresentBean bean = mlist.get(position);
            String giftpic = bean.getGiftpic();
            String giftname = bean.getGiftname();
            String giftprice = bean.getGiftprice();
            // giftprice must parse as a number; Double.valueOf throws otherwise, null included.
            double price = Double.valueOf(giftprice);
            setGifPrice(price,tv_price);
            tv_name.setText(TextUtils.isEmpty(giftname) ? "" : giftname);
            ImageLoader.loadImage(pic, giftpic, R.mipmap.moren);
            if (position == isSelectPosition) {
                ll_parent.setBackgroundResource(R.drawable.item_select_present_true);
            } else {
                ll_parent.setBackgroundResource(R.drawable.item_select_present_false);
            }
            return view;
        }
        /**
         * Truncates the price, then shows it whole below 1000, in whole thousands below 10000 and
         * in whole ten-thousands from there up. Example: 2500.7 becomes 2500 and prints 2 with the
         * thousand unit, and 15000 prints 1 with the ten-thousand unit.
         */
        private void setGifPrice(double price, TextView textView) {
            int intPrice = (int)price;
            if (intPrice < 1000) {
                textView.setText(intPrice + "金币");
            } else if (intPrice >= 1000 && intPrice < 10000) {
                textView.setText(intPrice / 1000 + "千金币");
            } else if (intPrice >= 10000) {
                textView.setText(intPrice / 10000 + "万金币");
            }
        }
    }

    /**
     * Callbacks for the owning screen: the tapped gift, the newly selected page index, and the
     * page count after init.
     */
    public interface PresentItemClickListen {
        public void presentItemClickListen(PresentBean item);

        public void presentPagerChange(int position);

        public void initIndicatorView(int length);
    }
}
