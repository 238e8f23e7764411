/*
 * Template message warning that an undefined log level falls back to another level.
 */
package app.logging2;

import com.instabug.apm.model.LogLevel;

public interface LogMessages {
    public static final String MESSAGE = "Log level (\"$s1\") is not defined by " + LogLevel.class.getName() + ". Falling back to level (\"$s2\")";
}
