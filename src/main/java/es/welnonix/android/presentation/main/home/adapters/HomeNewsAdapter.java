/*
 * Feeds a ViewPager with one image page per news item, loading each image through Glide and
 * reporting taps to the listener given at construction. Pages are inflated in instantiateItem and
 * removed in destroyItem. The page view itself is the key object, which isViewFromObject compares
 * against. setNews replaces the whole list and asks the pager to refresh.
 */
package es.welnonix.android.presentation.main.home.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.News;

import java.util.List;

public class HomeNewsAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<News> mNewsList;
    private OnNewsClickListener mNewsClickListener;

    public HomeNewsAdapter(Context context, OnNewsClickListener newsClickListener) {
        mContext = context;
        mNewsClickListener = newsClickListener;

        try {
            mInflater = LayoutInflater.from(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setter for field {@link #mNewsList}.
     *
     * @param newsList list of news to be set to field
     */
    public void setNews(List<News> newsList) {
        mNewsList = newsList;
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Zero pages until setNews is given a non-null list.
        return mNewsList != null ? mNewsList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.item_home_news, container, false);
        // The click handler captures this local, so a tap reports the item this page was built
        // for.
        News news = mNewsList.get(position);

        ImageView image = view.findViewById(R.id.image);
        Glide.with(mContext).load(news.getImage()).apply(new RequestOptions()).into(image);

        view.setOnClickListener(v -> mNewsClickListener.onNewsClicked(news));

        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public Parcelable saveState() {
        // Nothing is saved and restoreState ignores its input, so pages are rebuilt from whatever
        // list is current.
        return null;
    }

    public interface OnNewsClickListener {
        void onNewsClicked(News news);
    }
}
