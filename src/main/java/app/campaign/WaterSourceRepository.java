package app.campaign;

import android.net.Uri;

import app.repo.chunk.WaterSourceArea;
import com.mapbox.geojson.Point;
import com.brirador.app.repo.water_source.WaterSourceType;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.campaign2.Campaign;
import app.sample.nav.SampleItem;
import kotlinx.coroutines.flow.Flow;
import location2.VisitType;

import java.util.Collection;
import java.util.List;

/**
 * Repository for water source storage management.
 */
public interface WaterSourceRepository {

    /**
     * Gets a water source by its ID.
     */
    Object findById(String waterSourceId, Continuation<? super WaterSource> continuation);

    /**
     * Gets all water sources that haven't been uploaded yet.
     *
     * @see #markUploaded
     */
    Object getPendingUpload(Continuation<? super List<WaterSource>> continuation);

    /**
     * Gets water sources for a task, campaign and visit type.
     */
    Object findByTaskFilter(long taskId, Campaign campaign, VisitType visitType,
            Continuation<? super List<WaterSource>> continuation);

    /**
     * Updates the treatment area of a water source.
     */
    Object updateArea(String waterSourceId, long visitId, List<SampleItem> areas, Point location,
            Continuation<? super Unit> continuation);

    /**
     * Gets all active water sources.
     */
    Object getAllActive(Continuation<? super List<WaterSource>> continuation);

    /**
     * Inserts multiple water sources.
     */
    Object insertAll(WaterSource[] waterSources, Continuation<? super Unit> continuation);

    /**
     * Gets all water sources.
     */
    Object getAll(Continuation<? super List<WaterSource>> continuation);

    /**
     * Deletes all water sources associated with a task.
     */
    Object deleteByTask(long taskId, Continuation<? super Unit> continuation);

    /**
     * Updates a water source.
     */
    Object update(WaterSource waterSource, Continuation<? super Unit> continuation);

    /**
     * Creates a water source.
     */
    Object create(String id, WaterSourceType type, Integer depth, Boolean isShaded, Boolean isTemporary,
            Boolean hasWater, Boolean isPolluted, Boolean isVegetation, Continuation<? super WaterSource> continuation);

    /**
     * Updates the issue status of a water source.
     */
    Object updateIssue(String waterSourceId, long visitId, WaterSourceIssue reason, Point location,
            Continuation<? super Unit> continuation);

    /**
     * Deletes a water source.
     */
    Object delete(WaterSource ws, Continuation<? super Unit> continuation);

    /**
     * Updates the position of a water source.
     */
    Object updatePosition(String waterSourceId, long visitId, Point location, Continuation<? super Unit> continuation);

    /**
     * Gets water sources by task ID as a reactive stream.
     */
    Flow<List<WaterSource>> observeByTask(long taskId, VisitType visitType, Campaign campaign);

    /**
     * Gets water sources by states as a reactive stream.
     */
    Flow<List<WaterSource>> observeByStates(long taskId, Campaign campaign,
            Collection<WaterSourceArea> states);

    /**
     * Gets water sources for a village.
     */
    Object getByVillage(long villageId, Continuation<? super List<WaterSource>> continuation);

    /**
     * Gets all water sources for a task.
     */
    Object findAllForTask(long taskId, Continuation<? super List<WaterSource>> continuation);

    /**
     * Gets all water source IDs for a task.
     */
    Object getIdsForTask(long taskId, Continuation<? super List<String>> continuation);

    /**
     * Deletes a water source by its ID.
     */
    Object deleteById(String waterSourceId, Continuation<? super Unit> continuation);

    /**
     * Updates the local photo of a water source.
     */
    Object updatePhoto(String waterSourceId, Uri localPhotoPath, Continuation<? super Unit> continuation);

    /**
     * Marks a water source as uploaded to the server.
     */
    Object markUploaded(String waterSourceId, Continuation<? super Unit> continuation);
}
