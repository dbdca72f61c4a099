/*
 * Forwards a tap on a drop-down row to the adapter's SpinnerItemClickListener with that row's
 * position, fixed when the row was built.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final ArrayAdapterPersian adapter;
    final int position;

    ItemClickHandler(ArrayAdapterPersian arrayAdapter_persian, int pos) {
        adapter = arrayAdapter_persian;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
    }
}
