package com.mivera.android.activity;

import android.view.View;
import android.widget.AdapterView;

final class ChooseContactItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseContactActivity activity;

    ChooseContactItemClickListener(final ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // Position and id are ignored; access$000 gets only the activity, whichever row was
        // tapped.
        ChooseContactActivity.access$000(this.activity);
    }

}
