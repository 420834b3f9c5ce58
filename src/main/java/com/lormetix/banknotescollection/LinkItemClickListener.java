/*
 * Opens a web address when a list row is tapped. The address is read from the tag on the row
 * holder's id text, so the adapter must store it there. A row whose tag is null or empty opens
 * nothing.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lormetix.common.AppUtils;

/**
 * Открывает ссылку на веб-сайт.
 */
class LinkItemClickListener  implements AdapterView.OnItemClickListener {

    /**
     * Владеющиий диалог.
     */
    final ConsentMoreDialogFragment owner;

    /**
     * Контекст.
     */
    final Context context;

    LinkItemClickListener(ConsentMoreDialogFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CatalogRowHolder holder = (CatalogRowHolder) view.getTag();
        String url = (String) holder.idText.getTag();

        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrl(context, url);
        }
    }
}
