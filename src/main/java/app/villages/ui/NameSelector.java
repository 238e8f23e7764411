/*
 * Sort key function that maps a Village to its name lowercased in the default locale.
 * VillageSearchContinuation uses this singleton as the last tie-breaker in its comparator.
 */
package app.villages.ui;

import app.repo.village.Village;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class NameSelector extends Lambda implements Function1 {
	public static final NameSelector INSTANCE = new NameSelector();

	public NameSelector() {
		// Arity 1: takes one village.
		super(1);
	}

	public final Object invoke(Object obj) {
		Village village = (Village) obj;
		Intrinsics.checkNotNullParameter(village, "it");
		String name = village.name;
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
		// The default locale affects the result; in a Turkish locale, for example, "I" lowercases
		// to a dotless i.
		String lowerCase = name.toLowerCase(locale);
		Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
		return lowerCase;
	}
}
