/*
 * Handles a tap on a stat row control: it unchecks the row's maxBox and then calls
 * AppSettings.showLimitedInfo with the adapter's context.
 */
package com.lormetix.banknotescollection;

import android.view.View;

class ClearCheckClickListener3 implements View.OnClickListener {
    final StatFieldsDialog.StatItemAdapter adapter;
    final StatFieldsDialog.ViewHolder holder;

    ClearCheckClickListener3(StatFieldsDialog.StatItemAdapter adapter, StatFieldsDialog.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.maxBox.setChecked(false);
        AppSettings.showLimitedInfo(adapter.context);
    }
}
