/*
 * Four action kinds by name only; unlike WorkEntity.ActionType, they carry no numeric codes.
 */
package com.brirador.app.repo.water_source;

public enum ActionType{
    ISSUE,REPORT,SAMPLE,SPRAY
}
