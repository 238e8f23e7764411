/*
 * One-method contract that the generated component is cast to for injection.
 */
package app.navigation.args;

public interface Injectable {

    public void inject();
}
