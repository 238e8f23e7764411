package app.campaign2

import location2.VisitType
import work.WorkKind

/** The stored work kind of a visit type. */
object WorkKindMapper {
    @JvmStatic
    fun toWorkKind(visitType: VisitType): WorkKind = when (visitType) {
        VisitType.SAMPLE -> WorkKind.SAMPLE
        VisitType.SPRAY -> WorkKind.SPRAY
        VisitType.SURVEY -> WorkKind.SURVEY
    }
}

fun VisitType.toWorkKind(): WorkKind = WorkKindMapper.toWorkKind(this)
