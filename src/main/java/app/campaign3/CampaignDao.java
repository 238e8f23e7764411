/*
 * Declares the data-access contract for stored campaigns: a live stream of the first campaign,
 * plus suspend-style insert and one-shot read.
 */
package app.campaign3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public abstract interface CampaignDao
{
  public abstract Flow<CampaignEntity> observeFirstCampaign();

  public abstract Object insert(CampaignEntity campaign, Continuation<? super Unit> completion);

  public abstract Object getCampaign(Continuation<? super CampaignEntity> completion);
}
