/*
 * Asks the activity's campaign repository to sync, suspending until it finishes.
 */
package com.brirador.app.screen.main

class CampaignRefresher(private val activity: MainActivity) {

    suspend fun refresh() {
        activity.campaignRepo.syncAsync()
    }
}
