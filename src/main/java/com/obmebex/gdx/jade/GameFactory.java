package com.obmebex.gdx.jade;

import com.obmebex.gdx.log.ErrorLogger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Makes a game from its class name: its static getInstance() if it has one, else its no-arg
 * constructor.
 */
public class GameFactory {

    public static JadeGame create(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (!JadeGame.class.isAssignableFrom(clazz)) {
                return null;
            }
            Method getInstance = null;
            try {
                getInstance = clazz.getMethod("getInstance");
            } catch (NoSuchMethodException e) {
                // no singleton accessor
            }
            if (getInstance != null && Modifier.isStatic(getInstance.getModifiers())
                    && JadeGame.class.isAssignableFrom(getInstance.getReturnType())) {
                return (JadeGame) getInstance.invoke(null);
            }
            return (JadeGame) clazz.getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        } catch (LinkageError e) {
            // a failing static initializer
            ErrorLogger.log(e);
            return null;
        }
    }
}
