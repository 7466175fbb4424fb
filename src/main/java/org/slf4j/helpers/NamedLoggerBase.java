/*
 * Gives Logger2 implementations a stored logger name and Java serialization support, while leaving
 * every logging call abstract. A concrete subclass must implement all five levels (trace, debug,
 * info, warn and error), each with a level check and message overloads, in both plain and SLF4J
 * Marker forms. getName only reads the name field, so whoever creates the logger has to set that
 * field before it is used or serialized. On deserialization, readResolve swaps the rebuilt object
 * for whatever LoggerRegistry returns for that name, so callers get the registry's logger rather
 * than a detached copy.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logging.api.Logger2;
import logging.api.LoggerRegistry;

import org.slf4j.Marker;

/**
 * 为 {@link Logger2} 提供默认的名称属性，以及对其串行化的基础支持。
 */
public abstract class NamedLoggerBase implements Logger2, Serializable  {

    /**
     * Fixed stream version id. If it changes, streams written with the old value fail with
     * InvalidClassException before readResolve is ever reached.
     */
    private static final long serialVersionUID = 7535258609338176893L;


    /**
     * 记录器名称
     */
    public String name;

    /**
     * Returns the field as is, so it is null until something assigns name. readResolve depends on
     * this value for its registry lookup.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * These abstract redeclarations add no behavior. They force every concrete subclass to
     * implement each overload itself.
     */
    public abstract void trace(String msg);

    public abstract void trace(String msg, Object arg);

    public abstract void trace(String msg, Object arg1, Object arg2);

    public abstract void trace(String msg, Object... arguments);

    public abstract void trace(String msg, Throwable t);

    public abstract boolean isErrorEnabled();

    @Override
    public abstract void error(String msg);

    public abstract void error(String msg, Object arg);

    public abstract void error(String msg, Object arg1, Object arg2);

    public abstract void error(String msg, Object... arguments);

    public abstract void error(String msg, Throwable t);

    public abstract boolean isTraceEnabled();

    /**
     * The Marker variants mirror the plain overloads with a leading Marker argument, and
     * isTraceEnabled(Marker) further down is their level check.
     */
    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String msg, Object arg);

    public abstract void trace(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String msg, Object... argArray);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String msg, Object arg);

    public abstract void error(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void error(Marker marker, String msg, Object... argArray);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract boolean isDebugEnabled();

    @Override
    public abstract void debug(String msg);

    public abstract void debug(String msg, Object arg);

    public abstract void debug(String msg, Object arg1, Object arg2);

    @Override
    public abstract void debug(String msg, Object... arguments);

    public abstract void debug(String msg, Throwable t);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String msg, Object arg);

    public abstract void debug(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String msg, Object... arguments);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract boolean isInfoEnabled();

    @Override
    public abstract void info(String msg);

    public abstract void info(String msg, Object arg);

    public abstract void info(String msg, Object arg1, Object arg2);


    @Override
    public abstract void info(String msg, Object... arguments);

    public abstract void info(String msg, Throwable t);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String msg, Object arg);

    public abstract void info(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void info(Marker marker, String msg, Object... arguments);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract boolean isWarnEnabled();

    @Override
    public abstract void warn(String msg);

    public abstract void warn(String msg, Object arg);

    public abstract void warn(String msg, Object arg1, Object arg2);

    @Override
    public abstract void warn(String msg, Object... arguments);

    public abstract void warn(String msg, Throwable t);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String msg, Object arg);

    public abstract void warn(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String msg, Object... arguments);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract boolean isTraceEnabled(Marker marker);

    /**
     * 用于在反序列化期间以 LoggerRegistry.getLogger(name) 的结果替换本对象.
     *
     * @return 替换对象
     * @throws ObjectStreamException
     */
    public Object readResolve() throws ObjectStreamException {
        // Serialization calls this only after the fields, name included, have been restored, which
        // is why getName() is usable here. Because it is public, it is also found on every
        // subclass. The stream's copy is discarded, and whatever getLogger does for a null or
        // unknown name decides the result.
        return LoggerRegistry.getLogger(getName());
    }
}
