package app.support

import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import location2.VisitType

/** Kotlin callers' form of [WorkTypeMappersKt.toViewLayer]. */
fun VisitType.toViewLayer(): WorkTypeViewLayer = WorkTypeMappersKt.toViewLayer(this)
