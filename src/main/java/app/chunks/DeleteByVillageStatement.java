package app.chunks;

import k2.b0_2;
import k2.u_2;

public final class DeleteByVillageStatement extends b0_2 {
    public DeleteByVillageStatement(u_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // The single placeholder takes the villageId, and every chunk row of that village matches.
        return "DELETE FROM Chunks WHERE villageId = ?";
    }
}
