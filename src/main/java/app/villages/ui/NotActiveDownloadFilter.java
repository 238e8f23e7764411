/*
 * Sort key that yields false for a village in DOWNLOADING_RESOURCES, DOWNLOADING_IMAGES or
 * DOWNLOADING_TILES and true for every other state. Because false orders before true, those
 * downloads come first; this is the second key in VillageSearchContinuation's comparator.
 */
package app.villages.ui;

import app.repo.village.Village;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import download.DownloadState;

public final class NotActiveDownloadFilter extends Lambda implements Function1 {
	public static final NotActiveDownloadFilter INSTANCE = new NotActiveDownloadFilter();

	public NotActiveDownloadFilter() {
		super(1);
	}

	public final Object invoke(Object obj) {
		Village village = (Village) obj;
		Intrinsics.checkNotNullParameter(village, "it");
		DownloadState downloadState = village.downloadState;
		// DOWNLOADING_STYLES is not in the list, so it sorts with the idle and finished states.
		return Boolean.valueOf((downloadState == DownloadState.DOWNLOADING_RESOURCES || downloadState == DownloadState.DOWNLOADING_IMAGES || downloadState == DownloadState.DOWNLOADING_TILES) ? false : true);
	}
}
