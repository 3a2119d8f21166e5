package com.hihonor.gamecenter.fallback.core.dialog.coupon;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.gamecenter.fallback.core.dialog.layout.CenterSnapHelper;
import com.hihonor.gamecenter.fallback.core.dialog.layout.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of the coupon dialog: a horizontal list of pages that snaps to one page, with a row of
 * points under it that marks the page shown. Subclasses give the page layout and bind one item.
 */
public abstract class BannerListener<T> extends RecyclerView.Adapter<BannerListener.ViewHolder> {
    private static final int POINT_SIZE_DP = 6;
    private static final int POINT_MARGIN_DP = 3;
    private static final int COLOR_SELECTED = 0xFF256FFF;
    private static final int COLOR_NORMAL_LIGHT = 0x33000000;
    private static final int COLOR_NORMAL_DARK = 0x33FFFFFF;

    private final List<T> items = new ArrayList<>();
    private BannerPageListener pageListener;
    private boolean darkMode;
    private int currentPage;

    /** Hears the banner move: offset is the index of the page it settles on. */
    public interface BannerPageListener {
        void onPageScrolled(int position, int offset);

        void onPageSelected(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final View findViewById(int id) {
            return this.itemView.findViewById(id);
        }
    }

    protected abstract void bindViewHolder(ViewHolder holder, T data, int position);

    public abstract int getItemLayout();

    public final void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public final void setItems(List<T> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setBannerPageListener(BannerPageListener listener) {
        this.pageListener = listener;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void attachRecyclerView(final RecyclerView recyclerView) {
        final SafeLinearLayoutManager layoutManager =
                new SafeLinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
        new CenterSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int page = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (page == RecyclerView.NO_POSITION || first == RecyclerView.NO_POSITION) {
                    return;
                }
                if (page != currentPage) {
                    currentPage = page;
                    if (pageListener != null) {
                        pageListener.onPageScrolled(first, page);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageListener != null) {
                    pageListener.onPageSelected(currentPage);
                }
            }
        });
    }

    /** Fills the layout with one point per page. */
    public final void createPoints(int count, LinearLayout layout) {
        layout.removeAllViews();
        float density = layout.getResources().getDisplayMetrics().density;
        int size = (int) (POINT_SIZE_DP * density);
        int margin = (int) (POINT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View point = new View(layout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            point.setLayoutParams(params);
            layout.addView(point);
        }
    }

    /** Marks the point of the page at index. */
    public final void setPointSelected(int index, LinearLayout layout) {
        int normal = this.darkMode ? COLOR_NORMAL_DARK : COLOR_NORMAL_LIGHT;
        for (int i = 0; i < layout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? COLOR_SELECTED : normal);
            layout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindViewHolder(holder, this.items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
