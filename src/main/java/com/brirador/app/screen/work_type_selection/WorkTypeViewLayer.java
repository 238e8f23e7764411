package com.brirador.app.screen.work_type_selection;

/** The kind of work a screen is showing, as the navigation arguments carry it. */
public enum WorkTypeViewLayer {
    SURVEY,
    SPRAY,
    SAMPLE;

    /** The layer of a task's work type. */
    public static WorkTypeViewLayer from(location2.VisitType workType) {
        return app.support.WorkTypeMappersKt.toViewLayer(workType);
    }
}
