/*
 * BaseHiltFragment casts its component to this type and calls inject() once, on first attach.
 */
package app.watersource.type;

public interface Injectable {

    void inject();
}
