/*
 * Lists notifications. Each row shows the alert type, vehicle number and comment, plus the time,
 * date and a day header when the item has a timestamp. Grouping by day happens while binding, by
 * comparing each row's date with the row above and by tracking the first row older than a week.
 * Each row has two delete icons. A tap tells the DeleteListener the position, removes the item
 * from the shared list and refreshes the view. Items without a timestamp use a compact layout that
 * shows only the second icon.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.models.NotificationItem;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so removals made by the delete handlers are
     * visible to the caller too.
     */
    private ArrayList<NotificationItem> items;
    private Context context;
    private DeleteListener listener;
    private SimpleDateFormat timeFormat, dateFormat, headerFormat;
    private Date itemDate;
    /**
     * The adapter position of the row that carries the Older header, or -1 until an older item is
     * bound. It is set by whichever older row binds first, and the delete handlers move it up when
     * a row above it is removed.
     */
    private int firstOlderPosition;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items, DeleteListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        headerFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        itemDate = new Date();
        firstOlderPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VHItem) holder, position);
    }


    /**
     * millis is a decimal string. An empty string marks an item with no timestamp; any other value
     * must parse as a long, or binding throws NumberFormatException.
     */
    public void bindItem(VHItem holder, int position) {
        NotificationItem item = items.get(position);
        String time = "", date = "";
        if (!item.getMillis().equals("")) {
            holder.panelTop.setVisibility(View.VISIBLE);
            holder.panelBottom.setVisibility(View.VISIBLE);
            holder.imgDeleteOld.setVisibility(View.INVISIBLE);
            holder.tvComment.setPadding(0, 0, 0, 0);
            // itemDate is shared across binds and is overwritten here before each format.
            itemDate.setTime(Long.parseLong(item.getMillis()));
            time = timeFormat.format(itemDate);
            date = dateFormat.format(itemDate);

            // The header is hidden and given the day text first. The branches below decide whether
            // to show it and may replace the text with Today or Older.
            holder.tvHeader.setVisibility(View.GONE);
            holder.tvHeader.setText(headerFormat.format(itemDate));

            // Items under 7 days old get a header for each distinct day. Older items share a
            // single "Older" header.
            if (DateUtils.daysBetween(itemDate) < 7) {
                // The header is shown only when the previous item is of a different day
                if (position > 0) {
                    String previous = items.get(position - 1).getMillis();
                    // For example, a previous item at 09:00 and this one at 18:30 on the same day
                    // format to the same dd-MM-yyyy text, so the header stays hidden. An empty
                    // previous millis counts as a different day.
                    if (!previous.equals("") && date.equals(dateFormat.format(new Date(Long.parseLong(previous))))) {
                        holder.tvHeader.setVisibility(View.GONE);
                    } else {
                        holder.tvHeader.setVisibility(View.VISIBLE);
                    }
                } else {
                    // At position 0 the header always shows. It reads Today when the item's date
                    // matches the current date, and otherwise keeps the dd MMM yyyy text.
                    if (date.equals(dateFormat.format(new Date())))
                        holder.tvHeader.setText("Today");
                    holder.tvHeader.setVisibility(View.VISIBLE);
                }
            } else {
                // Only the first older item keeps the "Older" header
                holder.tvHeader.setText("Older");
                holder.tvHeader.setVisibility(View.VISIBLE);
                // For example, with older items at positions 5, 6 and 7, if 5 binds first then
                // firstOlderPosition becomes 5 and rows 6 and 7 hide their header.
                if (firstOlderPosition == -1) firstOlderPosition = position;
                if (firstOlderPosition != position) {
                    holder.tvHeader.setVisibility(View.GONE);
                }
            }
            Log.e("Date_Difrence : ", DateUtils.daysBetween(itemDate) + "");
        } else {
            holder.tvHeader.setVisibility(View.GONE);
            holder.panelTop.setVisibility(View.GONE);
            holder.panelBottom.setVisibility(View.GONE);
            holder.imgDeleteOld.setVisibility(View.VISIBLE);
            // These padding values are raw pixels; a timestamped row sets them back to 0.
            holder.tvComment.setPadding(20, 20, 20, 20);
        }
        holder.tvVehicleNo.setText(item.getVehicleNo());
        holder.tvDate.setText(date);
        holder.tvTime.setText(time);
        holder.tvComment.setText(item.getComment());
        holder.tvAlertType.setText(item.getAlertType());
        // A new listener replaces the old one on every bind. onDelete runs before the removal, so
        // the position it gets still indexes the deleted item in the shared list.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, or between a list change and the next layout pass (no
                // position), a tap deletes nothing and the item stays in the list.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onDelete(holder.getAdapterPosition());
                    // For example, with firstOlderPosition 5, a delete at 2 makes it 4, while a
                    // delete at 5 or later leaves it unchanged.
                    if (holder.getAdapterPosition() < firstOlderPosition) firstOlderPosition--;
                    items.remove(holder.getAdapterPosition());
                    // A visible header means another row must now take over the day or Older
                    // header, so every row is rebound. Otherwise only the removed row is animated
                    // out.
                    if (holder.tvHeader.getVisibility() == View.VISIBLE) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            }
        });
        // Same steps as the other icon. This icon shows only on rows without a timestamp, and
        // their header is always hidden.
        holder.imgDeleteOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onDelete(holder.getAdapterPosition());
                    if (holder.getAdapterPosition() < firstOlderPosition) firstOlderPosition--;
                    items.remove(holder.getAdapterPosition());
                    if (holder.tvHeader.getVisibility() == View.VISIBLE) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            }
        });


    }


    public VHItem createHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(context).inflate(R.layout.lay_notification, parent, false);
        return new VHItem(childView);
    }

    /**
     * Receives the adapter position of the row being deleted, before its item is removed from the
     * list.
     */
    public interface DeleteListener {
        void onDelete(int adapterPos);
    }

    static class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.tv_alert_type)
        TextView tvAlertType;
        @BindView(R.id.tv_vehicle_no)
        TextView tvVehicleNo;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.img_delete_old)
        ImageView imgDeleteOld;
        @BindView(R.id.tv_cmt)
        TextView tvComment;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.panel_top)
        ViewGroup panelTop;
        @BindView(R.id.panel_bottom)
        ViewGroup panelBottom;

        VHItem(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
