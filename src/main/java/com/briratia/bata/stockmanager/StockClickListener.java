/*
 * Callback for a row click, receiving the clicked view and the row position.
 */
package com.briratia.bata.stockmanager;

import android.view.View;

public interface StockClickListener {
    void onClick(View v, int position);
}
