/*
 * Stand-in for the OnRefreshListener of the ActionBar-PullToRefresh library, which no registry
 * serves: only the member the app calls.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
    /** Called when a pull on view starts a refresh. */
    void onRefreshStarted(View view);
}
