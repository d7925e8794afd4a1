/*
 * Callbacks for taps on a session list item; each method receives the tapped item's adapter
 * position.
 */
package com.briratia.bata.activity.ui.session;

public interface SessionClickListener {

    void onCheckLoyaltyClick(int position);
    void onSessionClick(int position);
    void onSessionReleaseClick(int position);
}
