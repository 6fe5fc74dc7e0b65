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
        // assignRingtone reads the contact at the adapter cursor's position, so it is moved to the
        // tapped row first.
        this.activity.adapter.getCursor().moveToPosition(position);
        ChooseContactActivity.assignRingtone(this.activity);
    }

}
