/*
 * Declares one setter that receives a title string to apply.
 */
package app.bugreport;

public interface TitleSetter
{
    void setTitle(String value);
}
