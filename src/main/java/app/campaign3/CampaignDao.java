package app.campaign3;

import app.coroutine.context.d_2;

import wp.f_2;

import xo.j_2;

/**
 * Row access for the Campaigns table: a stream of the first row, an insert, and a one-shot read.
 */
public abstract interface CampaignDao
{
  public abstract f_2<CampaignEntity> observeFirstCampaign();

  public abstract Object insert(CampaignEntity campaign, d_2<? super j_2> completion);

  public abstract Object getCampaign(d_2<? super CampaignEntity> completion);
}
