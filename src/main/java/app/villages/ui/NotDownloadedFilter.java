/*
 * Sort key that is false only for a DOWNLOADED village. Because false orders before true,
 * downloaded villages sort ahead of all others; this is the first key in
 * VillageSearchContinuation's comparator.
 */
package app.villages.ui;

import app.repo.village.Village;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import download.DownloadState;

public final class NotDownloadedFilter extends Lambda implements Function1 {
	public static final NotDownloadedFilter INSTANCE = new NotDownloadedFilter();

	public NotDownloadedFilter() {
		super(1);
	}

	public final Object invoke(Object obj) {
		Village village = (Village) obj;
		Intrinsics.checkNotNullParameter(village, "it");
		return Boolean.valueOf(village.downloadState != DownloadState.DOWNLOADED);
	}
}
