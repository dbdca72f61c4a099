/*
 * Callback receiving the position of an item picked from a spinner.
 */
package ir.obdemex.vitamin.interfaces;

public interface SpinnerItemClickListener {

    void onItemClick(int position);

}
