/*
 * Holds one new_GridView_Data_Handler cell's thumbnail and overlay image views with its adapter.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;

class NewGridViewHolder {
    final new_GridView_Data_Handler adapter;
    ImageView thumbnail;
    ImageView overlay;

    NewGridViewHolder(new_GridView_Data_Handler adapter) {
        this.adapter = adapter;
    }
}
