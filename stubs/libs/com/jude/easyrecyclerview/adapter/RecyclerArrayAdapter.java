// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview.adapter): a list of
// items after header views and before footer views (both counted in adapter positions), then a
// load-more or no-more footer inflated from the layouts the app passes.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Only appending, clearing, headers, footers and the load-more and no-more rows are kept; the
 * library adapter's single-item add, insert, remove and sort, and its error footer, are absent.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int HEADER = -100, FOOTER = -200, MORE = -300, NO_MORE = -301, NONE = 0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private int moreLayout, noMoreLayout;
    private OnLoadMoreListener moreListener;
    private OnItemClickListener itemClickListener;
    private int status = NONE;
    private boolean loading;

    /**
     * The context is ignored; the library's adapter keeps it for its getContext, which this stub
     * does not have.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> items) {
        boolean some = items != null && !items.isEmpty();
        if (some) objects.addAll(items);
        loading = false;
        // A non-empty page keeps paging going; an empty one (or no load-more at all) ends it.
        status = some && moreListener != null ? MORE : NO_MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        status = NONE;
        loading = false;
        notifyDataSetChanged();
    }

    public void stopMore() {
        status = NO_MORE;
        loading = false;
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public int getCount() {
        return objects.size();
    }


    private int statusLayout() {
        return status == MORE ? moreLayout : status == NO_MORE ? noMoreLayout : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (statusLayout() != 0 ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Header, footer and status rows keep their (negative) view type as a fixed id; items their place among the items.
        int type = getItemViewType(position);
        return type < 0 ? type : position - headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER - position;
        position -= headers.size();
        if (position < objects.size()) return 0;
        position -= objects.size();
        return position < footers.size() ? FOOTER - position : status;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MORE || viewType == NO_MORE) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType == MORE ? moreLayout : noMoreLayout, parent, false));
        }
        if (viewType <= FOOTER) return new BaseViewHolder(footers.get(FOOTER - viewType).onCreateView(parent));
        if (viewType <= HEADER) return new BaseViewHolder(headers.get(HEADER - viewType).onCreateView(parent));
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == MORE) {
            if (!loading) {
                loading = true;
                MAIN.post(() -> moreListener.onLoadMore());
            }
        } else if (type == NO_MORE) {
            return;
        } else if (type <= FOOTER) {
            footers.get(FOOTER - type).onBindView(holder.itemView);
        } else if (type <= HEADER) {
            headers.get(HEADER - type).onBindView(holder.itemView);
        } else {
            holder.setData(objects.get(position - headers.size()));
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size()));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() != 0) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
