package app.house;

import k2.b0_2;
import k2.u_2;

/**
 * Marks one action uploaded. Set parameter 1 to serverId and parameter 2 to the row id.
 */
public final class MarkHouseActionUploaded extends b0_2 {
    public MarkHouseActionUploaded(u_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE HouseActionEntity SET serverId = ?, isUploaded = 1 WHERE id = ?";
    }
}
