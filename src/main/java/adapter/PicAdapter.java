/*
 * Shows PicDetail entries in a RecyclerView, or a single empty row when the list is empty and an
 * empty layout is set. showsEmpty drives the item count, the view type and, in a grid, the span
 * size, so all three always agree. Taps go through a listener attached to each picture row when it
 * is created, and that listener reads the position at tap time. Pictures are loaded by Glide with
 * a placeholder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.models.PicDetail;

/**
 * The satellite pictures, one item each (picture and title). While the list is empty, the empty
 * view (if one is set) stands in its place across the whole row.
 */
public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** A tap on one picture. */
  public interface OnItemClickListener {
    void onItemClick(PicAdapter adapter, View view, int position);
  }

  /**
   * TYPE_EMPTY is used only for the lone empty row.
   */
  private static final int TYPE_ITEM = 0;
  private static final int TYPE_EMPTY = 1;

  private List<PicDetail> list;
  private OnItemClickListener listener;
  /**
   * Zero means no empty layout is set, so an empty list then gives zero rows.
   */
  @LayoutRes private int emptyLayout;

  public PicAdapter(List<PicDetail> list) {
    this.list = list;
  }

  /** Shows the given list in place of the current one; null shows none. */
  public void setList(List<PicDetail> list) {
    this.list = list == null ? new ArrayList<>() : list;
    notifyDataSetChanged();
  }

  public PicDetail getItem(int position) {
    return list.get(position);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setEmptyView(@LayoutRes int layout) {
    emptyLayout = layout;
    // Needed because, with an empty list, the row count changes between 0 and 1 when the layout is
    // set or cleared.
    notifyDataSetChanged();
  }

  private boolean showsEmpty() {
    return list.isEmpty() && emptyLayout != 0;
  }

  @Override
  public int getItemCount() {
    // Example: an empty list with a layout set counts 1 and without one counts 0, while three
    // pictures count 3 either way.
    return showsEmpty() ? 1 : list.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type depends on state, not on position: when showsEmpty holds, position 0 is the only
    // position there is.
    return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    // The lookup is installed only if a GridLayoutManager is already set when the adapter
    // attaches; other managers are left untouched.
    if (manager instanceof GridLayoutManager) {
      GridLayoutManager grid = (GridLayoutManager) manager;
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Example: with a span count of 3, the empty row takes all 3 spans and each picture
          // takes 1.
          return getItemViewType(position) == TYPE_EMPTY ? grid.getSpanCount() : 1;
        }
      });
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == TYPE_EMPTY) {
      return new EmptyHolder(inflater.inflate(emptyLayout, parent, false));
    }
    PicHolder holder = new PicHolder(inflater.inflate(R.layout.item_pic, parent, false));
    // Set once per holder, and both the position and the listener are read at tap time, so a
    // recycled holder reports its current item and a listener set later still applies.
    holder.itemView.setOnClickListener(view -> {
      int position = holder.getBindingAdapterPosition();
      // NO_POSITION appears when the item was removed or the data changed before the next layout;
      // the tap is dropped then.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onItemClick(this, view, position);
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The empty row has nothing to bind.
    if (!(holder instanceof PicHolder)) {
      return;
    }
    PicHolder picHolder = (PicHolder) holder;
    PicDetail pic = getItem(position);
    picHolder.titleView.setText(pic.getTitle());
    // Loading into the ImageView through Glide replaces any earlier load into the same view when a
    // holder is recycled.
    Glide.with(picHolder.picView)
        .load(pic.getUri())
        .placeholder(R.drawable.ic_weather)
        .into(picHolder.picView);
  }

  static class PicHolder extends RecyclerView.ViewHolder {
    final ImageView picView;
    final TextView titleView;

    PicHolder(View itemView) {
      super(itemView);
      picView = itemView.findViewById(R.id.iv_pic);
      titleView = itemView.findViewById(R.id.tv_title);
    }
  }

  static class EmptyHolder extends RecyclerView.ViewHolder {
    EmptyHolder(View itemView) {
      super(itemView);
    }
  }
}
