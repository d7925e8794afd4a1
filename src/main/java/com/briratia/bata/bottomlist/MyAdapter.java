/*
 * Shows a list of SearchedInventory2 entries in a RecyclerView, one row per entry with its size,
 * stock quantity and MRP.
 */
package com.briratia.bata.bottomlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the owner
     * notifies the adapter.
     */
    List<SearchedInventory2> list;
    public MyAdapter(List<SearchedInventory2> list) {
        this.list = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters from the XML. The next lines
        // set full-width, wrap-height parameters so each row spans the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_articles, null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchedInventory2 searchedInventory = list.get(position);
        holder.tv_size.setText(searchedInventory.articleSize);
        // Appending an empty string turns the int into text; passing the int itself to setText
        // would make it be read as a string resource id.
        holder.tv_quantity.setText(searchedInventory.totalStock+"");
        holder.tv_mrp.setText(searchedInventory.articleMRP);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_size, tv_quantity, tv_mrp;

        public MyViewHolder(View view) {
            super(view);
            tv_size = view.findViewById(R.id.tv_size);
            tv_quantity = view.findViewById(R.id.tv_quantity);
            tv_mrp = view.findViewById(R.id.tv_mrp);
        }

    }
}
