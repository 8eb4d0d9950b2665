/*
 * Static helper over a dialog list adapter and its RecyclerView; it only reads the RecyclerView's
 * context.
 */
package com.kw.ibdsmanagecenter.ui;

import androidx.recyclerview.widget.RecyclerView;

import tz.co.hosannahighertech.messagekit.dialogs.DialogsListAdapter;

public class ViewHelper {
    public static void initEmptyView(DialogsListAdapter adapter, RecyclerView mRecyclerView) {
        mRecyclerView.getContext();
    }
}
