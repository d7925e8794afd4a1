/*
 * Binds each Article to a row and shows its status in the fourth text view: unread rows are red,
 * bold and carry a red dot, read rows are green with a green dot, or gray with a gray dot when
 * marked not found. Row clicks are passed to the StockClickListener with the row container and
 * position. The adapter keeps the caller's list object, so the caller changes that list and then
 * calls notifyDataSetChanged.
 */
package com.briratia.bata.stockmanager;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.MyViewHolder> {

    private List<Article> articleList;

    private StockClickListener listener;

    public StockAdapter(List<Article> articleList, StockClickListener listener) {
        this.articleList = articleList;

        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout parameters from the row XML, so width and
        // height are set explicitly to make the row fill the list's width.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_stock_articles, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int finalPosition) {

        Article article = articleList.get(finalPosition);

        myViewHolder.tv1.setText(article.name);
        myViewHolder.tv2.setText(article.size);
        myViewHolder.tv3.setText(article.mrp);
        myViewHolder.tv4.setText(article.time);

        // Each branch sets colour, style and dot, because recycled holders keep whatever the
        // previous article set; colours are ARGB with a fully opaque alpha.
        if(article.isRead()){
            int drawableGray = R.drawable.ic_notification_gray_dot1;
            int drawableGreen = R.drawable.ic_notification_green_dot1;
            int drawable = drawableGreen; //Green
            int green = 0xFF246B00;
            int gray = 0xFF7F7F7F;
            int textColor = green;
            myViewHolder.tv4.setTextColor(textColor);

            if(article.notfound) {
                drawable = drawableGray;
                textColor = gray;
                myViewHolder.tv4.setTextColor(textColor);
            }

            // Resets any bold style left from an unread article bound earlier to this holder.
            myViewHolder.tv4.setTypeface(myViewHolder.tv4.getTypeface(), Typeface.NORMAL);
            myViewHolder.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

        }
        else {
            int drawable = R.drawable.ic_notification_dot1_red;
            int red = 0xFFE01F26;
            myViewHolder.tv4.setTextColor(red);
            myViewHolder.tv4.setTypeface(myViewHolder.tv4.getTypeface(), Typeface.BOLD);
            myViewHolder.tv4.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }

        myViewHolder.layout_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(myViewHolder.layout_container, finalPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    /**
     * Looks up the row's container and four text views once, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_container;
        TextView tv1, tv2,tv3,tv4;

        public MyViewHolder(final View view) {
            super(view);

            layout_container = view.findViewById(R.id.layout_container);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            tv4 = view.findViewById(R.id.tv4);

        }

    }
}
