/*
 * RecyclerView adapter for the tools popup list, in single- or multi-select mode. It keeps the
 * caller's list itself and shows each item's title and selected flag through a check box. In
 * single-select mode, tapping a row clears every item's flag, informs the listener, marks the
 * tapped item and redraws the whole list.
 */
package com.hihonor.adsdk.tools.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.adsdk.tools.R;

import java.util.List;

public class ToolsPopupListAdapter extends RecyclerView.Adapter<ToolsPopupListAdapter.ViewHolder> {
    private ItemSelectListener itemListener;
    /**
     * The list passed to the constructor is stored, not copied, so selection changes made here are
     * visible to its owner.
     */
    private final List<ToolsListItem> items;
    private final boolean singleSelect;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView titleText;

        public ViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.popup_item_text);
            this.checkBox = (CheckBox) view.findViewById(R.id.pop_item_cb);
        }

        public void bind(ToolsListItem toolsListItem, boolean z) {
            this.titleText.setText(toolsListItem.getTitle());
            // The check box takes clicks only in single-select mode; in multi-select mode it just
            // mirrors isSelected.
            this.checkBox.setClickable(z);
            if (z) {
                // In single-select mode only the chosen item shows its check box
                this.checkBox.setChecked(true);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so unselected rows keep their check
                // box space and the titles stay aligned.
                this.checkBox.setVisibility(toolsListItem.isSelected() ? 0 : 4);
                return;
            }
            this.checkBox.setChecked(toolsListItem.isSelected());
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(ToolsListItem toolsListItem);
    }

    public ToolsPopupListAdapter(boolean z, List<ToolsListItem> list) {
        this.singleSelect = z;
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tools_popupwindow, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.bind(this.items.get(i), this.singleSelect);
        if (this.singleSelect) {
            viewHolder.itemView.setOnClickListener(view -> {
                for (ToolsListItem toolsListItem : this.items) {
                    toolsListItem.setSelected(false);
                }
                // The listener runs after all flags are cleared but before the tapped item is
                // marked, so it sees that item with isSelected false.
                ItemSelectListener itemSelectListener = this.itemListener;
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(this.items.get(i));
                }
                this.items.get(i).setSelected(true);
                // A full refresh is needed because the previous choice sits in another row that
                // must hide its check box.
                notifyDataSetChanged();
            });
        }
    }

    public void setItemListener(ItemSelectListener itemSelectListener) {
        this.itemListener = itemSelectListener;
    }
}
