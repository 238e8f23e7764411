/*
 * Coroutine step that filters a village list by a search query, orders it and publishes the rows
 * to the view model. invoke or create stores the list in villages. invokeSuspend then keeps
 * villages whose lowercase name or team lead name contains the lowercase query and sorts them by
 * three successive keys. It maps each village to a VillageDataItem with an integer state code and
 * sets the view model's state flow to the result, which it also returns.
 */
package app.villages.ui;

import com.brirador.app.screen.villages_manager.view.VillageManagerViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import kotlin.coroutines.Continuation;

import app.coroutines.ArityCoroutine;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.ResultKt;

import app.repo.village.Village;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

@DebugMetadata(c = "com.brirador.app.screen.villages_manager.view.VillageManagerViewModel$getVillages$1$1", f = "VillageManagerViewModel.kt", l = {}, m = "invokeSuspend")
public final class VillageSearchContinuation extends ArityCoroutine implements Function2<Object, Object, Object> {
    // Fixed per instance and copied into each new instance that create or invoke makes.
    public final String query;
    public final VillageManagerViewModel viewModel;
    // Set by create or invoke before invokeSuspend casts it to a list of Village.
    public Object villages;

    public VillageSearchContinuation(String str, VillageManagerViewModel villageManagerViewModel, Continuation<? super VillageSearchContinuation> continuation) {
        // Arity 2 matches the list plus continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.query = str;
        this.viewModel = villageManagerViewModel;
    }

    @Override // app.coroutines.ArityCoroutine
    public final Continuation<Unit> create(Object villages2, Continuation<?> continuation) {
        VillageSearchContinuation search = new VillageSearchContinuation(this.query, this.viewModel, (Continuation) continuation);
        search.villages = villages2;
        return (Continuation<Unit>) (Continuation) search;
    }

    @Override // app.coroutines.ArityCoroutine
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; invoke always passes Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        Iterable<Village> iterable = (List) this.villages;
        String query = this.query;
        ArrayList villages = new ArrayList();
        for (Object obj2 : iterable) {
            String name = ((Village) obj2).name;
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String nameLower = name.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(nameLower, "this as java.lang.String).toLowerCase(locale)");
            String assignedTeamLeadName = ((Village) obj2).assignedTeamLeadName;
            if (assignedTeamLeadName != null) {
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                assignedTeamLeadName = assignedTeamLeadName.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(assignedTeamLeadName, "this as java.lang.String).toLowerCase(locale)");
            }
            Locale locale3 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
            // Example: the query "RIVER" lowercases to "river", which matches a village named
            // "Riverside". An empty query is contained in every string, so every village passes.
            // The query is lowercased again for each village.
            String queryLowercase = query.toLowerCase(locale3);
            Intrinsics.checkNotNullExpressionValue(queryLowercase, "this as java.lang.String).toLowerCase(locale)");
            // A village with no team lead can match only by its name.
            if (StringsKt.contains(nameLower, queryLowercase, false) || (assignedTeamLeadName != null && StringsKt.contains(assignedTeamLeadName, queryLowercase, false))) {
                villages.add(obj2);
            }
        }
        // Not downloaded first, then not actively downloading, then by lowercase name
        List<Village> sortedVillages = CollectionsKt.sortedWith(villages, ComparisonsKt.compareBy(new Function1[]{NotDownloadedFilter.INSTANCE, NotActiveDownloadFilter.INSTANCE, NameSelector.INSTANCE}));
        // Sorting uses NotDownloadedFilter, NotActiveDownloadFilter and NameSelector as successive
        // keys, with false before true. Example: A (DOWNLOADED, "beta"), B (IDLE, "alpha") and C
        // (DOWNLOADING_TILES, "gamma") get keys (false,true,beta), (true,true,alpha) and
        // (true,false,gamma), giving the order A, C, B.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedVillages, 10));
        Iterator<Village> it = sortedVillages.iterator();
        while (it.hasNext()) {
            Village village = it.next();
            Intrinsics.checkNotNullParameter(village, "<this>");
            int state;
            // State codes: DOWNLOADED 1, DOWNLOADING_RESOURCES 2, DOWNLOADING_IMAGES 3,
            // DOWNLOADING_TILES 4, DOWNLOADING_STYLES 5, REMOVING 6, IDLE 7, PENDING_DOWNLOAD 8,
            // FAILED 9. A state with no case throws NoWhenBranchMatchedException.
            switch (village.downloadState) {
                case REMOVING:
                    state = 6;
                    break;
                case FAILED:
                    state = 9;
                    break;
                case DOWNLOADED:
                    state = 1;
                    break;
                case IDLE:
                    state = 7;
                    break;
                case PENDING_DOWNLOAD:
                    state = 8;
                    break;
                case DOWNLOADING_RESOURCES:
                    state = 2;
                    break;
                case DOWNLOADING_IMAGES:
                    state = 3;
                    break;
                case DOWNLOADING_TILES:
                    state = 4;
                    break;
                case DOWNLOADING_STYLES:
                    state = 5;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // percentage fills waterSourcesCount, and the three image counts fill chunksCount,
            // imagesCount and tilesCount, following the constructor's order.
            items.add(new VillageDataItem(village.villageId, village.name, state, village.percentage, village.downloadedImageCount, village.failedDownloadImageCount, village.totalImageCount));
        }
        // Sets the view model's state flow before returning the same list.
        viewModel.getStateFlow().setValue(items);
        return items;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance on each call and runs invokeSuspend at once, so the filtering
        // happens synchronously on the calling thread.
        VillageSearchContinuation search = new VillageSearchContinuation(this.query, this.viewModel, (Continuation) obj2);
        search.villages = (List) obj;
        return search.invokeSuspend(Unit.INSTANCE);
    }
}
