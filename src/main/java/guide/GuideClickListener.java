/*
 * Click listener that calls dismiss on its GuideOwner for every click on the view it is attached
 * to.
 */
package guide;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final GuideOwner owner;

    GuideClickListener(GuideOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
