/*
 * A Spinner that also reports re-selecting the current item: setSelection(int, boolean) records
 * whether position already matched, runs the normal selection, then invokes the listener itself in
 * that case.
 */
package jalvazo.cropcapture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class LeaderboardSpinner extends Spinner {

    public LeaderboardSpinner(Context context) {
        super(context);
    }

    public LeaderboardSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaderboardSpinner(Context context, AttributeSet attrs, int mode) {
        super(context, attrs, mode);
    }


    @Override
    public void setSelection(int position, boolean animate) {
        // Must be read before super.setSelection, since afterwards the selected position would
        // always equal position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

}
